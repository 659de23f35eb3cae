/*
 * Stand-in for androidx.paging (Paging 3), which no registry reached here serves: the state of one
 * kind of load (refresh or append), as the paging adapters report it.
 */
package androidx.paging;

public abstract class LoadState {
    private final boolean endOfPaginationReached;

    LoadState(boolean endOfPaginationReached) {
        this.endOfPaginationReached = endOfPaginationReached;
    }

    public boolean getEndOfPaginationReached() {
        return endOfPaginationReached;
    }

    public static final class NotLoading extends LoadState {
        public NotLoading(boolean endOfPaginationReached) {
            super(endOfPaginationReached);
        }
    }

    public static final class Loading extends LoadState {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(false);
        }
    }

    public static final class Error extends LoadState {
        private final Throwable error;

        public Error(Throwable error) {
            super(false);
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
