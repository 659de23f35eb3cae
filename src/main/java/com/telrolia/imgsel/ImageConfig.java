/*
 * Holds the settings for an image picker as a Parcelable value object, filled in through a nested
 * Builder. A caller sets options on Builder and calls build(), which copies each builder field
 * into a new ImageConfig. Either object can then be passed across a Parcel. Both classes write and
 * read the same nine fields in the same order, so their parcel layouts are identical and must be
 * changed together.
 */
package com.telrolia.imgsel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ImageConfig implements Parcelable {
    public int    mode;
    public String title;
    public int    backIcon;
    public int    maxCount;
    public boolean showCamera;
    /**
     * Holds the same list object the Builder was given, not a copy, so later changes to that list
     * show up here; it is null when no list was set.
     */
    public ArrayList<String> selectedImages;
    public int spanCount = 0;
    public int minCount;
    public boolean crop;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // adding, removing or reordering one write without the matching read shifts every later
        // value.
        dest.writeInt(this.mode);
        dest.writeString(this.title);
        dest.writeInt(this.backIcon);
        dest.writeInt(this.maxCount);
        // The boolean is sent as a byte: 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.showCamera ? (byte) 1 : (byte) 0);
        // A null list is written as a length of -1, and createStringArrayList turns that back into
        // null rather than an empty list.
        dest.writeStringList(this.selectedImages);
        dest.writeInt(this.spanCount);
        dest.writeInt(this.minCount);
        dest.writeByte(this.crop ? (byte) 1 : (byte) 0);
    }


    /**
     * Takes a snapshot of the builder's current scalar values, so setter calls made after build()
     * do not change this object; only the shared selectedImages list stays linked.
     */
    public ImageConfig(Builder builder) {
        this.mode = builder.mode;
        this.title = builder.title;
        this.backIcon = builder.backIcon;
        this.maxCount = builder.maxCount;
        this.showCamera = builder.showCamera;
        this.selectedImages = builder.selectedImages;
        this.spanCount = builder.spanCount;
        this.minCount = builder.minCount;
        this.crop = builder.crop;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel has no field
     * names and only position identifies each value.
     */
    protected ImageConfig(Parcel in) {
        this.mode = in.readInt();
        this.title = in.readString();
        this.backIcon = in.readInt();
        this.maxCount = in.readInt();
        this.showCamera = in.readByte() != 0;
        this.selectedImages = in.createStringArrayList();
        this.spanCount = in.readInt();
        this.minCount = in.readInt();
        this.crop = in.readByte() != 0;
    }


    /**
     * Android uses this creator to rebuild an ImageConfig from a Parcel; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<ImageConfig> CREATOR = new Creator<ImageConfig>() {
        public ImageConfig createFromParcel(Parcel source) {
            return new ImageConfig(source);
        }

        public ImageConfig[] newArray(int size) {
            return new ImageConfig[size];
        }
    };

    /**
     * Only maxCount, showCamera, selectedImages, title and minCount have setters. mode (-1),
     * backIcon, spanCount (0) and crop (false) keep their defaults unless the builder is itself
     * restored from a Parcel.
     */
    public static class Builder implements Parcelable {
        //Mode
        private int mode                = -1;
        // Title
        private String title            = "选择";
        // Icon of the back button in the top bar
        private int backIcon            = R.mipmap.imgsel_topbar_back;
        // Maximum number of pictures to pick
        private int maxCount            = 9;
        // Whether to show the camera entry
        private boolean showCamera      = true;
        // Images already selected
        private ArrayList<String> selectedImages;
        // The number of grids in the vertical screen arrangement
        private int spanCount           = 0;
        // The minimum number of pick pictures, the default 0
        private int minCount            = 0;

        private boolean crop = false;

        public Builder() {
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }

        /**
         * Each setter stores its value unchecked and returns this builder, so calls can be chained
         * before build().
         */
        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setSelectedImages(ArrayList<String> selectedImages) {
            this.selectedImages = selectedImages;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMinCount(int minCount) {
            this.minCount = minCount;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same layout as ImageConfig.writeToParcel, so a parcel from either class
            // carries the same nine values in the same order.
            dest.writeInt(this.mode);
            dest.writeString(this.title);
            dest.writeInt(this.backIcon);
            dest.writeInt(this.maxCount);
            dest.writeByte(this.showCamera ? (byte) 1 : (byte) 0);
            dest.writeStringList(this.selectedImages);
            dest.writeInt(this.spanCount);
            dest.writeInt(this.minCount);
            dest.writeByte(this.crop ? (byte) 1 : (byte) 0);
        }

        protected Builder(Parcel in) {
            this.mode = in.readInt();
            this.title = in.readString();
            this.backIcon = in.readInt();
            this.maxCount = in.readInt();
            this.showCamera = in.readByte() != 0;
            this.selectedImages = in.createStringArrayList();
            this.spanCount = in.readInt();
            this.minCount = in.readInt();
            this.crop = in.readByte() != 0;
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
