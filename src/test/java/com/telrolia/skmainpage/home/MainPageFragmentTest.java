package com.telrolia.skmainpage.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telrolia.ecloud.MainActivity;
import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;
import com.telrolia.skmainpage.HomeTestSupport;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.home.administrator.AdministratorMainPageFragment;
import com.telrolia.skmainpage.home.inspector.InspectMainPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPageFragmentTest {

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

    @Test
    public void theHomeTabShowsThePageTheUsersMenuRoutesTo() {
        // The route of the user's menu picks the module: "/skmainpage/inspector" is expected to
        // load the inspector page.
        support.home.putMenu(HomeTestSupport.USER, HomeTestSupport.ORG,
                HomeTestSupport.menu("/skmainpage/inspector", "res-1", "青山水库", "330100", "weather", "reservoir_i"));
        support.home.putTimeDivide(HomeTestSupport.ORG, 7, 30);
        MainActivity activity = support.openMainScreen();
        // The module is added only after the menu request completes, so wait for it before
        // asserting.
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null);

        assertTrue(activity.currentFragment instanceof MainPageFragment);
        assertTrue(HomeTestSupport.module(activity) instanceof InspectMainPageFragment);
        // The menu the page was routed by is handed to the module as its "menuBean" argument.
        SkMenusBean.DataBean menu = HomeTestSupport.module(activity).getArguments().getParcelable("menuBean");
        assertEquals("青山水库", menu.getProjectName());
    }

    @Test
    public void withoutAMenuTheRetryImageShowsAndATapLoadsTheMenuStoredSince() {
        // No menu is stored, so the page is expected to show the retry image and add no module.
        support.home.putTimeDivide(HomeTestSupport.ORG, 7);
        MainActivity activity = support.openMainScreen();
        View noData = activity.currentFragment.getView().findViewById(R.id.ivNoData);
        HomeTestSupport.settle(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertNull(HomeTestSupport.module(activity));

        // Stored only after the first load came back empty, so the tap has to request the menu
        // again. "/skmainpage/newadmin" routes to the administrator page.
        support.home.putMenu(HomeTestSupport.USER, HomeTestSupport.ORG,
                HomeTestSupport.menu("/skmainpage/newadmin", "res-1", "青山水库", "330100", "weather"));
        noData.performClick();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null);
        assertTrue(HomeTestSupport.module(activity) instanceof AdministratorMainPageFragment);
    }
}
