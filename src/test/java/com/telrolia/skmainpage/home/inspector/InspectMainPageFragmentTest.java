package com.telrolia.skmainpage.home.inspector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.skmainpage.HomeTestSupport;
import com.telrolia.skmainpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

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
        support.storeInspectorHome();

        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && "张三".equals(text(HomeTestSupport.module(activity).getView(), R.id.tvInspectorName))
                && "绿水水库".equals(text(HomeTestSupport.module(activity).getView(), R.id.tvReservoirName)));
        View page = HomeTestSupport.module(activity).getView();

        assertEquals("绿水水库", text(page, R.id.tvReservoirName));
        assertEquals("库水位", text(page, R.id.tvWaterItemTitle));
        assertEquals("通知:汛期值班提醒", text(page, R.id.tvNotificationInfo));
        assertEquals("东南风2级", text(page, R.id.tvWeatherDesc));
        assertEquals(2, ((RecyclerView) page.findViewWithTag("inspect")).getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkTheNearestSavedReservoirIsChosenOverOneWithoutALocation() {
        support.storeInspectorHome();
        support.home.putReservoir(HomeTestSupport.reservoir("res-3", "白云水库", "2", "小(1)型", "330100", 0, 0));
        support.home.follow(HomeTestSupport.USER, HomeTestSupport.ORG, "res-3");
        // a first visit saves the followed reservoirs
        MainActivity online = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(online) != null && HomeTestSupport.module(online).getView() != null
                && "绿水水库".equals(text(HomeTestSupport.module(online).getView(), R.id.tvReservoirName)));
        ConnectivityManager connectivity = support.application.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && !text(HomeTestSupport.module(activity).getView(), R.id.tvReservoirName).isEmpty()
                && !"青山水库".equals(text(HomeTestSupport.module(activity).getView(), R.id.tvReservoirName)));

        assertEquals("绿水水库", text(HomeTestSupport.module(activity).getView(), R.id.tvReservoirName));
    }

    @Test
    public void aWaterFigureTheServerSendsWithoutAValueIsShownAsItsText() {
        support.storeInspectorHome();
        support.home.putInspectorValues("res-2", JsonParser.parseString("{waterItems:[{itemTitle:'库水位',showText:'暂无数据'}],"
                + "messages:[{title:'汛期值班提醒',typeName:'通知'}],"
                + "inspectItems:[{itemType:'inspectMine',itemTitle:'我的巡查',route:'/skmainpage/inspectlist',orderItems:[{itemName:'待巡查',itemValue:'1'}]},"
                + "{itemType:'questionOrder',itemTitle:'问题工单',showValue:'1'}]}").getAsJsonObject());

        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && HomeTestSupport.module(activity).getView().findViewById(R.id.tvWaterItemValue) != null
                && "暂无数据".equals(text(HomeTestSupport.module(activity).getView(), R.id.tvWaterItemValue)));
        View page = HomeTestSupport.module(activity).getView();

        assertEquals("库水位", text(page, R.id.tvWaterItemTitle));
        assertEquals("暂无数据", text(page, R.id.tvWaterItemValue));
    }
}
