package com.telrolia.module_contacts.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.ecloudbase.widget.textview.CircleNameTextView;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.api.bean.Person;

import account.SelectedOrgInfo;
import app.core2.AppContext;
import app.retry.DataTransformer;
import contacts.api.ContactsApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import network.ApiManager;

/**
 * 联系人详情：姓名、部门与岗位、电话，可拨打电话或发短信。
 * Extras: personId (the person's userId) and personurl (the person endpoint of the list it was
 * opened from; none: the organisation's own).
 */
@Router(path = "/contacts/person")
public class PersonActivity extends BaseActivity {

    /**
     * Kept so onDestroy can dispose the request, so that no response is handled after the activity
     * is gone.
     */
    public Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_activity_person);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String url = extras.getString("personurl");
        // With no personurl, the organisation's own endpoint is built by putting the app version
        // in place of the @ in the path. Example: version 3 gives
        // /ecloud/api/v3/appcontacts/department/user.
        if (TextUtils.isEmpty(url)) {
            String version = "" + AppContext.getAccountProvider().getEpAppVersion();
            url = SelectedOrgInfo.getApiUrl() + "/ecloud/api/v@/appcontacts/department/user".replace("@", version);
        }
        showProgress();
        // The request runs on the io scheduler, and results come back on the main thread, where
        // the views are changed.
        disposable = ApiManager.getInstance().create(ContactsApi.class)
                .getPerson(url, extras.getString("personId"), SelectedOrgInfo.getUserId(), SelectedOrgInfo.getSysId())
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.<Person>create(AppContext.getApplication()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Person>() {
                    @Override
                    public void accept(Person person) throws Exception {
                        hideProgress();
                        // A response whose data is null also ends in the not-found state.
                        showPerson(person.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure shows the same not-found state as a missing contact.
                        throwable.printStackTrace();
                        hideProgress();
                        showPerson(null);
                    }
                });
    }

    public final void showPerson(Contacts.DataBean.UserBean user) {
        // For a null user only the name line speaks, saying the contact was not found, and the
        // detail block is hidden.
        if (user == null) {
            ((TextView) findViewById(R.id.tvName)).setText("未找到该联系人");
            findViewById(R.id.llPersonContainer).setVisibility(View.GONE);
            return;
        }
        ((CircleNameTextView) findViewById(R.id.ctvName)).setOriText(user.getRealName());
        ((CircleNameTextView) findViewById(R.id.ctvName)).setSexText(user.getSex());
        ((TextView) findViewById(R.id.tvName)).setText(user.getRealName());
        // 部门与岗位：“部门 岗位”，多个部门之间用“、”分隔
        StringBuilder deps = new StringBuilder();
        if (user.getDepartments() != null) {
            for (Contacts.DataBean.DepartmentBean department : user.getDepartments()) {
                // The separator goes before every department except the first. Example: department
                // A with post P and department B without a post give "A P、B".
                if (deps.length() > 0) {
                    deps.append("、");
                }
                deps.append(department.getDepName());
                if (!TextUtils.isEmpty(department.getUpost())) {
                    deps.append(" ").append(department.getUpost());
                }
            }
        }
        ((TextView) findViewById(R.id.tvDeps)).setText(deps.toString());
        // Declared final so the dial and message listeners below can capture the number that is
        // shown.
        final String phone = user.getTelephone();
        ((TextView) findViewById(R.id.tvPhoneNum)).setText(phone);
        // 隐藏或打码的号码不能拨打
        boolean callable = !TextUtils.isEmpty(phone) && !phone.contains("*") && user.getIsHidePhone() != 1;
        findViewById(R.id.imgCallPhone).setVisibility(callable ? View.VISIBLE : View.GONE);
        findViewById(R.id.imgSendMessage).setVisibility(callable ? View.VISIBLE : View.GONE);
        findViewById(R.id.imgCallPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
        findViewById(R.id.imgSendMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
