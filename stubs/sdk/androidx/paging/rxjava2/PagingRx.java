/*
 * Stand-in for androidx.paging:paging-rxjava2 (Paging 3), which no registry reached here serves: the
 * pager's data as a Flowable.
 */
package androidx.paging.rxjava2;

import androidx.paging.Pager;
import androidx.paging.PagingData;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public final class PagingRx {
    private PagingRx() {
    }

    /**
     * Emits one PagingData, then completes; Paging's flowable emits again for each new source.
     */
    public static <Key, Value> Flowable<PagingData<Value>> getFlowable(final Pager<Key, Value> pager) {
        return Flowable.fromCallable(new Callable<PagingData<Value>>() {
            @Override
            public PagingData<Value> call() {
                return PagingData.of(pager);
            }
        });
    }
}
