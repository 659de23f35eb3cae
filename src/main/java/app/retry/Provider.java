/*
 * Supplies a value on demand; here it defers schedulers and retry conditions.
 */
package app.retry;

public interface Provider<T> {

    T call();

}
