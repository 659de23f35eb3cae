package entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 工作台菜单，workbenchmenu 表的一行（MenuDaoImpl 按列名读写这些字段）；
 * 按 Parcelable 传给二级菜单页面。
 */
@Entity(tableName = "workbenchmenu")
public class BadgeItem implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    public long id;
    public String appId;
    public String depId;
    public String groupId;
    public String groupName;
    public int groupSort;
    public String menuId;
    public String menuParentId;
    public String iconUrl;
    public String name;
    public String route;
    public String url;
    public int menuType;
    public int menuSort;
    public String andPkg;
    public String andApkUrl;
    public String andScheme;
    public String userId;
    public int status;
    public int badgeCount;

    public BadgeItem() {
    }

    protected BadgeItem(Parcel in) {
        id = in.readLong();
        appId = in.readString();
        depId = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        groupSort = in.readInt();
        menuId = in.readString();
        menuParentId = in.readString();
        iconUrl = in.readString();
        name = in.readString();
        route = in.readString();
        url = in.readString();
        menuType = in.readInt();
        menuSort = in.readInt();
        andPkg = in.readString();
        andApkUrl = in.readString();
        andScheme = in.readString();
        userId = in.readString();
        status = in.readInt();
        badgeCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(appId);
        dest.writeString(depId);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeInt(groupSort);
        dest.writeString(menuId);
        dest.writeString(menuParentId);
        dest.writeString(iconUrl);
        dest.writeString(name);
        dest.writeString(route);
        dest.writeString(url);
        dest.writeInt(menuType);
        dest.writeInt(menuSort);
        dest.writeString(andPkg);
        dest.writeString(andApkUrl);
        dest.writeString(andScheme);
        dest.writeString(userId);
        dest.writeInt(status);
        dest.writeInt(badgeCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BadgeItem> CREATOR = new Creator<BadgeItem>() {
        @Override
        public BadgeItem createFromParcel(Parcel in) {
            return new BadgeItem(in);
        }

        @Override
        public BadgeItem[] newArray(int size) {
            return new BadgeItem[size];
        }
    };
}
