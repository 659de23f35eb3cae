/*
 * Workbench screen that shows menu groups supplied by the presenter inside a pull-to-refresh
 * layout. onCreateView creates the presenter, registers for bus events and inflates the layout.
 * initViews then reads the arguments, starts loading the background image, pads the top for the
 * status bar, builds the group list and finally schedules an automatic refresh, which reaches
 * refreshMenus through onRefresh. The presenter answers through the WorkbenchView methods, which
 * switch between the menu list and an error panel and close the refresh indicator. Menu taps and
 * bus requests to refresh badges go back to the presenter.
 */
package workbench;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppContext;
import app.glide.GlideApp;

import com.didi.drouter.annotation.Router;
import com.telrolia.module_workbench.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import decoration.DividerItemDecoration;
import entity.BadgeItem;
import event.EventBus;
import app.executor.ThreadPool;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import logging.Logger2;
import workbench5.BaseFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.Subscribe;
import util.StatusBarHelper;
import workbench2.MenuRepository;

/**
 * 工作台
 */
@Router(path = "/workbench/entry")
public class WorkbenchFragment extends BaseFragment<WorkbenchPresenter> implements WorkbenchView, MenuItemAdapter.OnItemClickListener, OnRefreshListener {

    public MenuGroupAdapter menuAdapter;
    public SmartRefreshLayout refreshLayout;
    public View rootView;

    /**
     * These defaults apply when no arguments bundle is supplied or a key is missing.
     */
    public int columnCount = 3;
    public boolean showBadge = false;
    public String bgUrl = "";

    /**
     * Delivered on the main thread. Only the badge refresh action is handled, and it rebuilds the
     * menus from the local store with fresh badge counts rather than from the network.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnHandleMessage(EventBus eventBus) {
        if ("refreshWorkbenchBadge".equals(eventBus.getAction())) {
            Logger2.info("刷新工作台模块角标");
            mPresenter.reloadMenus();
        }
    }

    @Override
    public void finishRefresh() {
        // The flag passed to finishRefresh reports whether the refresh succeeded. failRefresh calls it with
        // false, and both paths then call setEnableRefresh(true).
        refreshLayout.finishRefresh(true);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void failRefresh() {
        refreshLayout.finishRefresh(false);
        refreshLayout.setEnableRefresh(true);
    }

    public final void initRefreshLayout(View view) {
        refreshLayout = view.findViewById(R.id.rfLayout);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
        // Runs the refresh after 200 ms, which calls onRefresh and so loads the menus. The
        // listener must already be set for that to happen.
        refreshLayout.autoRefresh(200);
    }

    public final void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The column count arrives as a string, and a non-numeric value makes parseInt throw
            // here.
            columnCount = Integer.parseInt(bundle.getString("column", "3"));
            showBadge = bundle.getBoolean("showBadge", false);
            bgUrl = bundle.getString("workbenchBgUrl","");
        }

        // Order matters: setupBackground uses rootView, which onCreateView assigns before calling
        // initViews. setupMenuList must create menuAdapter before the refresh started by
        // initRefreshLayout can deliver menus.
        setupBackground();
        setupTopPadding(view);
        setupMenuList(view);
        initRefreshLayout(view);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refreshMenus();
    }

    public final void setupBackground() {
        // The group list stays hidden until showMenuState makes it visible once menus arrive.
        this.rootView.findViewById(R.id.recMenuGroupList).setVisibility(View.GONE);

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // submit().get() blocks until the image is ready, which is why this runs on a
                    // pool thread. Any load failure lands in the catch and leaves the background
                    // unchanged.
                    final Drawable background = GlideApp.with(AppContext.getApplication()).load(bgUrl).submit().get();
                    if (background == null) return;

                    final FrameLayout flWorkbenchContent = rootView.findViewById(R.id.flWorkbenchContent);
                    if (flWorkbenchContent == null) return;

                    // The fragment may have been detached during the load, so nothing is posted to
                    // a missing or finishing activity.
                    Activity activity = getActivity();
                    if (activity == null || activity.isFinishing()) return;

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            flWorkbenchContent.setBackground(background);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void setupMenuList(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recMenuGroupList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(contentView.getContext(), LinearLayoutManager.VERTICAL, R.drawable.workbench_divider_transparent_height_10, true));
        // columnCount has already been read from the arguments in initViews, so the configured
        // value reaches the adapter.
        menuAdapter = new MenuGroupAdapter(this.columnCount);
        menuAdapter.setItemClickListener(this);
        recyclerView.setAdapter(menuAdapter);
    }

    public final void showErrorState() {
        rootView.findViewById(R.id.vBackground).setVisibility(View.GONE);
        rootView.findViewById(R.id.recMenuGroupList).setVisibility(View.GONE);
        rootView.findViewById(R.id.flError).setVisibility(View.VISIBLE);
    }

    public final void showMenuState() {
        // The default background view is shown only when no custom image URL was given.
        // showErrorState hides it again.
        if (TextUtils.isEmpty(bgUrl)) {
            this.rootView.findViewById(R.id.vBackground).setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.recMenuGroupList).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.flError).setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter and the registration go with the view: onDestroyView releases the presenter
        // and unregisters, so a view recreated without onCreate gets both again here.
        mPresenter = new WorkbenchPresenter();
        mPresenter.attachView(this);
        EventBus.register(this);
        // The layout is inflated without a parent, so the layout params on the root of the layout
        // file are not resolved against container.
        this.rootView = inflater.inflate(R.layout.workbench_fragment_workbench, null, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each created view registers once.
        EventBus.unregister(this);
    }

    @Override
    public void showMenus(List<MenuRepository.MenuGroup> groups) {
        showMenuState();

        menuAdapter.setGroups(groups);
    }

    @Override
    public void showError() {
        showErrorState();
    }

    @Override
    public boolean isBadgeEnabled() {
        return showBadge;
    }

    public final void setupTopPadding(View view) {
        View topView = view.findViewById(R.id.topContainer);
        // Top padding equal to the status bar height keeps the top content from sitting under the
        // bar.
        topView.setPadding(0, StatusBarHelper.getStatusBarHeight(view.getContext()), 0, 0);
    }

    /**
     * 菜单项点击事件
     */
    @Override
    public void onItemClick(BadgeItem item) {
        mPresenter.openMenu(item);
    }
}
