/*
 * Stand-in for androidx.paging (Paging 3), which no registry reached here serves: the refresh and
 * append states handed to load state listeners.
 */
package androidx.paging;

/**
 * Prepend and source states are absent.
 */
public final class CombinedLoadStates {
    private final LoadState refresh;
    private final LoadState append;

    public CombinedLoadStates(LoadState refresh, LoadState append) {
        this.refresh = refresh;
        this.append = append;
    }

    public LoadState getRefresh() {
        return refresh;
    }

    public LoadState getAppend() {
        return append;
    }
}
