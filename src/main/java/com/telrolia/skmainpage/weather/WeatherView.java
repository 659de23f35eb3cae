/*
 * A tappable weather card that inflates its own layout, shows a weather icon, a headline with
 * temperature, weather, date and weekday, and a description, all taken from a WeatherBean.
 * setWeatherData fills the views and can be called again to refresh them. setRouteData stores the
 * route and URL that a tap on the card later passes to SKMainPageUtil as a Bundle with a fixed
 * title. bindHelper does nothing, so data arrives only through setWeatherData.
 */
package com.telrolia.skmainpage.weather;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.skmainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidget;
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import util.DateFormatUtil;

import app.glide.GlideApp;

import java.util.Calendar;
import java.util.Date;

import app.core2.AppContext;

/**
 * 天气预报组件
 */
public class WeatherView extends BaseAdminWidget<WeatherBean> implements View.OnClickListener {

    /**
     * Route and URL read by onClick; both stay null until setRouteData is called.
     */
    private String mRoute;
    private String mUrl;

    public WeatherView(Context context) {
        this(context, null);
    }

    public void setRouteData(String route, String url) {
        this.mRoute = route;
        this.mUrl = url;
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's views children, so the findViewById calls in
        // initViews and setWeatherData can find them.
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_weather_item, this, true);
        initViews();
    }

    @Override
    public void bindHelper(BaseAdminWidgetHelper<WeatherBean> helper) {

    }

    private void initViews() {
        findViewById(R.id.llWeather).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llWeather) {
            goToNext(mRoute, mUrl);
        }
    }

    private void goToNext(String route, String url) {
        // The null check comes first so contains is never called on null; a URL without "http"
        // counts as relative, e.g. "weather/index" becomes the base URL followed by
        // "weather/index", while absolute URLs pass through unchanged.
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = SKMainPageUtil.getBaseUrl() + url;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "天气预报");
        SKMainPageUtil.goToNextActivity(route, bundle);
    }

    public void setWeatherData(WeatherBean weatherBean) {
        WeatherBean.DataBean data = weatherBean.getData();
        ImageView ivPic = findViewById(R.id.ivWeatherPic);
        TextView tvText = findViewById(R.id.tvWeatherText);
        TextView tvDesc = findViewById(R.id.tvWeatherDesc);

        // The icon is loaded at a fixed 60dp square, which bounds the decoded bitmap size.
        int imgSize = getResources().getDimensionPixelSize(R.dimen.dp_60);
        String imgPath = "";
        if (data != null) {
            imgPath = weatherBean.getData().getImgPath();
            // A non-null path without "http" gets the same base-URL prefix as the click URL.
            if (imgPath != null && !imgPath.contains("http")) {
                imgPath = SKMainPageUtil.getBaseUrl() + imgPath;
            }
        }
        // If loading fails, the default weather image is shown through the error drawable.
        GlideApp.with(getContext()).load(imgPath)
                .override(imgSize, imgSize)
                .placeholder(R.mipmap.skmainpage_weather_def)
                .error(R.mipmap.skmainpage_weather_def)
                .into(ivPic);

        // With no data the headline becomes a single space, and the description keeps its previous
        // text.
        if (data == null) {
            tvText.setText(" ");
        } else {
            Calendar calendar = Calendar.getInstance();
            Date date = DateFormatUtil.parseDate(data.getWdatetime(), "yyyy-MM-dd'T'HH:mm:ss", new Date());
            calendar.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so substring(d - 1, d) picks
            // one character, e.g. Wednesday (4) gives index 3, "三".
            String weekDay = "周" + "日一二三四五六".substring(calendar.get(Calendar.DAY_OF_WEEK) - 1, calendar.get(Calendar.DAY_OF_WEEK));//星期几
            String dateString = DateFormatUtil.formatDate(date, "yyyy-MM-dd");
            String text = AppContext.getApplication()
                    .getString(R.string.skmainpage_reveroir_format2,
                            data.getRealTemp() == null ? " " : data.getRealTemp(),
                            data.getWeather() == null ? " " : data.getWeather(),
                            dateString,
                            weekDay);

            SpannableString spannableString = new SpannableString(text);
            // The first three characters of the formatted string are drawn 1.7 times larger, so
            // this relies on the format resource starting with the temperature.
            spannableString.setSpan(new RelativeSizeSpan(1.7f), 0, 3, 0);
            tvText.setText(spannableString);
            tvDesc.setText(data.getContentTxt());
        }
    }

}
