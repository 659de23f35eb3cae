/*
 * Bridges PagingSource to RxJava: subclasses implement loadSingle, and load suspends while
 * awaiting that Single.
 */
package paging.rx

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    /**
     * Final, so every load goes through loadSingle; an error from the Single surfaces as an
     * exception.
     */
    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> = loadSingle(params).await()

}
