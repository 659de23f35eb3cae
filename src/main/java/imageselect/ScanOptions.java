/*
 * Carries picker settings from the caller to the picker screen: callers fill a ScanOptionsBuilder
 * through its chained setters, build() copies its fields into a ScanOptions, and that object
 * travels in an Intent as a Parcelable. writeToParcel and the Parcel constructor must list the
 * fields in the same order and types, because a Parcel holds no field names. The builder is also
 * Parcelable, with its own shorter field sequence.
 */
package imageselect;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrolia.imgsel.R;

import java.util.ArrayList;

public class ScanOptions implements Parcelable {

    public int cropMode;

    public String title;

    public int backIcon;

    public int maxCount;

    public boolean showCamera;

    public ArrayList<String> selectedPaths;

    public int selectedCount = 0;

    public int spanCount;

    public boolean enableCrop;

    public boolean multiSelect;

    /** Picker screen look: top bar colour (the builder's theme colour), 0 keeps the theme's; the others are not parcelled, the picker shows their defaults */
    public int topBarColor = 0;

    /** 0: dark status bar icons on a light bar; other values: light icons */
    public int statusBarMode = 0;

    public int titleColor = 0xFF333333;

    public boolean titleBold = false;

    /**
     * Copies each builder field at build time, so later builder changes do not reach this object;
     * selectedPaths is the same list reference, not a copy.
     */
    public ScanOptions(ScanOptionsBuilder builder) {
        this.cropMode = ScanOptionsBuilder.getCropMode(builder);
        this.title = ScanOptionsBuilder.getTitle(builder);
        this.backIcon = ScanOptionsBuilder.getBackIcon(builder);
        this.maxCount = ScanOptionsBuilder.getMaxCount(builder);
        this.showCamera = ScanOptionsBuilder.getShowCamera(builder);
        this.selectedPaths = ScanOptionsBuilder.getSelectedPaths(builder);
        this.selectedCount = ScanOptionsBuilder.getSelectedCount(builder);
        this.spanCount = ScanOptionsBuilder.getSpanCount(builder);
        this.enableCrop = ScanOptionsBuilder.getEnableCrop(builder);
        this.multiSelect = builder.multiSelect;
        // The builder's themeColor is stored under a different name here.
        this.topBarColor = builder.themeColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire format: int, String, int, int, byte, string list, int, int, byte,
     * byte, int; booleans go as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cropMode);
        dest.writeString(this.title);
        dest.writeInt(this.backIcon);
        dest.writeInt(this.maxCount);
        dest.writeByte(this.showCamera ? (byte) 1 : (byte) 0);
        // writeStringList accepts null and createStringArrayList then returns null, so a null
        // selectedPaths stays null across the trip.
        dest.writeStringList(this.selectedPaths);
        dest.writeInt(this.selectedCount);
        dest.writeInt(this.spanCount);
        dest.writeByte(this.enableCrop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multiSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.topBarColor);
    }

    /**
     * Must read in exactly the write order; one mismatch shifts every later field.
     */
    public ScanOptions(Parcel in) {
        this.cropMode = in.readInt();
        this.title = in.readString();
        this.backIcon = in.readInt();
        this.maxCount = in.readInt();
        // Any nonzero byte reads as true.
        this.showCamera = in.readByte() != 0;
        this.selectedPaths = in.createStringArrayList();
        this.selectedCount = in.readInt();
        this.spanCount = in.readInt();
        this.enableCrop = in.readByte() != 0;
        this.multiSelect = in.readByte() != 0;
        this.topBarColor = in.readInt();
    }

    /**
     * Lets Intent extras rebuild the object through the Parcel constructor.
     */
    public static final Parcelable.Creator<ScanOptions> CREATOR = new Parcelable.Creator<ScanOptions>() {
        @Override
        public ScanOptions createFromParcel(Parcel source) {
            return new ScanOptions(source);
        }

        @Override
        public ScanOptions[] newArray(int size) {
            return new ScanOptions[size];
        }
    };


    /**
     * These defaults become the picker's settings unless a setter overrides them; each setter
     * returns the builder for chaining.
     */
    public static class ScanOptionsBuilder implements Parcelable {

        public int cropMode = -1;

        public String title = "选择";

        public int backIcon = R.mipmap.imgsel_topbar_back;

        public int maxCount = 9;

        public boolean showCamera = true;

        public ArrayList<String> selectedPaths;

        public int selectedCount = 0;

        public int spanCount = 0;

        public boolean enableCrop = false;

        public boolean multiSelect = false;

        public int themeColor = 0;

        /**
         * Each call makes a new ScanOptions from the builder's current values, so one builder can
         * produce several differing options.
         */
        public ScanOptions build() {
            return new ScanOptions(this);
        }

        public ScanOptionsBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public ScanOptionsBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public ScanOptionsBuilder setSelectedPaths(ArrayList<String> selectedPaths) {
            this.selectedPaths = selectedPaths;
            return this;
        }

        public ScanOptionsBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ScanOptionsBuilder setMultiple(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** Whether the grid offers the camera as its first cell */
        public ScanOptionsBuilder setCameraEnabled(boolean cameraEnabled) {
            return setShowCamera(cameraEnabled);
        }

        /** The picker's top bar colour */
        public ScanOptionsBuilder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public ScanOptionsBuilder setSpanCount(int count) {
            this.spanCount = count;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ten values in the same order the Parcel constructor below reads them, booleans as one
         * byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cropMode);
            dest.writeString(this.title);
            dest.writeInt(this.backIcon);
            dest.writeInt(this.maxCount);
            dest.writeByte(this.showCamera ? (byte) 1 : (byte) 0);
            dest.writeStringList(this.selectedPaths);
            dest.writeInt(this.selectedCount);
            dest.writeInt(this.spanCount);
            dest.writeByte(this.enableCrop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multiSelect ? (byte) 1 : (byte) 0);
        }

        public ScanOptionsBuilder() {

        }

        /**
         * Reads the ten values in writeToParcel's order.
         */
        public ScanOptionsBuilder(Parcel in) {
            this.cropMode = in.readInt();
            this.title = in.readString();
            this.backIcon = in.readInt();
            this.maxCount = in.readInt();
            this.showCamera = in.readByte() != 0;
            this.selectedPaths = in.createStringArrayList();
            this.selectedCount = in.readInt();
            this.spanCount = in.readInt();
            this.enableCrop = in.readByte() != 0;
        this.multiSelect = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ScanOptionsBuilder> CREATOR = new Parcelable.Creator<ScanOptionsBuilder>() {
            @Override
            public ScanOptionsBuilder createFromParcel(Parcel source) {
                return new ScanOptionsBuilder(source);
            }

            @Override
            public ScanOptionsBuilder[] newArray(int size) {
                return new ScanOptionsBuilder[size];
            }
        };

        /**
         * Static getters that the ScanOptions constructor uses to read builder fields.
         */
        public static int getCropMode(ScanOptionsBuilder builder) {
            return builder.cropMode;
        }

        public static String getTitle(ScanOptionsBuilder builder) {
            return builder.title;
        }

        public static int getBackIcon(ScanOptionsBuilder builder) {
            return builder.backIcon;
        }

        public static int getMaxCount(ScanOptionsBuilder builder) {
            return builder.maxCount;
        }

        public static boolean getShowCamera(ScanOptionsBuilder builder) {
            return builder.showCamera;
        }

        public static ArrayList getSelectedPaths(ScanOptionsBuilder builder) {
            return builder.selectedPaths;
        }

        public static int getSelectedCount(ScanOptionsBuilder builder) {
            return builder.selectedCount;
        }

        public static int getSpanCount(ScanOptionsBuilder builder) {
            return builder.spanCount;
        }

        public static boolean getEnableCrop(ScanOptionsBuilder builder) {
            return builder.enableCrop;
        }
    }
}
