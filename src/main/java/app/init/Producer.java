/*
 * Contract with one method yielding an Object, plus an empty nested marker.
 */
package app.init;

public interface Producer {
    interface Marker2 {}

    Object produce();

}
