/*
 * Carries three optional text values across Android Parcel boundaries. writeToParcel and the
 * Parcel constructor write and read them in the same first, second, third order, and that order
 * must stay matched on both sides.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo2 implements Parcelable {

    public String firstText;
    public String secondText;
    public String thirdText;

    /**
     * Android looks this field up by name when unmarshalling and rebuilds instances through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ShareInfo2> CREATOR = new Parcelable.Creator<ShareInfo2>() {
        @Override
        public ShareInfo2 createFromParcel(Parcel in) {
            return new ShareInfo2(in);
        }

        @Override
        public ShareInfo2[] newArray(int size) {
            return new ShareInfo2[size];
        }
    };

    public ShareInfo2() {
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; reordering either side
     * silently swaps the values.
     */
    public ShareInfo2(Parcel in) {
        firstText = in.readString();
        secondText = in.readString();
        thirdText = in.readString();
    }

    public ShareInfo2(String firstText, String secondText, String thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(firstText);
        parcel.writeString(secondText);
        parcel.writeString(thirdText);
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    public String getSecondText() {
        return secondText;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getThirdText() {
        return thirdText;
    }
}
