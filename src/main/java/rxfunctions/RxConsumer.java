package rxfunctions;

import io.reactivex.functions.Consumer;

/**
 * The app's name for RxJava's Consumer.
 */
public interface RxConsumer<T> extends Consumer<T> {
}
