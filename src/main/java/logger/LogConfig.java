package logger;

/**
 * Settings of the console printer: tag, thread line, and how many calling methods to show.
 */
public class LogConfig {

    public final String tag;
    public final boolean showThreadInfo;
    public final int methodCount;

    /**
     * Copies the builder's values; changing the builder later leaves this config as it is.
     */
    public LogConfig(Builder builder) {
        this.tag = builder.tag;
        this.showThreadInfo = builder.showThreadInfo;
        this.methodCount = builder.methodCount;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Defaults kept when a setter is not called: this tag, a thread line, and two calling
         * methods.
         */
        public String tag = "ECloudLog";
        public boolean showThreadInfo = true;
        public int methodCount = 2;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setShowThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        /**
         * Stored as given; no range is checked.
         */
        public Builder setMethodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
