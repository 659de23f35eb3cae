/*
 * Shows a user profile header: it inflates a layout into this RelativeLayout and fills it from two
 * data calls. setUserInfoData writes name, phone, role and organization text and loads the avatar
 * through GlideApp, clearing every field when given null. setManageData rebuilds a row of
 * management items, each showing a title and a value-plus-unit string whose value part is enlarged
 * and coloured. This view is the click listener of each item; onClick reads the
 * ManageBean.DataBean stored in the item's tag and passes route, URL and text to the listener set
 * through setUserInfoItemClickListener, which must be set before items are clicked.
 */
package com.telrolia.module_usercenter.widget.userinfo;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.glide.GlideApp;
import com.telrolia.ecloudbase.util.AppContextHolder;
import com.telrolia.module_usercenter.R;
import com.telrolia.module_usercenter.api.bean.ManageBean;
import com.telrolia.module_usercenter.api.bean.UserInfoBean;
import com.telrolia.module_usercenter.config.ImageUrlConfig;

import java.util.List;

/**
 * 描    述：个人信息布局
 */
public class UserInfoView extends RelativeLayout implements View.OnClickListener {
    /**
     * item点击监听
     */
    private ManageItemClickListener itemClickListener;

    /**
     * Both shorter constructors chain into the three-argument one, so inflation happens once
     * whichever is used.
     */
    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view (attachToRoot true), which lets later findViewById
        // calls on this find its children.
        LayoutInflater.from(context).inflate(R.layout.usercenter_view_user_info, this, true);
        init();
    }

    private void init() {

    }

    /**
     * 设置个人管理数据
     */
    public void setManageData(List<ManageBean.DataBean> manageBeans) {
        LinearLayout llManageLayout = findViewById(R.id.llManageLayout);
        // Clearing first makes repeated calls replace the items rather than append to them.
        llManageLayout.removeAllViews();
        // manageBeans must be non-null; an empty list leaves the layout with no items.
        for (int i = 0; i < manageBeans.size(); i++) {
            ManageBean.DataBean dataBean = manageBeans.get(i);
            // Inflated without a parent, so the item gets no layout params from XML and they are
            // set explicitly below.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.usercenter_view_manage_item, null, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Weight 1 on every item gives each an equal share of the free space in
            // llManageLayout.
            layoutParams.weight = 1f;
            item.setLayoutParams(layoutParams);
            TextView tvManageItemTitle = item.findViewById(R.id.tvManageItemTitle);
            TextView tvManageItemValue = item.findViewById(R.id.tvManageItemValue);
            tvManageItemTitle.setText(dataBean.getShowText());
            // The bean is kept as the tag so onClick can recover it from the clicked view.
            item.setTag(dataBean);
            item.setOnClickListener(this);
            // With show value "12" and unit "h", value is "12h" and the span covers indices 0 to
            // 2, styling only "12".
            String value = dataBean.getShowValue() + dataBean.getUnit();
            // Because value begins with the show value, indexOf returns 0 here.
            int start = value.indexOf(dataBean.getShowValue());
            SpannableString spannableString = new SpannableString(value);
            spannableString.setSpan(new RelativeSizeSpan(1.7f), start, start + dataBean.getShowValue().length(), 0);//重新设置数值文字大小
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.b(AppContextHolder.getAppContext(), R.color.usercenter_yellow)), start, start + dataBean.getShowValue().length(),
                0);//重新设置数值颜色
            tvManageItemValue.setText(spannableString);
            //分割线
            View line = LayoutInflater.from(getContext()).inflate(R.layout.usercenter_view_manage_line, this, false);
            // Dividers go only before items after the first, so three items get two dividers.
            if (i != 0) {
                llManageLayout.addView(line);
            }
            llManageLayout.addView(item);
        }
    }

    /**
     * 个人信息数据
     */
    public void setUserInfoData(UserInfoBean.DataBean dataBean) {
        TextView tvUserName = findViewById(R.id.tvUserName);
        // A null dataBean sets each text field to empty, so the view can be reset.
        tvUserName.setText(dataBean != null ? dataBean.getUserName() : "");
        TextView tvPhone = findViewById(R.id.tvPhone);
        tvPhone.setText(dataBean != null ? dataBean.getTel() : "");
        TextView tvIdentity = findViewById(R.id.tvIdentity);
        tvIdentity.setText(dataBean != null ? dataBean.getUserRole() : "");
        //所在组织机构
        TextView tvOrgName = findViewById(R.id.tvOrgName);
        tvOrgName.setText(dataBean != null ? dataBean.getUserDep() : "");
        //头像
        GlideApp
            .with(this)
            .r(dataBean != null ? ImageUrlConfig.getBaseUrl() + dataBean.getUserIcon() : "")
            .k(R.mipmap.usercenter_user_def)
            .M0()
            .into((ImageView) findViewById(R.id.ivUserPic));
    }

    @Override
    public void onClick(View v) {
        // Clicks on ivUserPic are ignored; any other clicked view is taken to be a management
        // item.
        if (v.getId() != R.id.ivUserPic) {
            //Manage item Click
            ManageBean.DataBean data = (ManageBean.DataBean) v.getTag();
            // A view without a bean tag is ignored.
            if (data != null) {
                itemClickListener.onManageItemClick(data.getRoute(), data.getUrl(), data.getShowText());
            }
        }
    }

    /**
     * 设置个人项目管理项点击事件
     */
    public void setUserInfoItemClickListener(ManageItemClickListener manageItemClickListener) {
        // Replaces any earlier listener; only one is kept.
        this.itemClickListener = manageItemClickListener;
    }

    /**
     * 个人管理项点击事件
     */
    public interface ManageItemClickListener {
        /**
         * 个人管理项点击
         *
         * @param route    route
         * @param url      url
         * @param showText 显示文字
         */
        void onManageItemClick(String route, String url, String showText);
    }
}
