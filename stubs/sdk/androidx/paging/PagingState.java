/*
 * Stand-in for androidx.paging (Paging 3), which no registry reached here serves: what the list held
 * when a source is asked for its refresh key (the pages loaded so far).
 */
package androidx.paging;

import java.util.List;

public final class PagingState<Key, Value> {
    private final List<PagingSource.LoadResult.Page<Key, Value>> pages;

    public PagingState(List<PagingSource.LoadResult.Page<Key, Value>> pages) {
        this.pages = pages;
    }

    public List<PagingSource.LoadResult.Page<Key, Value>> getPages() {
        return pages;
    }
}
