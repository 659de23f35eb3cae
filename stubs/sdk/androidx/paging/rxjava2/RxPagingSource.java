/*
 * Stand-in for androidx.paging:paging-rxjava2 (Paging 3), which no registry reached here serves: a
 * paging source that loads each page as a Single.
 */
package androidx.paging.rxjava2;

import androidx.paging.PagingSource;

import io.reactivex.Single;

public abstract class RxPagingSource<Key, Value> extends PagingSource<Key, Value> {

    public abstract Single<PagingSource.LoadResult<Key, Value>> loadSingle(PagingSource.LoadParams<Key> params);

    @Override
    protected final Single<PagingSource.LoadResult<Key, Value>> load(PagingSource.LoadParams<Key> params) {
        return loadSingle(params);
    }
}
