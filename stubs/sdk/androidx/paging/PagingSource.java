/*
 * Stand-in for androidx.paging (Paging 3), which no registry reached here serves: a source of pages
 * by key. Paging's own load is a Kotlin suspend function; here a source answers with a Single
 * (see RxPagingSource), which is how the app's sources load.
 */
package androidx.paging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Single;

public abstract class PagingSource<Key, Value> {
    private volatile boolean invalid;
    private final List<Runnable> invalidatedCallbacks = new CopyOnWriteArrayList<>();

    /** Loads one page; PagingDataAdapter (same package) calls it. */
    protected abstract Single<LoadResult<Key, Value>> load(LoadParams<Key> params);

    public abstract Key getRefreshKey(PagingState<Key, Value> state);

    public boolean getInvalid() {
        return invalid;
    }

    /** Ends this source: results it still delivers are dropped, and a new source is made for later loads. */
    public void invalidate() {
        if (invalid) {
            return;
        }
        invalid = true;
        for (Runnable callback : invalidatedCallbacks) {
            callback.run();
        }
    }

    /**
     * A callback added after invalidate() never runs in this stub, unlike Paging, which runs it at
     * once on an already invalid source.
     */
    public void registerInvalidatedCallback(Runnable callback) {
        invalidatedCallbacks.add(callback);
    }

    public static class LoadParams<Key> {
        private final Key key;
        private final int loadSize;

        public LoadParams(Key key, int loadSize) {
            this.key = key;
            this.loadSize = loadSize;
        }

        public Key getKey() {
            return key;
        }

        public int getLoadSize() {
            return loadSize;
        }
    }

    public abstract static class LoadResult<Key, Value> {

        public static final class Page<Key, Value> extends LoadResult<Key, Value> {
            private final List<Value> data;
            private final Key prevKey;
            private final Key nextKey;

            public Page(List<Value> data, Key prevKey, Key nextKey) {
                this.data = data;
                this.prevKey = prevKey;
                this.nextKey = nextKey;
            }

            public List<Value> getData() {
                return data;
            }

            public Key getPrevKey() {
                return prevKey;
            }

            public Key getNextKey() {
                return nextKey;
            }
        }

        public static final class Error<Key, Value> extends LoadResult<Key, Value> {
            private final Throwable throwable;

            public Error(Throwable throwable) {
                this.throwable = throwable;
            }

            public Throwable getThrowable() {
                return throwable;
            }
        }
    }
}
