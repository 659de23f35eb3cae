/*
 * Screen that lists the inspection tasks of one reservoir and sends each tap to the patrol start
 * page, the stored record page, or a local status check. onCreate attaches the presenter and
 * builds the views before initData, because initData reads those views and starts the first task
 * load with mInspectCallback. Results come back through the InspectListView methods: they fill the
 * adapter, show or hide the temporary inspection button, and record the locate and distance flags
 * that gate it. Picking another reservoir in ReservoirLocateActivity stores it and reloads the
 * tasks. On back, the reservoir and the patrol flag go to the caller only when one of them
 * changed.
 */
package com.telrolia.skmainpage.inspect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.google.gson.Gson;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_notification.widget.MovementViewGroup;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.db.model.InspectTask;
import com.telrolia.skmainpage.locate.ReservoirLocateActivity;
import com.telrolia.skmainpage.util.InspectStatusRefreshUtil;
import com.telrolia.widget.view.AlphaImageButton;

import app.core2.AppContext;
import app.core2.WebPreferences;
import app.inspect.upload.InspectStatusQuery;

import app.event.BusEvent;

import prefs.PreferenceUtils;

import router.Router2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.Logger2;

@Router(path = "/skmainpage/inspectlist")
public class InspectListActivity extends BaseActivity<InspectListPresenter> implements InspectListView, View.OnClickListener, InspectListRecAdapter.OnInspectItemListener {
    /**
     * Read only in onBackPressed, where it both forces a RESULT_OK return and becomes the
     * isStateChanged extra.
     */
    public boolean isPatrolling = false; //是否正在巡查中
    /**
     * Set only from a locate result, not from the intent in initData, so it stays null until the
     * user picks a reservoir.
     */
    private CareReservoirBean.DataBean mCurReservoirBean;
    /**
     * Set once any OK result with data arrives from the locate screen, even if its JSON then fails
     * to parse; it makes back return a result.
     */
    private boolean isReservoirChange = false;
    private AlphaImageButton btnTemporaryInspect;
    private MovementViewGroup mvgTemporaryInspect;
    /**
     * Holds the task from the last getTemporaryInspectSuccess; after a failure it is null, and the
     * temporary button then only shows a toast.
     */
    private InspectTask temporaryInspectTask;
    private InspectListRecAdapter mInspectRecAdapter;
    /**
     * Project id passed to every presenter call; it is the empty string when the intent's
     * reservoir JSON cannot be read.
     */
    private String mCurReservoirId;

    /**
     * Cleared both by a successful task load and by checkInspectStateRefresh, so a refresh request
     * is handled at most once.
     */
    public final AtomicBoolean inspectStateRefresh = new AtomicBoolean(false);

    public String refreshedInspectRelation = "";

    /**
     * Both this and distanceMatch come from updateInspectTaskState and start false, so the
     * temporary button refuses to start until the first update reports true for each.
     */
    private boolean locateSuccess = false;
    private boolean distanceMatch = false;

    private WebPreferences webSPUtil = new WebPreferences();

    // 选择水库
    private final ActivityResultLauncher<Intent> mActivityForResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Handles the reservoir picked in ReservoirLocateActivity, which returns it as
                // JSON under result_data.
                Intent data = result.getData();
                if (result.getResultCode() == RESULT_OK && data != null) {
                    isReservoirChange = true;
                    String reservoirToJson = data.getStringExtra("result_data");
                    CareReservoirBean.DataBean reservoirBean = null;
                    // A parse failure leaves reservoirBean null, so the stored selection, fields
                    // and list stay as they were.
                    try {
                        reservoirBean = new Gson().fromJson(reservoirToJson, CareReservoirBean.DataBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (reservoirBean != null) {
                        // The same JSON is written under one key to both preference stores, so
                        // either store holds the latest choice.
                        PreferenceUtils.put(AppContext.getApplication(), "skeg_select_reservoir_data", new Gson().toJson(reservoirBean));
                        webSPUtil.put(AppContext.getApplication(), "skeg_select_reservoir_data", new Gson().toJson(reservoirBean));
                        mCurReservoirBean = reservoirBean;
                        // The new project id replaces the old one before the reload, so later
                        // distance refreshes in onResume use it too.
                        mCurReservoirId = reservoirBean.getProjectId();
                        ((TextView) findViewById(R.id.tvInspectReservoirName)).setText(getString(R.string.skmainpage_cur_reservoir_text, mCurReservoirBean.getResName()));
                        Logger2.info("切换到" + mCurReservoirBean.getResName());
                        // Uses the overload without the callback that initData passes, so this
                        // reload does not go through mInspectCallback.
                        mPresenter.getInspectProjData(mCurReservoirId);
                    }
                }
            });

