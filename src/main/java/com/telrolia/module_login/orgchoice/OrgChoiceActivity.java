/*
 * Shows the organizations a user can enter and starts the login step once one is picked. onCreate
 * attaches a LoginPresenter, builds the toolbar and list, then asks the presenter either to load
 * locally stored orgs or to fetch them, depending on the useLocalOrgData extra. The presenter
 * answers through the LoginView callbacks showOrgs, navigateToOrgDetail, navigateToMain and
 * showLoadError. A row tap comes back from OrgChoiceAdapter to onOrgClick, which opens a confirm
 * dialog whose OK button calls login. The isOrgToogle extra sets both the toolbar title and
 * whether the adapter marks and locks the current selection.
 */
package com.telrolia.module_login.orgchoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.google.gson.Gson;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_login.R;
import com.telrolia.module_pritedor.bean.Org;
import com.telrolia.module_login.deviceverify.DeviceVerifyActivity;

import java.util.List;

import app.core2.AppContext;
import app.login.presenter.LoginPresenter;
import app.login.presenter.LoginView;

import decoration.DividerItemDecoration;
import app.dialog.AlertDialogFragment;
import router.Router2;

/**
 * 组织机构列表Activity
 */
@Router(path = "/login/orgchoice")
public class OrgChoiceActivity extends BaseActivity<LoginPresenter> implements OrgChoiceAdapter.OnOrgClickListener, View.OnClickListener, LoginView {
    /**
     * Created in initOrgList and filled by showOrgs, so it is null until initViews has run.
     */
    public OrgChoiceAdapter adapter;
    /**
     * Read from the launching intent in onCreate and passed to the presenter again on confirm, so
     * the login uses the same data source as the list did.
     */
    public boolean useLocalData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before any load call below, because load results come back
        // through this view.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

        setContentView(R.layout.login_activity_orgchoice);
        // Views and the adapter must exist before fetchOrgs or loadOrgData runs, since their
        // results are handed to adapter.setData in showOrgs.
        initViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            useLocalData = bundle.getBoolean("useLocalOrgData", false);
        }

        //是否加载本机存储的
        if (useLocalData) {
            mPresenter.loadOrgData();
        } else {
            mPresenter.fetchOrgs();
        }
    }

    public final void initViews() {
        initTopBar();
        initOrgList();
    }

    /**
     * 初始化顶部工具栏
     */
    public final void initTopBar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.login_org_choice));
        Bundle bundle = getIntent().getExtras();
        // The switch-organization title replaces the default only when the extra is present and
        // true; the key is spelled isOrgToogle here and in showOrgs, so callers must send that
        // exact spelling.
        if (bundle != null && bundle.getBoolean("isOrgToogle", false)) {
            tvTitle.setText(getString(R.string.login_org_toogle));
        }
        toolbar.findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    /**
     * 初始化单位列表
     */
    public final void initOrgList() {
        RecyclerView recOrgList = findViewById(R.id.recOrgList);
        recOrgList.setLayoutManager(new LinearLayoutManager(this));
        recOrgList.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1,
                R.drawable.base_line_gray, true);
        recOrgList.addItemDecoration(dividerItemDecoration);

        adapter = new OrgChoiceAdapter();
        adapter.setOnOrgClickListener(this);
        recOrgList.setAdapter(adapter);
    }

    /**
     * 发送机构改变的广播
     */
    public final void sendOrgChangedBroadcast() {
        Intent intent = new Intent();
        // The action is the package name plus ".orgChanged", so a receiver must register for that
        // exact package-prefixed action to hear it.
        intent.setAction(getApplication().getPackageName() + ".orgChanged");
        sendBroadcast(intent);
    }

    @Override
    public void showOrgs(List<Org.DataBean> data, Org.DataBean selectedOrg) {
        Bundle bundle = getIntent().getExtras();
        boolean isOrgToggle = false;
        if (bundle != null) {
            // With the flag true the adapter checks the current org and ignores taps on it; with
            // it false every row shows a next arrow.
            isOrgToggle = bundle.getBoolean("isOrgToogle");
        }
        adapter.setData(data, selectedOrg, isOrgToggle);
    }

    @Override
    public void onOrgClick(Org.DataBean org) {
        showConfirmDialog(org);
    }

    @Override
    public void navigateToOrgDetail(Org.DataBean org) {
        hideProgress();
        goToDeviceVerify(org);
    }

    @Override
    public void navigateToMain() {
        sendOrgChangedBroadcast();
        // Launch extras are forwarded when present; NEW_TASK with CLEAR_TASK replaces the whole
        // task, so back cannot return to the login screens, and finish closes this one as well.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Router2.build("/main/entry").putExtra("router_start_activity_flags",
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtras(bundle).start();
        } else {
            Router2.build("/main/entry").putExtra("router_start_activity_flags",
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
        }
        finish();
    }

    @Override
    public void showLoadError() {
        showMsgDialog("获取机构列表失败！");
    }

    public final void goToDeviceVerify(Org.DataBean org) {
        hideProgress();
        Intent intent = new Intent(this, DeviceVerifyActivity.class);
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        // The chosen org travels as Gson JSON under deviceVerifySysConfig, so the receiving screen
        // must parse it back into the same bean shape.
        bundle.putString("deviceVerifySysConfig", gson.toJson(org));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public final void showConfirmDialog(final Org.DataBean org) {
        final AlertDialogFragment dialog = new AlertDialogFragment();
        // The dialog message is the org's sysName; the cancel button keeps color -1 while OK takes
        // the theme color.
        dialog.setTitle(getString(R.string.login_org_entry_confirm_title)).setMessage(org.getSysName())
                .setButtonTexts(getString(R.string.base_cancel), getString(R.string.base_ok))
                .setButtonTextColors(-1, ContextCompat.getColor(AppContext.getApplication(), R.color.theme_color)).setButtonClickListeners(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Login reuses the local-data flag read in onCreate, and the
                                // dialog is dismissed after the call is made.
                                mPresenter.login(org, useLocalData);
                                dialog.dismiss();
                            }
                        }
                ).show(getSupportFragmentManager());
    }
}
