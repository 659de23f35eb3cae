package logger;

import java.io.File;

/**
 * Settings of the file printer: tag and the folder the daily log files go to (null: the logger
 * folder of the app, see FilePrinter.getLogDir).
 */
public class PrinterConfig {

    public final String tag;
    public final File directory;

    public PrinterConfig(Builder builder) {
        this.tag = builder.tag;
        this.directory = builder.directory;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Same default tag as LogConfig and Logger2.DEFAULT_TAG.
         */
        public String tag = "ECloudLog";
        /**
         * Left null, FilePrinter writes to getLogDir of Logger2's context, and drops lines until
         * Logger2.init.
         */
        public File directory;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDirectory(File directory) {
            this.directory = directory;
            return this;
        }

        public PrinterConfig build() {
            return new PrinterConfig(this);
        }
    }
}
