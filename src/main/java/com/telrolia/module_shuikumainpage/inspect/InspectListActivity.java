/*
 * Activity that lists inspection tasks for one reservoir project and launches patrol screens from
 * them. initData reads the reservoir JSON from the intent, shows the project name and asks the
 * presenter for the list, which comes back through showInspectList or showLoadError. Item taps
 * either open a detail fragment (status 1) or start a patrol. The stateChanged and locationChanged
 * flags are set by the refresh event, the relocation result (request 100) and request 101. When
 * either flag is set, back navigation returns them to the caller with RESULT_OK. The activity is
 * registered for MessageEvent from onCreate until onDestroy.
 */
package com.telrolia.module_shuikumainpage.inspect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.ecloudbase.event.MessageEvent;
import com.telrolia.module_shuikumainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.InspectBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.m;

@Route(path = "/skmainpage/inspectlist")
public class InspectListActivity extends BaseActivity<InspectPresenter> implements InspectView,
        View.OnClickListener, InspectListAdapter.InspectItemListener {

    private InspectListAdapter adapter;
    private ReservoirBean.DataBean reservoir;

    private String projectId;

    /**
     * These flags only ever become true; onBackPressed uses them to decide whether to return a
     * result.
     */
    private boolean stateChanged = false;
    private boolean locationChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skmainpage_activity_inspect_list);
        // The presenter is created and attached before initData, which already calls
        // getInspectList.
        mPresenter = new InspectPresenter();
        mPresenter.attachView(this);
        MessageEvent.register(this);

        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageEvent.unregister(this);
    }

    @m(threadMode = ThreadMode.MAIN)
    public void onHandleMessage(MessageEvent event) {
        // The "InspectStatusRefresh" message reloads the list for the current projectId and marks
        // the state as changed for the back result.
        if (event.getMessage().equals("InspectStatusRefresh")) {
            stateChanged = true;
            mPresenter.getInspectList(projectId);
        }
    }

    /**
     * Builds the patrol start arguments: the relation as JSON, the launch mode (0 from a list tap,
     * 1 from the detail callback), and fixed flags. transData, when given, is cast to Parcelable,
     * so any other type throws ClassCastException.
     */
    private void startPatrol(InspectBean.DataBean relation, int inspectLaunchMode, Object transData) {
        Bundle bundle = new Bundle();
        bundle.putString("inspectRelation", new Gson().toJson(relation));
        bundle.putInt("inspectLaunchMode", inspectLaunchMode);
        if (transData != null) {
            bundle.putParcelable("inspectParcelable", (Parcelable) transData);
        }
        bundle.putString("inspectType", relation.getInspectObject());
        bundle.putBoolean("stopTodayBeforeUnfinishedInspect", true);
        bundle.putBoolean("startInspectRightNow", false);
        com.alibaba.android.arouter.c.a_2.c().a("/patrol/start")
                .with(bundle)
                .navigation(InspectListActivity.this);
    }

    private void initRecyclerView() {
        RecyclerView rvInspectList = findViewById(R.id.rvInspectList);
        // The adapter starts without data; showInspectList fills it once the presenter answers.
        adapter = new InspectListAdapter(null);
        rvInspectList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.setInspectItemListener(this);
        rvInspectList.setAdapter(adapter);
    }

    private void initToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        View imgBack = toolbar.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        // This toolbar action opens the /patrol/temporary route through onClick.
        TextView tvSetting = findViewById(R.id.tvSetting);
        tvSetting.setText(R.string.skmainpage_cache_record);
        tvSetting.setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        initToolbar(getString(R.string.skmainpage_inspect_title));
        initRecyclerView();
        findViewById(R.id.tvReStartLocate).setOnClickListener(this);
    }

    /**
     * Missing extras become an empty bundle, so reservoirStr may be null. Gson then returns null
     * and getProjectName throws. That exception, or any parse failure, falls back to the name "全部"
     * with an empty projectId. The reservoir field is not set here; it stays null until a
     * relocation result arrives.
     */
    private void initData() {
        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            arguments = new Bundle();
        }

        String reservoirStr = arguments.getString("reservoirData");
        String projectName;
        try {
            ReservoirBean.DataBean reservoirBean = new Gson().fromJson(reservoirStr, ReservoirBean.DataBean.class);
            projectName = reservoirBean.getProjectName();
            projectId = reservoirBean.getProjectId();
        } catch (Exception e) {
            projectName = "全部";
            projectId = "";
        }

        TextView tvInspectReservoirName = findViewById(R.id.tvInspectReservoirName);
        tvInspectReservoirName.setText(getString(R.string.skmainpage_cur_reservoir_text, projectName));

        // 请求匹配的数据
        mPresenter.getInspectList(projectId);
    }

    @Override
    public void onInspectItemClick(InspectBean.DataBean statusData) {
        // Status 1 opens the detail fragment; every other status starts a patrol in launch mode 0.
        if (statusData.getInspectStatus() == 1) {
            showInspectDetail(statusData);
        } else {
            startPatrol(statusData, 0, null);
        }
    }

    @Override
    public void showInspectList(List<InspectBean.DataBean> list) {
        adapter.setData(list);
    }

    @Override
    public void showLoadError(String msg) {
        // A toast appears only for a non-null message, but the adapter's failed state is shown
        // either way.
        if (msg != null) {
            showToast(msg);
        }
        adapter.showLoadFailed();
    }

    /**
     * The fragment comes from the /transform/module/data route. It receives the inspection as JSON
     * through setExitTransition and a callback through setEnterTransition. The callback expects a
     * Boolean as the event source: null new value shows a toast, true opens the temporary detail
     * route with the new value as Parcelable, and false restarts the patrol in launch mode 1.
     */
    public void showInspectDetail(InspectBean.DataBean inspectBean) {
        Fragment fragment = (Fragment) com.alibaba.android.arouter.c.a_2.c().a("/transform/module/data").navigation();
        if (fragment != null) {
            // 通过 Fragment 的过渡属性传递数据和回调
            fragment.setExitTransition(new Gson().toJson(inspectBean));
            fragment.setEnterTransition(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    boolean enterFlag = (Boolean) evt.getSource();
                    if (evt.getNewValue() != null) {
                        if (enterFlag) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("inspectParcelable", (Parcelable) evt
                                    .getNewValue());
                            bundle.putString("inspectType", inspectBean.getInspectObject());
                            com.alibaba.android.arouter.c.a_2.c().a("/patrol/temporaryDetail")
                                    .with(bundle)
                                    .navigation(InspectListActivity.this);
                        } else {
                            startPatrol(inspectBean, 1, evt.getNewValue());
                        }
                    } else {
                        showToast(getString(R.string.skmainpage_has_inspecting_in_another));
                    }
                    Log.d("TAG", "该relation对应的巡查是否已经暂存或者结束:");
                }
            });
            fragment.getEnterTransition();
        }
    }

    /**
     * Reuses the current extras, adds task "1" and, once a reservoir is known, its JSON, then
     * opens the locate route for result with request code 100, which onActivityResult handles.
     */
    public void relocate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("task", "1");
        if (reservoir != null) {
            bundle.putString("reservoirData", new Gson().toJson(reservoir));
        }

        com.alibaba.android.arouter.c.a_2.c().a("/skmainpage/locate")
                .with(bundle)
                .navigation(this, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored and no flag changes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            // Set before the null check, so even a result without reservoir data counts as a
            // location change on back.
            locationChanged = true;
            // The result carries the reservoir as a Parcelable, while relocate sends it as a JSON
            // string.
            ReservoirBean.DataBean dataBean = data.getParcelableExtra("reservoirData");
            if (dataBean == null) {
                return;
            }
            reservoir = dataBean;
            projectId = dataBean.getProjectId();

            TextView tvInspectReservoirName = findViewById(R.id.tvInspectReservoirName);
            tvInspectReservoirName.setText(getString(R.string.skmainpage_cur_reservoir_text, reservoir.getProjectName()));
            mPresenter.getInspectList(projectId);
        } else if (requestCode == 101) {
            // Request 101 reloads the list for the current project and marks the state as changed.
            stateChanged = true;
            mPresenter.getInspectList(projectId);
        }
    }

    @Override
    public void onBackPressed() {
        // The returned reservoir can be null when only stateChanged is true, because reservoir is
        // set only by a relocation result.
        if (stateChanged || locationChanged) {
            Intent data = new Intent();
            data.putExtra("reservoirData", reservoir);
            data.putExtra("isStateChanged", stateChanged);
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
           // The toolbar back image goes through onBackPressed, so it returns the same result as
           // the system back key.
           onBackPressed();
        } else if (id == R.id.tvReStartLocate) {
            relocate();
        } else if (id == R.id.tvSetting) {
            com.alibaba.android.arouter.c.a_2.c()
                    .a("/patrol/temporary")
                    .navigation(InspectListActivity.this);
        }
    }

}
