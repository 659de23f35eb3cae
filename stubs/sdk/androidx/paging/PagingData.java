/*
 * Stand-in for androidx.paging (Paging 3), which no registry reached here serves: one generation of
 * paged data; the adapter it is submitted to loads its pages from the pager's source.
 */
package androidx.paging;

public final class PagingData<T> {
    final Pager<?, T> pager;

    PagingData(Pager<?, T> pager) {
        this.pager = pager;
    }

    /** The PagingData that PagingRx.getFlowable emits for pager. */
    public static <K, T> PagingData<T> of(Pager<K, T> pager) {
        return new PagingData<>(pager);
    }
}
