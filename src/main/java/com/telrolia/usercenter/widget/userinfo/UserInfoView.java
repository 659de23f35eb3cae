/*
 * Renders the user-center header. setUserInfoData fills the name, phone, role and department
 * texts, blanking all four when given null, and loads the avatar with Glide. setManageData
 * rebuilds a row of equally weighted manage cells from a list. Each cell stores its
 * ManageBean.DataBean as its view tag and uses this view as its click listener, so onClick reads
 * the bean back and passes its route, url and show text to the ItemClickListener. Register that
 * listener through setUserInfoItemClickListener before cells are shown, because onClick invokes it
 * directly.
 */
package com.telrolia.usercenter.widget.userinfo;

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

import com.telrolia.usercenter.R;
import com.telrolia.usercenter.api.bean.ManageBean;
import com.telrolia.usercenter.api.bean.UserInfoBean;

import java.util.List;

import config.ApiConfig;
import app.core2.AppContext;
import app.glide.GlideApp;

public class UserInfoView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives taps on manage cells and is assigned only through setUserInfoItemClickListener.
     */
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onRouteClick(String route, String url, String showText);
    }

    public void setUserInfoItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the inflated layout to this view, so the findViewById lookups in the setters
        // resolve against its children.
        LayoutInflater.from(context).inflate(R.layout.usercenter_view_user_info, this, true);

        init();
    }


    /**
     * Called once from the constructor after inflation; its body is empty.
     */
    public final void init() {
    }


    /**
     * 设置管理信息
     */
    public void setManageData(List<ManageBean.DataBean> manages) {
        LinearLayout llMange = findViewById(R.id.llManageLayout);
        // Clears the previous cells and dividers, so a repeated call replaces the row instead of
        // appending to it.
        llMange.removeAllViews();


        for (int i = 0; i < manages.size(); i++) {
            ManageBean.DataBean manage = manages.get(i);
            // The cell is inflated without a parent, so its layout params are not set from XML and
            // must be supplied by hand below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.usercenter_view_manage_item, null, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Weight 1 on every cell makes them share the layout's space equally, so three items
            // each get a third.
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);


            TextView tvTitle = view.findViewById(R.id.tvManageItemTitle);
            TextView tvValue = view.findViewById(R.id.tvManageItemValue);
            tvTitle.setText(manage.getShowText());
            // onClick later reads this bean to build the route callback.
            view.setTag(manage);
            view.setOnClickListener(this);

            // With show value "12" and unit "h" the text is "12h", indexOf returns 0, and only
            // characters 0 to 2 get the 1.7x size and yellow color, so the unit keeps normal
            // styling.
            String showValueAndUnit = manage.getShowValue() + manage.getUnit();
            int begin = showValueAndUnit.indexOf(manage.getShowValue());

            SpannableString spannableString = new SpannableString(showValueAndUnit);
            spannableString.setSpan(new RelativeSizeSpan(1.7f), begin, begin + manage.getShowValue().length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.getContext(), R.color.usercenter_yellow)), begin, begin + manage.getShowValue().length(), 0);

            tvValue.setText(spannableString);


            View lineView = LayoutInflater.from(getContext()).inflate(R.layout.usercenter_view_manage_line, this, false);
            // A divider goes in only before cells after the first, so n cells get n-1 dividers.
            if (i != 0) {
                llMange.addView(lineView);
            }
            llMange.addView(view);
        }
    }

    /**
     * 设置用户信息
     */
    public void setUserInfoData(UserInfoBean.DataBean userInfo) {
        ((TextView) (findViewById(R.id.tvUserName))).setText(userInfo != null ? userInfo.getUserName() : "");
        ((TextView) (findViewById(R.id.tvPhone))).setText(userInfo != null ? userInfo.getTel() : "");
        ((TextView) (findViewById(R.id.tvIdentity))).setText(userInfo != null ? userInfo.getUserRole() : "");
        ((TextView) (findViewById(R.id.tvOrgName))).setText(userInfo != null ? userInfo.getUserDep() : "");

        // A null user or icon leaves picUrl empty. An icon containing "http" is used as it stands,
        // and any other icon is treated as a path and prefixed with ApiConfig.getBaseUrl().
        String picUrl = "";
        if (userInfo != null && userInfo.getUserIcon() != null) {
            picUrl = userInfo.getUserIcon().contains("http") ? userInfo.getUserIcon() : ApiConfig.getBaseUrl() + userInfo.getUserIcon();
        }

        // If the load fails, usercenter_user_def is shown in ivUserPic.
        GlideApp.with(this)
                .load(picUrl)
                .error(R.mipmap.usercenter_user_def)
                .asFullSizeRequest()
                .into(((ImageView) (findViewById(R.id.ivUserPic))));
    }


    @Override
    public void onClick(View view) {
        // Clicks from ivUserPic are skipped before the tag cast, and a view without a bean tag is
        // ignored.
        if (view.getId() != R.id.ivUserPic) {
            ManageBean.DataBean manage = (ManageBean.DataBean) (view.getTag());
            if (manage != null) {
                itemClickListener.onRouteClick(manage.getRoute(), manage.getUrl(), manage.getShowText());
            }
        }
    }

}