    /**
     * Bus events are only logged here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleMessage(BusEvent message) {
        Logger2.info("收到eventbus消息:" + message.getAction());
    }

    /**
     * When the flag is set at resume time, it is cleared before the progress indicator is shown
     * and the stored relation string is reset to empty.
     */
    private void checkInspectStateRefresh() {
        if (inspectStateRefresh.get()) {
            inspectStateRefresh.set(false);
            showProgress();
            refreshedInspectRelation = "";
        }
    }

    /**
     * Sends the whole task as JSON; inspectId is null for a task that has not started, or the
     * known id when resuming one.
     */
    private void goToPatrol(InspectTask inspectTask, String inspectId) {
        Bundle bundle = new Bundle();
        bundle.putString("inspectRelation", new Gson().toJson(inspectTask));
        bundle.putString("inspectId", inspectId);
        bundle.putString("configCode", mPresenter.getConfigCode(inspectTask));
        bundle.putBoolean("allowTodayBeforeInspectResume", true);
        Router2.build("/patrol/start").putExtras(bundle).start();
    }

    /**
     * Opens the stored record page with only the record id and the task's config code.
     */
    private void goToTemporaryDetail(InspectTask inspectTask, String inspectId) {
        Bundle bundle = new Bundle();
        bundle.putString("inspectId", inspectId);
        bundle.putString("configCode", mPresenter.getConfigCode(inspectTask));
        Router2.build("/patrol/temporaryDetail").putExtras(bundle).start();
    }

