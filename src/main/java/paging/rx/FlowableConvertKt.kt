/*
 * Exposes a Pager's PagingData stream as an RxJava 2 Flowable.
 */
package paging.rx

import androidx.paging.Pager
import androidx.paging.PagingData
import io.reactivex.Flowable
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx2.asFlowable

fun <Key : Any, Value : Any> Pager<Key, Value>.flowable(): Flowable<PagingData<Value>> {
    // conflate keeps only the newest PagingData while the subscriber is slow.
    return flow.conflate().asFlowable()
}
