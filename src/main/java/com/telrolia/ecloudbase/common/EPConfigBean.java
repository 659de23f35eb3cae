/*
 * Holds configuration flags and a list of main-page tab descriptions, as plain getters and setters
 * over nullable fields. The nested MainPageTabsBean is Parcelable and moves its fourteen fields in
 * one fixed order that writeToParcel, the Parcel constructor and readFromParcel all share.
 */
package com.telrolia.ecloudbase.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EPConfigBean {

    /**
     * The flags are boxed Booleans and stay null when unset; only getGroupEnabled maps null to a
     * value.
     */
    private Boolean delInform;
    private Boolean groupEnabled;
    private Boolean checkUnreadEnable;
    private Boolean showChangePwd;
    private Boolean logoutEnabled;

    /**
     * Null until set; the setter stores the given list itself, so later changes to that list show
     * through this field.
     */
    private List<MainPageTabsBean> mainPageTabs;

    public Boolean getGroupEnabled() {
        // An unset flag reads as false here, so a config without groupEnabled yields
        // Boolean.FALSE.
        return groupEnabled == null ? Boolean.FALSE : groupEnabled;
    }

    public Boolean getCheckUnreadEnable() {
        // May return null; unboxing the result into a boolean without a check would throw.
        return checkUnreadEnable;
    }

    public Boolean getDelInform() {
        return delInform;
    }

    public Boolean getLogoutEnabled() {
        return logoutEnabled;
    }

    public List<MainPageTabsBean> getMainPageTabs() {
        return mainPageTabs;
    }

    public Boolean getShowChangePwd() {
        return showChangePwd;
    }

    public void setCheckUnreadEnable(Boolean checkUnreadEnable) {
        this.checkUnreadEnable = checkUnreadEnable;
    }

    public void setDelInform(Boolean delInform) {
        this.delInform = delInform;
    }

    public void setGroupEnabled(Boolean groupEnabled) {
        this.groupEnabled = groupEnabled;
    }

    public void setLogoutEnabled(Boolean logoutEnabled) {
        this.logoutEnabled = logoutEnabled;
    }

    public void setMainPageTabs(List<MainPageTabsBean> mainPageTabs) {
        this.mainPageTabs = mainPageTabs;
    }

    public void setShowChangePwd(Boolean showChangePwd) {
        this.showChangePwd = showChangePwd;
    }

    @Keep
    public static class MainPageTabsBean implements Parcelable {

        public static final String BOTTOM_TAB_TYPE_ICON_ONLY = "iconOnly";

        public static final String BOTTOM_TAB_ICON_NAME = "iconName";

        /**
         * Leaves every String and Boolean field null and every boolean false.
         */
        public MainPageTabsBean() {
        }

        /**
         * Refills this instance from a parcel, reading in exactly the order writeToParcel writes;
         * a change to one of the three read and write sequences must be made in all of them.
         */
        public void readFromParcel(Parcel source) {
            name = source.readString();
            route = source.readString();
            // Booleans travel as one byte each, with any nonzero value meaning true.
            checked = source.readByte() != 0;
            checkedIconUrl = source.readString();
            uncheckedIconUrl = source.readString();
            isMe = source.readByte() != 0;
            column = source.readString();
            showBadge = source.readByte() != 0;
            detailRoute = source.readString();
            url = source.readString();
            // readValue keeps a written null distinct from false for this boxed field.
            videoCallEnable = (Boolean) source.readValue(Boolean.class.getClassLoader());
            type = source.readString();
            background = source.readString();
            needLogin = source.readByte() != 0;
        }

        /**
         * CREATOR is the static field Android looks up to rebuild single instances and arrays of
         * this class from a parcel.
         */
        public static final Parcelable.Creator<MainPageTabsBean> CREATOR = new Parcelable.Creator<MainPageTabsBean>() {
            @Override
            public MainPageTabsBean createFromParcel(Parcel source) {
                return new MainPageTabsBean(source);
            }

            @Override
            public MainPageTabsBean[] newArray(int size) {
                return new MainPageTabsBean[size];
            }
        };

        /**
         * Builds a new instance by the same read sequence as readFromParcel.
         */
        public MainPageTabsBean(Parcel in) {
            this.name = in.readString();
            this.route = in.readString();
            this.checked = in.readByte() != 0;
            this.checkedIconUrl = in.readString();
            this.uncheckedIconUrl = in.readString();
            this.isMe = in.readByte() != 0;
            this.column = in.readString();
            this.showBadge = in.readByte() != 0;
            this.detailRoute = in.readString();
            this.url = in.readString();
            this.videoCallEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.type = in.readString();
            this.background = in.readString();
            this.needLogin = in.readByte() != 0;
        }

        //路由
        private String route;
        //名称
        private String name;
        //Icon
        private String checkedIconUrl;
        private String uncheckedIconUrl;
        //是否是我的
        private boolean isMe;
        private String column;
        //是否显示未读角标
        private boolean showBadge;
        private String detailRoute;
        private String url;
        /**
         * Boxed, unlike the other flags, so it can stay null when unset and survive a parcel round
         * trip as null.
         */
        private Boolean videoCallEnable;
        //tab的类型
        private String type;
        private boolean checked;
        //是否需要登录
        private boolean needLogin;
        private String background;

        public String getBackground() {
            return background;
        }

        public String getCheckedIconUrl() {
            return checkedIconUrl;
        }

        public String getColumn() {
            return column;
        }

        public String getDetailRoute() {
            return detailRoute;
        }

        public String getName() {
            return name;
        }

        public String getRoute() {
            return route;
        }

        public String getType() {
            return type;
        }

        public String getUncheckedIconUrl() {
            return uncheckedIconUrl;
        }

        public String getUrl() {
            return url;
        }

        public Boolean getVideoCallEnable() {
            return videoCallEnable;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isMe() {
            return isMe;
        }

        public boolean isNeedLogin() {
            return needLogin;
        }

        public boolean isShowBadge() {
            return showBadge;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setCheckedIconUrl(String checkedIconUrl) {
            this.checkedIconUrl = checkedIconUrl;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        public void setDetailRoute(String detailRoute) {
            this.detailRoute = detailRoute;
        }

        public void setMe(boolean me) {
            isMe = me;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public void setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUncheckedIconUrl(String uncheckedIconUrl) {
            this.uncheckedIconUrl = uncheckedIconUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoCallEnable(Boolean videoCallEnable) {
            this.videoCallEnable = videoCallEnable;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order defines the parcel layout, starting with name, then route and
            // checked; strings may be null, which writeString accepts.
            dest.writeString(this.name);
            dest.writeString(this.route);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
            dest.writeString(this.checkedIconUrl);
            dest.writeString(this.uncheckedIconUrl);
            dest.writeByte(this.isMe ? (byte) 1 : (byte) 0);
            dest.writeString(this.column);
            dest.writeByte(this.showBadge ? (byte) 1 : (byte) 0);
            dest.writeString(this.detailRoute);
            dest.writeString(this.url);
            // writeValue tags the value with its type, so null and false come back apart.
            dest.writeValue(this.videoCallEnable);
            dest.writeString(this.type);
            dest.writeString(this.background);
            // needLogin is written last and has to be read last in both reading methods.
            dest.writeByte(this.needLogin ? (byte) 1 : (byte) 0);
        }
    }

}
