/*
 * Stand-in for androidx.paging (Paging 3), which no registry reached here serves: page size, and how
 * close to the end of the list the next page is asked for. Kotlin, as the library's is, so that callers
 * may name the argument (PagingConfig(pageSize = 40)).
 */
package androidx.paging

class PagingConfig(@JvmField val pageSize: Int) {
    @JvmField
    val prefetchDistance: Int = pageSize
}
