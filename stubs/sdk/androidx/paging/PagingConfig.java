/*
 * Stand-in for androidx.paging (Paging 3), which no registry reached here serves: page size, and how
 * close to the end of the list the next page is asked for.
 */
package androidx.paging;

public final class PagingConfig {
    public final int pageSize;
    public final int prefetchDistance;

    public PagingConfig(int pageSize) {
        this.pageSize = pageSize;
        this.prefetchDistance = pageSize;
    }
}
