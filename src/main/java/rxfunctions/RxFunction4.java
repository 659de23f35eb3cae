package rxfunctions;

import io.reactivex.functions.Function4;

/**
 * The app's name for RxJava's Function4 (zip of four sources).
 */
public interface RxFunction4<T1, T2, T3, T4, R> extends Function4<T1, T2, T3, T4, R> {
}
