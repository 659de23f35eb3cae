package com.telrolia.skmainpage.home.administrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.skmainpage.HomeTestSupport;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.countchart.InspectCheckDialog;
import com.telrolia.skmainpage.countchart.reservoir.ReservoirChildFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import router.Router2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdminMainPageFragmentTest {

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

    private static String justNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - 5_000));
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The texts of a view's direct TextView rows (a legend's name and value, the need-inspect figures). */
    private static List<String> texts(View root, int containerId) {
        List<String> texts = new ArrayList<>();
        collect(root.findViewById(containerId), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Zhejiang with the user's two followed reservoirs, res-1 (medium) and res-2 (small). */
    private void putTheAreaWithTwoFollowedReservoirs() {
        support.home.putArea("330000", "浙江省", null);
        support.home.putReservoir(HomeTestSupport.reservoir("res-1", "青山水库", "1", "中型", "330000", 30.0, 120.0));
        support.home.putReservoir(HomeTestSupport.reservoir("res-2", "绿水水库", "2", "小(1)型", "330000", 30.5, 120.5));
        support.home.follow(HomeTestSupport.USER, HomeTestSupport.ORG, "res-1");
        support.home.follow(HomeTestSupport.USER, HomeTestSupport.ORG, "res-2");
    }

    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    @Test
    public void theAdminPageCountsTheAreaThenASearchedReservoirAndListsOpenWorkAndTasks() {
        putTheAreaWithTwoFollowedReservoirs();
        support.home.putEnums("20210128", JsonParser.parseString("[{enumName:'工程巡查',enumValue:'project'},{enumName:'设备巡查',enumValue:'device'}]").getAsJsonArray());
        support.home.addPatrol("res-1", "user-2", justNow(), true, "project", "day");
        support.home.addPatrol("res-2", "user-2", justNow(), false, "project", "day");
        support.home.addPatrol("res-2", "user-2", justNow(), true, "device", "day");
        support.home.addSuggestion(json("{complainId:'c-1',projectId:'res-1',itemName:'坝顶裂缝',happenTime:'" + justNow() + "'}"), "已整改", true);
        support.home.addSuggestion(json("{complainId:'c-2',projectId:'res-2',itemName:'溢洪道堵塞',happenTime:'" + justNow() + "'}"), "待整改", false);
        support.home.putTask("res-1", json("{planId:'p-1',inspectStatus:0}"));
        support.home.putTask("res-2", json("{planId:'p-2',inspectStatus:0}"));
        support.home.putTask("res-2", json("{planId:'p-3',inspectStatus:2}"));
        support.home.putUserInfo(HomeTestSupport.USER, HomeTestSupport.ORG, json("{userId:'user-1',userName:'李四'}"));
        support.home.putMenu(HomeTestSupport.USER, HomeTestSupport.ORG, HomeTestSupport.menu("/skmainpage/admin", "res-1", "青山水库", "330000",
                "reservoir_a", "countChart", "needInspect", "moreToDo"));
        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && !texts(HomeTestSupport.module(activity).getView(), R.id.llInspectLegend).isEmpty()
                && ((RecyclerView) HomeTestSupport.module(activity).getView().findViewById(R.id.rvToDo)).getAdapter().getItemCount() > 0);
        View page = HomeTestSupport.module(activity).getView();

        assertEquals(List.of("已巡查", "1", "应巡查", "2"), texts(page, R.id.llInspectLegend));
        assertEquals(List.of("已整改", "1", "待整改", "1"), texts(page, R.id.llToDoLegend));
        assertEquals(List.of("2\n待巡查", "0\n巡查中", "1\n已巡查"), texts(page, R.id.llInspectDetail));
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rvToDo)).getAdapter().getItemCount());

        page.findViewById(R.id.llReservoirItem).performClick();
        HomeTestSupport.settle(() -> checkDialog(activity) != null && checkDialog(activity).getDialog() != null);
        View dialog = checkDialog(activity).getDialog().getWindow().getDecorView();
        EditText search = dialog.findViewById(R.id.etReservoirSearch);
        search.performClick();
        search.requestFocus();
        HomeTestSupport.settle(() -> dialog.findViewById(R.id.rvChildSearch) != null);
        search.setText("绿水");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = dialog.findViewById(R.id.rvChildSearch);
        HomeTestSupport.settle(() -> found.getAdapter().getItemCount() == 1);
        ((RecyclerView) laidOut(found)).findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeTestSupport.settle(() -> texts(page, R.id.llInspectLegend).contains("0"));

        assertEquals(List.of("已巡查", "0", "应巡查", "1"), texts(page, R.id.llInspectLegend));
        assertEquals(List.of("待整改", "1"), texts(page, R.id.llToDoLegend));
    }

    @Test
    public void theTimeTabsYearCountsThePatrolsSinceTheYearBegan() {
        support.home.putArea("330000", "浙江省", null);
        support.home.putReservoir(HomeTestSupport.reservoir("res-1", "青山水库", "1", "中型", "330000", 30.0, 120.0));
        support.home.follow(HomeTestSupport.USER, HomeTestSupport.ORG, "res-1");
        support.home.putEnums("20210128", JsonParser.parseString("[{enumName:'工程巡查',enumValue:'project'}]").getAsJsonArray());
        support.home.addPatrol("res-1", "user-2", new SimpleDateFormat("yyyy-01-01 00:00:01", Locale.CHINA).format(new Date()), true, "project", "day");
        support.home.putUserInfo(HomeTestSupport.USER, HomeTestSupport.ORG, json("{userId:'user-1',userName:'李四'}"));
        support.home.putMenu(HomeTestSupport.USER, HomeTestSupport.ORG, HomeTestSupport.menu("/skmainpage/admin", "res-1", "青山水库", "330000",
                "reservoir_a", "countChart"));
        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && !texts(HomeTestSupport.module(activity).getView(), R.id.llInspectLegend).isEmpty());
        View page = HomeTestSupport.module(activity).getView();

        page.findViewById(R.id.llTimeItem).performClick();
        HomeTestSupport.settle(() -> checkDialog(activity) != null && checkDialog(activity).getDialog() != null
                && checkDialog(activity).getDialog().getWindow().getDecorView().findViewById(R.id.cbTimeByYear) != null);
        View dialog = checkDialog(activity).getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.cbTimeByYear).performClick();
        dialog.findViewById(R.id.btnDetermine).performClick();
        HomeTestSupport.settle(() -> "1".equals(texts(page, R.id.llInspectLegend).get(1)));

        assertEquals(List.of("已巡查", "1"), texts(page, R.id.llInspectLegend).subList(0, 2));
        assertEquals("本年", ((TextView) page.findViewById(R.id.tvTimeItem)).getText().toString());
    }

    @Test
    public void aReservoirTypeTappedRightAfterAnAreaIsPickedIsIgnoredNotACrash() {
        support.home.putArea("330000", "浙江省", null);
        support.home.putReservoir(HomeTestSupport.reservoir("res-1", "青山水库", "1", "中型", "330000", 30.0, 120.0));
        support.home.follow(HomeTestSupport.USER, HomeTestSupport.ORG, "res-1");
        support.home.putEnums("20210128", JsonParser.parseString("[{enumName:'工程巡查',enumValue:'project'}]").getAsJsonArray());
        MainActivity activity = openTheReservoirFilter(2);
        View dialog = checkDialog(activity).getDialog().getWindow().getDecorView();
        RecyclerView types = (RecyclerView) laidOut(dialog.findViewById(R.id.rvReservoirParent));
        RecyclerView areas = (RecyclerView) laidOut(dialog.findViewById(R.id.rvAreaOneParent));
        View typeRow = types.findViewHolderForAdapterPosition(0).itemView;

        // picking the area refills the type list; the row is tapped before the list is laid out again
        areas.findViewHolderForAdapterPosition(0).itemView.performClick();
        typeRow.performClick();
        HomeTestSupport.settle(() -> true);

        assertEquals(1, types.getAdapter().getItemCount());
        assertEquals(List.of("全部"), texts(laidOut(types), R.id.rvReservoirParent));
    }

    @Test
    public void aReservoirTappedBeforeTheListOfANewTypeIsRedrawnIsIgnored() {
        putTheAreaWithTwoFollowedReservoirs();
        MainActivity activity = openTheReservoirFilter(3);
        View dialog = checkDialog(activity).getDialog().getWindow().getDecorView();
        RecyclerView types = (RecyclerView) laidOut(dialog.findViewById(R.id.rvReservoirParent));
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView reservoirs = (RecyclerView) laidOut(dialog.findViewById(R.id.rvReservoirChild));

        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        reservoirs.getChildAt(0).performClick();

        assertEquals("小(1)型", checkDialog(activity).getCurReservoirData().getResTypeName());
        assertNull(checkDialog(activity).getCurReservoirData().getResName());
    }

    @Test
    public void turningTheScreenWithTheFilterDialogOpenRestoresItsReservoirPage() {
        support.home.putArea("330000", "浙江省", null);
        support.home.putReservoir(HomeTestSupport.reservoir("res-1", "青山水库", "1", "中型", "330000", 30.0, 120.0));
        support.home.follow(HomeTestSupport.USER, HomeTestSupport.ORG, "res-1");
        support.home.putUserInfo(HomeTestSupport.USER, HomeTestSupport.ORG, json("{userId:'user-1',userName:'李四'}"));
        support.home.putMenu(HomeTestSupport.USER, HomeTestSupport.ORG, HomeTestSupport.menu("/skmainpage/admin", "res-1", "青山水库", "330000",
                "reservoir_a", "countChart"));
        Router2.build("/main/entry").start(support.application);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, shadowOf(support.application).getNextStartedActivity()).setup();
        HomeTestSupport.settle(() -> HomeTestSupport.module(screen.get()) != null && HomeTestSupport.module(screen.get()).getView() != null
                && !texts(HomeTestSupport.module(screen.get()).getView(), R.id.llInspectLegend).isEmpty());
        HomeTestSupport.module(screen.get()).getView().findViewById(R.id.llAreaItem).performClick();
        HomeTestSupport.settle(() -> checkDialog(screen.get()) != null && checkDialog(screen.get()).getDialog() != null);

        screen.recreate();
        HomeTestSupport.settle(() -> reservoirPage(screen.get().getSupportFragmentManager().getFragments()) != null);

        assertNotNull(reservoirPage(screen.get().getSupportFragmentManager().getFragments()));
    }

    @Test
    public void aToDoWithoutADetailPathOpensTheTicketPageRatherThanCrashing() {
        putTheAreaWithTwoFollowedReservoirs();
        support.home.addSuggestion(json("{complainId:'c-3',projectId:'res-1',itemName:'闸门漏水',happenTime:'" + justNow() + "'}"), "待整改", false);
        support.home.putUserInfo(HomeTestSupport.USER, HomeTestSupport.ORG, json("{userId:'user-1',userName:'李四'}"));
        support.home.putMenu(HomeTestSupport.USER, HomeTestSupport.ORG, HomeTestSupport.menu("/skmainpage/admin", "res-1", "青山水库", "330000",
                "reservoir_a", "moreToDo"));
        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && texts(laidOut(HomeTestSupport.module(activity).getView().findViewById(R.id.rvToDo)), R.id.rvToDo).stream().anyMatch(t -> t.contains("闸门漏水")));
        RecyclerView toDo = (RecyclerView) laidOut(HomeTestSupport.module(activity).getView().findViewById(R.id.rvToDo));

        toDo.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("com.telrolia.ecloudbase.web.ECloudWebActivity",
                shadowOf(support.application).getNextStartedActivity().getComponent().getClassName());
    }

    /** The reservoir page (with its view) of a filter dialog anywhere among these fragments and their children. */
    private static Fragment reservoirPage(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            Fragment found = fragment instanceof ReservoirChildFragment && fragment.getView() != null ? fragment
                    : reservoirPage(fragment.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the admin page's count chart and its filter dialog, once the dialog lists its areas and typeRows reservoir types. */
    private MainActivity openTheReservoirFilter(int typeRows) {
        support.home.putUserInfo(HomeTestSupport.USER, HomeTestSupport.ORG, json("{userId:'user-1',userName:'李四'}"));
        support.home.putMenu(HomeTestSupport.USER, HomeTestSupport.ORG, HomeTestSupport.menu("/skmainpage/admin", "res-1", "青山水库", "330000",
                "reservoir_a", "countChart"));
        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && !texts(HomeTestSupport.module(activity).getView(), R.id.llInspectLegend).isEmpty());
        HomeTestSupport.module(activity).getView().findViewById(R.id.llReservoirItem).performClick();
        HomeTestSupport.settle(() -> checkDialog(activity) != null && checkDialog(activity).getDialog() != null
                && checkDialog(activity).getDialog().getWindow().getDecorView().findViewById(R.id.rvReservoirParent) != null
                && ((RecyclerView) checkDialog(activity).getDialog().getWindow().getDecorView().findViewById(R.id.rvReservoirParent)).getAdapter().getItemCount() == typeRows
                && checkDialog(activity).getDialog().getWindow().getDecorView().findViewById(R.id.rvAreaOneParent) != null);
        return activity;
    }

    private static InspectCheckDialog checkDialog(MainActivity activity) {
        return (InspectCheckDialog) HomeTestSupport.module(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InspectCheckDialog).findFirst().orElse(null);
    }
}
