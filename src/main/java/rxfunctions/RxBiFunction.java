package rxfunctions;

import io.reactivex.functions.BiFunction;

/**
 * The app's name for RxJava's BiFunction.
 */
public interface RxBiFunction<T1, T2, R> extends BiFunction<T1, T2, R> {
}
