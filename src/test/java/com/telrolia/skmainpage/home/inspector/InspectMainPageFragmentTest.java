package com.telrolia.skmainpage.home.inspector;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.skmainpage.HomeTestSupport;
import com.telrolia.skmainpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InspectMainPageFragmentTest {

    private HomeTestSupport support;

    @Before
    public void startTheStandIn() throws Exception {
        support = new HomeTestSupport();
        support.logIn("/skmainpage/entry");
    }

    @After
    public void stopTheStandIn() {
        support.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theInspectorPageShowsTheNearestFollowedReservoirItsFiguresAndTheWeather() {
        support.home.putMenu(HomeTestSupport.USER, HomeTestSupport.ORG, HomeTestSupport.menu("/skmainpage/inspector",
                "res-1", "青山水库", "330100", "weather", "reservoir_i", "notification", "inspect"));
        support.home.putTimeDivide(HomeTestSupport.ORG, 7);
        support.home.putReservoir(HomeTestSupport.reservoir("res-1", "青山水库", "1", "中型", "330100", 30.0, 120.0));
        support.home.putReservoir(HomeTestSupport.reservoir("res-2", "绿水水库", "2", "小(1)型", "330100", 30.5, 120.5));
        support.home.follow(HomeTestSupport.USER, HomeTestSupport.ORG, "res-1");
        support.home.follow(HomeTestSupport.USER, HomeTestSupport.ORG, "res-2");
        support.home.putUserInfo(HomeTestSupport.USER, HomeTestSupport.ORG, JsonParser.parseString("{\"userId\":\"user-1\",\"userName\":\"张三\"}").getAsJsonObject());
        support.home.putForecast(30.0, 120.0, JsonParser.parseString("{\"city\":\"余杭\",\"realTemp\":\"20°\",\"weather\":\"雨\",\"contentTxt\":\"北风3级\"}").getAsJsonObject());
        support.home.putForecast(30.5, 120.5, JsonParser.parseString("{\"city\":\"临安\",\"realTemp\":\"26°\",\"weather\":\"晴\",\"wdatetime\":\"2024-06-01T08:00:00\",\"contentTxt\":\"东南风2级\"}").getAsJsonObject());
        support.home.putInspectorValues("res-2", JsonParser.parseString("{\"waterItems\":[{\"itemTitle\":\"库水位\",\"showValue\":\"25.3\",\"showText\":\"25.3m\"}],"
                + "\"messages\":[{\"title\":\"汛期值班提醒\",\"typeName\":\"通知\"}],"
                + "\"inspectItems\":[{\"itemType\":\"inspectMine\",\"itemTitle\":\"我的巡查\",\"showValue\":\"3\"},{\"itemType\":\"questionOrder\",\"itemTitle\":\"问题工单\",\"showValue\":\"1\"}]}").getAsJsonObject());
        HomeTestSupport.locateAt(30.49, 120.49);

        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && "张三".equals(text(HomeTestSupport.module(activity).getView(), R.id.tvInspectorName)));
        View page = HomeTestSupport.module(activity).getView();

        assertEquals("绿水水库", text(page, R.id.tvReservoirName));
        assertEquals("库水位", text(page, R.id.tvWaterItemTitle));
        assertEquals("通知:汛期值班提醒", text(page, R.id.tvNotificationInfo));
        assertEquals("东南风2级", text(page, R.id.tvWeatherDesc));
        assertEquals(2, ((RecyclerView) page.findViewWithTag("inspect")).getAdapter().getItemCount());
    }
}
