/*
 * Stand-in for androidx.paging (Paging 3), which no registry reached here serves: a RecyclerView
 * adapter over the pages of the submitted PagingData. It loads the first page on submit and the next
 * one when a row near the end is read, reports refresh and append states to its listeners, retries
 * a failed load, and reloads from the start with a new source on refresh().
 */
package androidx.paging;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class PagingDataAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final DiffUtil.ItemCallback<T> diffCallback;

    private final List<T> items = new ArrayList<>();
    private final List<Function1<CombinedLoadStates, Unit>> listeners = new CopyOnWriteArrayList<>();
    private PagingData<T> data;
    private PagingSource<Object, T> source;
    private Object nextKey;
    private boolean endReached;
    private Object failedKey;
    private boolean failedRefresh;
    private Disposable loading;
    private boolean appendAsked;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private LoadState refreshState = new LoadState.NotLoading(false);
    private LoadState appendState = new LoadState.NotLoading(false);

    public PagingDataAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitData(@NonNull Lifecycle lifecycle, @NonNull PagingData<T> pagingData) {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        data = pagingData;
        reload();
    }

    /** Reloads from the first page with a new source. */
    public void refresh() {
        if (data != null) {
            reload();
        }
    }

    /** Runs the last failed load again. */
    public void retry() {
        if (failedKey != null || failedRefresh) {
            load(failedKey, failedRefresh);
        }
    }

    @SuppressWarnings("unchecked")
    private void reload() {
        if (source != null) {
            source.invalidate();
        }
        source = (PagingSource<Object, T>) data.pager.pagingSourceFactory.invoke();
        // The list is emptied outright; the library diffs old and new items with diffCallback,
        // which this stub never calls.
        int removed = items.size();
        items.clear();
        if (removed > 0) {
            notifyItemRangeRemoved(0, removed);
        }
        nextKey = null;
        endReached = false;
        appendState = new LoadState.NotLoading(false);
        load(null, true);
    }

    private void load(final Object key, final boolean refresh) {
        if (loading != null) {
            loading.dispose();
        }
        failedKey = null;
        failedRefresh = false;
        if (refresh) {
            refreshState = LoadState.Loading.INSTANCE;
        } else {
            appendState = LoadState.Loading.INSTANCE;
        }
        dispatchStates();
        final PagingSource<Object, T> current = source;
        // Every load, the first too, asks for pageSize items; the library's first load takes
        // initialLoadSize, by default three pages.
        loading = current.load(new PagingSource.LoadParams<>(key, data.pager.config.pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PagingSource.LoadResult<Object, T>>() {
                    @Override
                    public void accept(PagingSource.LoadResult<Object, T> result) {
                        if (current.getInvalid()) {
                            return;
                        }
                        onLoaded(key, refresh, result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!current.getInvalid()) {
                            onLoaded(key, refresh, new PagingSource.LoadResult.Error<Object, T>(throwable));
                        }
                    }
                });
    }

    private void onLoaded(Object key, boolean refresh, PagingSource.LoadResult<Object, T> result) {
        loading = null;
        LoadState state;
        if (result instanceof PagingSource.LoadResult.Page) {
            PagingSource.LoadResult.Page<Object, T> page = (PagingSource.LoadResult.Page<Object, T>) result;
            int start = items.size();
            items.addAll(page.getData());
            notifyItemRangeInserted(start, page.getData().size());
            nextKey = page.getNextKey();
            endReached = nextKey == null;
            state = new LoadState.NotLoading(endReached);
            if (refresh) {
                appendState = new LoadState.NotLoading(endReached);
            }
        } else {
            failedKey = key;
            failedRefresh = refresh;
            state = new LoadState.Error(((PagingSource.LoadResult.Error<Object, T>) result).getThrowable());
        }
        if (refresh) {
            refreshState = state;
        } else {
            appendState = state;
        }
        dispatchStates();
    }

    private void dispatchStates() {
        CombinedLoadStates states = new CombinedLoadStates(refreshState, appendState);
        for (Function1<CombinedLoadStates, Unit> listener : listeners) {
            listener.invoke(states);
        }
    }

    /**
     * The row at position; reading one within prefetch distance of the end asks for the next page, from the main
     * looper's queue (as the library hands the hint on), since rows are read while the list lays itself out.
     */
    public T getItem(int position) {
        if (!appendAsked && position >= items.size() - data.pager.config.prefetchDistance) {
            appendAsked = true;
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    appendAsked = false;
                    if (!endReached && loading == null && failedKey == null && !failedRefresh && nextKey != null) {
                        load(nextKey, false);
                    }
                }
            });
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addLoadStateListener(@NonNull Function1<CombinedLoadStates, Unit> listener) {
        listeners.add(listener);
        listener.invoke(new CombinedLoadStates(refreshState, appendState));
    }

    public void removeLoadStateListener(@NonNull Function1<CombinedLoadStates, Unit> listener) {
        listeners.remove(listener);
    }

    /** This adapter followed by footer, which shows the append state. */
    public ConcatAdapter withLoadStateFooter(@NonNull final LoadStateAdapter<?> footer) {
        addLoadStateListener(new Function1<CombinedLoadStates, Unit>() {
            @Override
            public Unit invoke(CombinedLoadStates states) {
                footer.setLoadState(states.getAppend());
                return Unit.INSTANCE;
            }
        });
        return new ConcatAdapter(this, footer);
    }
}
