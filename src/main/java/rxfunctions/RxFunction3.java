package rxfunctions;

import io.reactivex.functions.Function3;

/**
 * The app's name for RxJava's Function3 (zip of three sources).
 */
public interface RxFunction3<T1, T2, T3, R> extends Function3<T1, T2, T3, R> {
}
