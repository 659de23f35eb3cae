package app.scan;

import android.graphics.Color;

/**
 * 扫码界面选项: 扫码成功是否提示音, 扫描线颜色, 是否显示相册入口
 */
public class QrScanOptions {

    public final boolean beep;
    public final int color;
    public final boolean showAlbum;

    public QrScanOptions(Builder builder) {
        this.beep = builder.beep;
        this.color = builder.color;
        this.showAlbum = builder.showAlbum;
    }

    public static class Builder {
        /**
         * Defaults: beep on, green scan line, album entry shown.
         */
        public boolean beep = true;
        public int color = Color.GREEN;
        /**
         * The builder has no setter for this field, so it is assigned directly.
         */
        public boolean showAlbum = true;

        public Builder setBeep(boolean beep) {
            this.beep = beep;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public QrScanOptions build() {
            return new QrScanOptions(this);
        }
    }
}
