/*
 * Shows the home page weather card. The constructor inflates the layout and routes clicks on the
 * card container to this view. setWeatherData fills the icon and text from a WeatherBean. setLink
 * stores the route and address that a later click hands to MapDefaults.navigate, so it must be
 * called before the first click or both values passed on are null.
 */
package com.telrolia.module_shuikumainpage.weather;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolia.ecloudbase.util.AppContextHolder;
import com.telrolia.ecloudbase.glide.ImageLoader;
import com.telrolia.module_shuikumainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.module_shuikumainpage.util.MapDefaults;
import com.telrolia.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 描述：首页天气布局视图
 */
public class WeatherView extends LinearLayout implements View.OnClickListener {

    /**
     * Address of the weather page. It may be relative, in which case openWeatherPage prefixes it
     * with the base address.
     */
    private String url;
    private String route;

    public WeatherView(Context context) {
        this(context, null);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_weather_item, this, true);
        bindClickListener();
    }

    private void openWeatherPage(String route, String url) {
        // relative paths are prefixed with the base address
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = MapDefaults.getBaseUrl() + url;
        }
        // The address and a fixed title travel to the navigated route under the keys "url" and
        // "title".
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "天气预报");
        MapDefaults.navigate(route, bundle);
    }


    private void bindClickListener() {
        findViewById(R.id.llWeather).setOnClickListener(this);
    }

    public void setLink(String route, String url) {
        this.route = route;
        this.url = url;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llWeather) {
            openWeatherPage(route, url);
        }
    }

    public void setWeatherData(WeatherBean bean) {
        WeatherBean.DataBean data = bean.getData();
        ImageView ivWeatherPic = (ImageView) findViewById(R.id.ivWeatherPic);
        TextView tvWeatherText = (TextView) findViewById(R.id.tvWeatherText);
        TextView tvWeatherDesc = (TextView) findViewById(R.id.tvWeatherDesc);
        int width = getResources().getDimensionPixelSize(R.dimen.dp_60);
        int height = width;
        // Without data an empty path is loaded, so the default weather image set as placeholder
        // and error shows instead. The image is decoded at a square of the dp_60 dimension.
        ImageLoader.with(getContext()).load(data == null ? "" : data.getImgPath()).override(width, height)
                .placeholder(R.mipmap.skmainpage_weather_def)
                .error(R.mipmap.skmainpage_weather_def).into(ivWeatherPic);
        if (data == null) {
            // Without data the headline becomes a single space and the description keeps whatever
            // text it had before.
            tvWeatherText.setText(" ");
        } else {
            Calendar instance = Calendar.getInstance();
            // The timestamp is parsed without a zone, and the current time is passed as the third
            // argument.
            Date date = DateUtils.parse(data.getWdatetime(), "yyyy-MM-dd'T'HH:mm:ss", new Date());
            instance.setTime(date);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so day - 1 indexes the weekday
            // character string. For a Wednesday, day is 4 and substring(3, 4) picks the fourth
            // character.
            int day = instance.get(Calendar.DAY_OF_WEEK);
            String weekDay = "日一二三四五六";
            String weak = "周" + weekDay.substring(day - 1, day);
            String dateText = DateUtils.format(date, "yyyy-MM-dd");
            // A missing temperature or weather text is replaced by a single space, so the format
            // still receives all four arguments.
            String f = AppContextHolder.getAppContext().getString(R.string.skmainpage_reveroir_format2, data.getRealTemp() == null ? " " : data.getRealTemp(), data.getWeather() == null ? " " : data.getWeather(), dateText, weak);
            SpannableString spannableString = new SpannableString(f);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.7f);
            // The first three characters of the formatted text are drawn 1.7 times larger. Which
            // part of the text that is depends on the format string resource.
            spannableString.setSpan(sizeSpan, 0, 3, 0);
            tvWeatherText.setText(spannableString);
            tvWeatherDesc.setText(data.getContentTxt());
        }
    }
}