    /**
     * Missing extras become an empty bundle, so the lookups below return null instead of failing.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String resData= bundle.getString("reservoirData");
        String systemType= bundle.getString("systemType");
        String resName="全部";
        // With no reservoirData, Gson returns null and getResName throws, so the catch leaves
        // resName at its default and sets the id to the empty string.
        try {
            CareReservoirBean.DataBean dataBean = new Gson().fromJson(resData, CareReservoirBean.DataBean.class);
            resName=dataBean.getResName();
            mCurReservoirId =dataBean.getProjectId();
        }catch (Exception e){
            mCurReservoirId="";
        }
        // In single mode the reservoir name and the relocate entry are hidden, so the reservoir
        // cannot be changed from this screen.
        if("single".equals(systemType)){
            findViewById(R.id.tvReStartLocate).setVisibility(View.GONE);
            findViewById(R.id.tvInspectReservoirName).setVisibility(View.GONE);
        }else {
            findViewById(R.id.tvInspectReservoirName).setVisibility(View.VISIBLE);
            findViewById(R.id.tvReStartLocate).setVisibility(View.VISIBLE);
            TextView tvInspectReservoirName = findViewById(R.id.tvInspectReservoirName);
            tvInspectReservoirName.setText(getString(R.string.skmainpage_cur_reservoir_text, resName));
        }
        // First load; passes mInspectCallback so that the distance calculation can be started
        // through it.
        mPresenter.getInspectProjData(mCurReservoirId, mInspectCallback);
    }

    private void initInspectRec() {
        RecyclerView rvInspectList = findViewById(R.id.rvInspectList);
        // Built with no data; rows arrive later through setInspectData or isEmptyData.
        mInspectRecAdapter = new InspectListRecAdapter(getSupportFragmentManager(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvInspectList.setLayoutManager(layoutManager);
        mInspectRecAdapter.setOnInspectItemClickListener(this);
        rvInspectList.setAdapter(mInspectRecAdapter);
    }

    /**
     * The toolbar's setting text is reused as the cached records entry; onClick sends it to
     * /patrol/temporary.
     */
    private void initToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.imgBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        //  启用暂存按钮
        TextView tvTitle = findViewById(R.id.tvSetting);
        tvTitle.setText(R.string.skmainpage_cache_record);
        tvTitle.setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        initToolBar(getString(R.string.skmainpage_inspect_title));
        initInspectRec();
        findViewById(R.id.tvReStartLocate).setOnClickListener(this);
        findViewById(R.id.btnTemporaryInspect).setOnClickListener(this);
        btnTemporaryInspect = findViewById(R.id.btnTemporaryInspect);
        mvgTemporaryInspect = findViewById(R.id.mvgTemporaryInspect);
    }

    /**
     * Status 0 starts a new patrol with no id. Status 1 opens the stored record when the local
     * status is 3 and an id exists; otherwise it resumes the patrol with the server id. Any other
     * status does nothing.
     */
    private void onTemporaryInspectClick(InspectTask inspectTask) {
        Logger2.info("临时巡查项按钮点击");
        if (inspectTask.getInspectStatus() == 0) {
            Logger2.info("临时巡查未开始，跳转巡查页");
            goToPatrol(inspectTask, null);
        } else if (inspectTask.getInspectStatus() == 1) {
            if (inspectTask.getLocalInspectStatus() == 3
                    && !TextUtils.isEmpty(inspectTask.getInspectId())) {
                Logger2.info("本地存在临时巡查记录，跳转暂存记录");
                goToTemporaryDetail(inspectTask, inspectTask.getInspectId());
            } else {
                Logger2.info("远程已巡查，但是还是跳转临时巡查页");
                goToPatrol(inspectTask, inspectTask.getInspectId());
            }
        }
    }

    /**
     * A null message skips the toast, but the adapter is still switched to its empty state.
     */
    @Override
    public void getInspectDataFailed(String msg) {
        if (msg != null) {
            showToast(msg);
        }
        mInspectRecAdapter.isEmptyData();
    }

    /**
     * A successful load clears any pending refresh request, so the next onResume shows no progress
     * for it.
     */
    @Override
    public void getInspectDataSuccess(List<InspectTask> result) {
        inspectStateRefresh.set(false);
        mInspectRecAdapter.setInspectData(result);
    }

    /**
     * Hides the temporary entry and drops the task, so that a stale task cannot be started.
     */
    @Override
    public void getTemporaryInspectFailed() {
        temporaryInspectTask = null;
        mvgTemporaryInspect.setVisibility(View.GONE);
    }

    @Override
    public void getTemporaryInspectSuccess(InspectTask inspectTask) {
        temporaryInspectTask = inspectTask;
        mvgTemporaryInspect.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the original intent extras, so the intent's reservoirData is sent unless a picked
     * reservoir overwrites it. Lat and lng are sent as strings built by concatenation.
     */
    public void goToLocateActivity() {
        Bundle temp = getIntent().getExtras();
        if (temp == null) {
            temp = new Bundle();
        }
        if (mCurReservoirBean != null) {
            String mCurReservoirJson = new Gson().toJson(mCurReservoirBean);
            temp.putString("reservoirData", mCurReservoirJson);
        }
        temp.putString("lat", "" + mPresenter.getLocalLat());
        temp.putString("lng", "" + mPresenter.getLocalLng());
        Intent intent = new Intent(this, ReservoirLocateActivity.class);
        intent.putExtras(temp);
        mActivityForResultLauncher.launch(intent);
    }

    /**
     * Returns RESULT_OK with the reservoir and the patrol flag only if either changed; otherwise
     * back behaves normally and no result is set.
     */
    @Override
    public void onBackPressed() {
        if (isPatrolling || isReservoirChange) {
            Intent intent = new Intent();
            intent.putExtra("result_data", mCurReservoirBean);
            intent.putExtra("isStateChanged", isPatrolling);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The temporary button checks in a fixed order: locate failure first, then distance, then task
     * availability. For example, a successful locate with distanceMatch false shows the
     * far-from-reservoir dialog even when a task exists.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.tvReStartLocate) {
            goToLocateActivity();
        } else if (id == R.id.tvSetting) {
            Router2.build("/patrol/temporary").start();
        } else if (id == R.id.btnTemporaryInspect) {
            if (!locateSuccess) {
                showMsgDialog(AppContext.getApplication().getString(R.string.skmainpage_get_locate_data_failed_text));
            } else if (!distanceMatch) {
                showMsgDialog(AppContext.getApplication().getString(R.string.skmainpage_far_from_reservoir_text));
            } else if (temporaryInspectTask != null) {
                onTemporaryInspectClick(temporaryInspectTask);
            } else {
                showToast("暂时无法开始临时巡查！");
            }
        }
    }

    /**
     * The presenter is created and attached before initData uses it, and the views are built
     * before initData looks them up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skmainpage_activity_inspect_list);
        mPresenter = new InspectListPresenter();
        mPresenter.attachView(this);
        BusEvent.register(this);
        InspectStatusRefreshUtil.bindInspectListActivity(this);
        initViews();
        initData();
    }

    /**
     * Undoes the two registrations made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        InspectStatusRefreshUtil.unBindInspectListActivity();
        BusEvent.unregister(this);
    }

    /**
     * Status 0 starts a patrol. For status 1: local status 3 with an id opens the stored record;
     * local status 0 with no id first asks for the local state; any other combination resumes with
     * the task's id. Any other status, for example 2, opens the stored record.
     */
    @Override
    public void onInspectItemClick(InspectTask inspectTask) {
        Logger2.info("巡查项按钮点击");
        if (inspectTask.getInspectStatus() == 0) {
            Logger2.info("巡查未开始，跳转巡查页");
            goToPatrol(inspectTask, null);
        } else if (inspectTask.getInspectStatus() == 1) {
            if (inspectTask.getLocalInspectStatus() == 3
                    && !TextUtils.isEmpty(inspectTask.getInspectId())) {
                Logger2.info("本地存在巡查记录，跳转暂存记录");
                goToTemporaryDetail(inspectTask, inspectTask.getInspectId());
            } else if (inspectTask.getLocalInspectStatus() == 0
                    && TextUtils.isEmpty(inspectTask.getInspectId())) {
                Logger2.info("检查是否存在本地巡查记录");
                checkLocalInspect(inspectTask);
            } else {
                Logger2.info("跳转巡查页");
                goToPatrol(inspectTask, inspectTask.getInspectId());
            }
        } else {
            Logger2.info("巡查已结束，跳转暂存记录页面");
            goToTemporaryDetail(inspectTask, inspectTask.getInspectId());
        }
    }

    /**
     * Recalculates the distance each time the screen comes back, so that both the button icon and
     * the gating flags follow the user's position.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.refreshReservoirDistance(mCurReservoirId);
        checkInspectStateRefresh();
    }

    /**
     * Reloads the tasks for the current reservoir without the distance callback.
     */
    public void refreshInspectStatus() {
        Logger2.info("准备请求接口刷新巡查任务状态");
        mPresenter.getInspectProjData(mCurReservoirId);
    }

    /**
     * The adapter and the temporary button follow the same flags. Only distanceMatch and
     * locateSuccess both true give the enabled icon; any false shows the disabled one.
     */
    @Override
    public void updateInspectTaskState(boolean distanceMatch, boolean locateSuccess) {
        mInspectRecAdapter.updateInspectTaskState(distanceMatch, locateSuccess);
        this.locateSuccess = locateSuccess;
        this.distanceMatch = distanceMatch;
        if (distanceMatch && locateSuccess) {
            btnTemporaryInspect.setBackgroundResource(R.mipmap.skmainpage_icon_temporary_inspect);
        } else {
            btnTemporaryInspect.setBackgroundResource(R.mipmap.skmainpage_icon_temporary_inspect_disable);
        }
    }

    /**
     * Asks InspectStatusQuery for the local state of the task. If it has not started, a dialog
     * reports an inspection in progress elsewhere. Otherwise the stored state is updated first,
     * then the finished flag picks the record page or the patrol page, both using the id from the
     * query.
     */
    private void checkLocalInspect(InspectTask inspectTask) {
        InspectStatusQuery.INSTANCE.reportInspectStatus(new Gson().toJson(inspectTask), new InspectStatusQuery.InspectStatusListener() {
            @Override
            public void onInspectStatusResult(InspectStatusQuery.LocalInspectStatus localInspectStatus) {
                if (!localInspectStatus.getStarted()) {
                    showMsgDialog(getString(R.string.skmainpage_has_inspecting_in_another));
                } else {
                    mPresenter.updateInspectTaskStateOnly(localInspectStatus.getStarted(), localInspectStatus.getFinished(),
                            inspectTask.getPlanId(), localInspectStatus.getInspectId());
                    if (localInspectStatus.getFinished()) {
                        Logger2.info("检查后发现巡查已结束，跳转暂存记录");
                        goToTemporaryDetail(inspectTask, localInspectStatus.getInspectId());
                    } else {
                        Logger2.info("检查后发现存在巡查，跳转巡查页面");
                        goToPatrol(inspectTask, localInspectStatus.getInspectId());
                    }
                }
            }
        });
    }

    /**
     * Shows progress, then calculates the distance with the current project id and the presenter's
     * last known position.
     */
    private final InspectCallback mInspectCallback = new InspectCallback() {
        @Override
        public void beginCalculateDistance() {
            showProgress();
            mPresenter.calculateReservoirDistance(mCurReservoirId, mPresenter.getLocalLat(), mPresenter.getLocalLng(), true);
        }
    };


}
