/*
 * Alias for flowable(), returning the same conflated PagingData Flowable.
 */
package paging.rx

import androidx.paging.Pager
import androidx.paging.PagingData
import io.reactivex.Flowable

fun <Key : Any, Value : Any> Pager<Key, Value>.toFlowable(): Flowable<PagingData<Value>> = flowable()
