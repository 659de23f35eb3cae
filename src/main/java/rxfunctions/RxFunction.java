package rxfunctions;

import io.reactivex.functions.Function;

/**
 * The app's name for RxJava's Function.
 */
public interface RxFunction<T, R> extends Function<T, R> {
}
