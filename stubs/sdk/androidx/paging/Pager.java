/*
 * Stand-in for androidx.paging (Paging 3), which no registry reached here serves: the config and the
 * factory that makes a new paging source for each (re)load.
 */
package androidx.paging;

import kotlin.jvm.functions.Function0;

public final class Pager<Key, Value> {
    final PagingConfig config;
    final Function0<PagingSource<Key, Value>> pagingSourceFactory;

    public Pager(PagingConfig config, Function0<PagingSource<Key, Value>> pagingSourceFactory) {
        this.config = config;
        this.pagingSourceFactory = pagingSourceFactory;
    }
}
