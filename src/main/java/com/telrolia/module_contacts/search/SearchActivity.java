/*
 * Contact search screen: text typed into the search field goes to ContactsPresenter.loadContacts,
 * and the view callbacks draw up to three matching people and three departments. Each section has
 * a "more" row that opens SearchSingleTypeActivity for that type. searchType, switched by
 * showSearchEntry and hideSearchEntry, decides whether a search runs on every text change (0) or
 * only on the keyboard search action (1). depUrl and personUrl are read from the launching intent
 * and passed on to every load and every person navigation. A keyboard listener resizes the loading
 * area and shifts the error block up when the keyboard would cover it.
 */
package com.telrolia.module_contacts.search;

import androidx.core.app.ActivityOptionsCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.ecloudbase.widget.textview.CircleNameTextView;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.dep.DepActivity;
import com.telrolia.module_contacts.search.singletype.SearchSingleTypeActivity;
import com.telrolia.widget.view.AlphaImageButton;

import util.KeyboardUtil;
import util.StatusBarHelper;
import util.ScreenUtils;

import contacts3.ContactsPresenter;
import contacts3.ContactsView;

import androidx.core.content.ContextCompat;

import app.core2.AppContext;
import app.core2.MainTabConfig;

import router.Router2;

import java.util.List;

/**
 * Registered under this route path so other modules can open the screen by path rather than by
 * class.
 */
@Router(path = "/contacts/search")
public class SearchActivity extends BaseActivity<ContactsPresenter> implements TextWatcher, ContactsView, View.OnClickListener {
    public EditText searchEdit;
    public AlphaImageButton clearButton;
    public View loadingView;
    public LinearLayout errorLayout;

    /**
     * Passed as the first argument of every loadContacts call; stays null when the intent has no
     * extras.
     */
    public String depUrl;
    /**
     * Only forwarded in the bundle built by personClickListener.
     */
    public String personUrl;

    //0:输入时搜索    1:点击搜索键时搜索
    public int searchType = 0;

    /**
     * Set by the runnable posted in setupLayoutListeners; it stays 0 until that runs, so an
     * earlier keyboard event measures against 0.
     */
    public int topOffset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached before initViews and initData, because initData
        // calls it and the input listeners call it on later events.
        mPresenter = new ContactsPresenter();
        mPresenter.attachView(this);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(AppContext.getApplication(), R.color.contacts_search_topbar_bg));
        StatusBarHelper.applyStatusBarStyle(this);
        // The layout must be set before initViews, since every findViewById lookup depends on it.
        setContentView(R.layout.contacts_activity_search);
        initViews();
        initData();
    }

    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            depUrl = bundle.getString("dep_url");
            personUrl = bundle.getString("personurl");
        }
        // The presenter picks the search mode here; showSearchEntry and hideSearchEntry are the
        // view methods that switch searchType and the keyboard action.
        mPresenter.updateSearchVisibility();
    }

    public final void initTopBar() {
        // The top bar is padded by the status bar height so its content starts below the status
        // bar, which is drawn in the same color.
        findViewById(R.id.topBarContainer).setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    public final void initViews() {
        loadingView = findViewById(R.id.loadingLayout);
        searchEdit = findViewById(R.id.etSearch);
        clearButton = findViewById(R.id.btnClear);
        clearButton.setOnClickListener(this);
        initTopBar();
        setupLayoutListeners();
        setupSearchInput();
    }

    public final void setupSearchInput() {
        // Starts with no keyboard action; showSearchEntry may later switch it to
        // IME_ACTION_SEARCH.
        searchEdit.setImeOptions(0);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /*判断是否是搜索键*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so whitespace-only input counts as empty and shows the
                    // toast. The action is consumed (true) either way, and other actions return
                    // false so the default handling still runs.
                    String search = searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)) {
                        mPresenter.loadContacts(depUrl, "all", search, 1, searchType);
                    } else {
                        showToast("请输入需要搜索的内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public final void setupLayoutListeners() {
        errorLayout = findViewById(R.id.llError);
        // Posted so it runs after errorLayout is laid out and getBottom holds a real value.
        // Example: bottom 600px plus a 96px title bar gives topOffset 696.
        errorLayout.post(new Runnable() {
            @Override
            public void run() {
                topOffset = errorLayout.getBottom() + getResources().getDimensionPixelSize(R.dimen.base_titlebar_height);
            }
        });
        KeyboardUtil.setKeyboardListener(this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyBoardHeight) {
                adjustForKeyboard(keyBoardHeight, false);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                adjustForKeyboard(keyboardHeight, true);
            }
        });
    }

    /**
     * The loading view height becomes screen height minus keyboard height minus 45dp. Example:
     * screen 2000, keyboard 800 and density 3 give 2000-800-135 = 1065. Then availableHeight =
     * 1200 - status bar 75 - topOffset 1300 = -175, so the error block moves up 175px while shown
     * and returns to 0 when hidden. When availableHeight is non-negative the method returns early
     * and leaves any earlier translation unchanged.
     */
    public final void adjustForKeyboard(int keyBoardHeight, boolean show) {
        int screenHeight = ScreenUtils.getScreenHeight(this);
        ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
        int contentHeight = screenHeight - keyBoardHeight;
        int pixels = (int) (45 * getResources().getDisplayMetrics().density);
        layoutParams.height = contentHeight - pixels;
        loadingView.setLayoutParams(layoutParams);

        int availableHeight = contentHeight - StatusBarHelper.getStatusBarHeight(this) - topOffset;
        if (availableHeight >= 0) {
            return;
        }

        int moveUp = Math.abs(availableHeight);
        if (show) {
            ViewCompat.setTranslationY(errorLayout, -moveUp);
        } else {
            ViewCompat.setTranslationY(errorLayout, 0);
        }

    }


    /**
     * Each section hides itself when its list is null or empty, so an empty result hides both.
     */
    @Override
    public void showContacts(Contacts contacts) {
        //展示联系人
        showPersons(contacts);
        //展示部门
        showDeps(contacts);
    }

    @Override
    public void hideEmptyView() {
        // INVISIBLE keeps the error block's space in the layout, unlike the GONE used for both
        // sections in showError.
        findViewById(R.id.flError).setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError() {
        findViewById(R.id.flError).setVisibility(View.VISIBLE);
        findViewById(R.id.llPersonContainer).setVisibility(View.GONE);
        findViewById(R.id.llDepContainer).setVisibility(View.GONE);
    }

    @Override
    public void showSearchEntry() {
        // In mode 1, afterTextChanged no longer loads on every edit; only the keyboard search
        // action does.
        searchType = 1;
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    public void hideSearchEntry() {
        searchType = 0;
        searchEdit.setImeOptions(EditorInfo.IME_NULL);
    }

    @Override
    public void showContent() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Holds the full user list from the latest non-empty result, not only the three rows shown. An
     * empty result leaves the previous list in place, and because the field is static it is shared
     * by every instance.
     */
    public static List<Contacts.DataBean.UserBean> userList;

    public final void showPersons(Contacts contacts) {

        final LinearLayout llPersonContainer = findViewById(R.id.llPersonContainer);
        if (contacts != null
                && contacts.getData() != null
                && contacts.getData().getUsers() != null
                && contacts.getData().getUsers().size() != 0) {

            userList = contacts.getData().getUsers();
            llPersonContainer.setVisibility(View.VISIBLE);
            llPersonContainer.findViewById(R.id.llMorePerson).setOnClickListener(this);
            LinearLayout llPersonListContainer = llPersonContainer.findViewById(R.id.llPersonListContainer);
            // Old rows are removed first so repeated searches don't stack rows.
            llPersonListContainer.removeAllViewsInLayout();
            LayoutInflater inflater = LayoutInflater.from(this);
            int size = contacts.getData().getUsers().size();
            // "More" appears only above three results; for example, 5 users give 3 rows plus the
            // "more" row.
            if (size <= 3) {
                llPersonContainer.findViewById(R.id.llMorePerson).setVisibility(View.GONE);
            } else {
                llPersonContainer.findViewById(R.id.llMorePerson).setVisibility(View.VISIBLE);
            }
            for (int i = 0, length = Math.min(size, 3); i < length; i++) {
                final Contacts.DataBean.UserBean userBean = contacts.getData().getUsers().get(i);
                // A divider view goes before each item, so three items add six children.
                View line = new View(this);
                line.setBackgroundResource(R.drawable.base_line_gray);
                llPersonListContainer.addView(line);
                View itemView = inflater.inflate(R.layout.contacts_item_search_person, null, false);
                itemView.setOnClickListener(personClickListener);
                itemView.setBackgroundResource(R.drawable.base_selector_background);
                // The bean is stored as the tag so personClickListener can read the clicked user
                // back.
                itemView.setTag(userBean);

                CircleNameTextView ctvName = itemView.findViewById(R.id.ctvName);
                ctvName.setOriText(userBean.getRealName());
                ctvName.setSexText(userBean.getSex());

                TextView tvName = itemView.findViewById(R.id.tvName);
                tvName.setText(userBean.getRealName());

                TextView tvDep = itemView.findViewById(R.id.tvDep);
                String depname = buildDepNames(userBean);
                if (TextUtils.isEmpty(depname)) {
                    tvDep.setVisibility(View.GONE);
                } else {
                    tvDep.setVisibility(View.VISIBLE);
                    tvDep.setText(depname);
                }
                llPersonListContainer.addView(itemView);
            }
        } else {
            llPersonContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Joins each department's full name with "、" and drops the trailing separator; for example,
     * "A/B" and "C" become "A/B、C". Returns an empty string when the list is null or empty, which
     * hides tvDep.
     */
    public final String buildDepNames(Contacts.DataBean.UserBean userBean) {
        List<Contacts.DataBean.DepartmentBean> departments = userBean.getDepartments();
        String depName = "";
        if (departments != null && userBean.getDepartments().size() != 0) {
            for (Contacts.DataBean.DepartmentBean department : userBean.getDepartments()) {
                depName += department.getFullDepName() + "、";
            }
            if (depName.length() > 0) {
                depName = depName.substring(0, depName.length() - 1);
            }
        }
        return depName;
    }

    /**
     * Same rules as userList, for departments.
     */
    public static List<Contacts.DataBean.DepartmentBean> departmentList;

    public final void showDeps(Contacts contacts) {
        final LinearLayout llDepContainer = findViewById(R.id.llDepContainer);
        if (contacts != null
                && contacts.getData() != null
                && contacts.getData().getDepartments() != null
                && contacts.getData().getDepartments().size() != 0) {

            departmentList = contacts.getData().getDepartments();
            llDepContainer.setVisibility(View.VISIBLE);
            llDepContainer.findViewById(R.id.llMoreDep).setOnClickListener(this);
            LinearLayout llDepListContainer = llDepContainer.findViewById(R.id.llDepListContainer);
            llDepListContainer.removeAllViewsInLayout();
            LayoutInflater inflater = LayoutInflater.from(this);
            int size = contacts.getData().getDepartments().size();
            if (size <= 3) {
                llDepContainer.findViewById(R.id.llMoreDep).setVisibility(View.GONE);
            } else {
                llDepContainer.findViewById(R.id.llMoreDep).setVisibility(View.VISIBLE);
            }

            for (int i = 0, length = Math.min(size, 3); i < length; i++) {
                final Contacts.DataBean.DepartmentBean departmentBean = contacts.getData().getDepartments().get(i);

                View line = new View(this);
                line.setBackgroundResource(R.drawable.base_line_gray);
                llDepListContainer.addView(line);

                View itemView = inflater.inflate(R.layout.contacts_item_search_dep, null, false);
                itemView.setOnClickListener(depClickListener);
                itemView.setBackgroundResource(R.drawable.base_selector_background);
                itemView.setTag(departmentBean);

                TextView tvDepName = itemView.findViewById(R.id.tvDepName);
                tvDepName.setText(departmentBean.getDepName());

                TextView tvDeps = itemView.findViewById(R.id.tvDeps);
                // Only the empty case sets visibility; otherwise the row relies on the freshly
                // inflated layout's default visibility.
                if (TextUtils.isEmpty(departmentBean.getFullDepName())) {
                    tvDeps.setVisibility(View.GONE);
                } else {
                    tvDeps.setText(departmentBean.getFullDepName());
                }

                llDepListContainer.addView(itemView);
            }
        } else {
            llDepContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Unlike the loads, this key is not trimmed before it is passed on.
        String searchKey = "";
        if (!TextUtils.isEmpty(searchEdit.getText())) {
            searchKey = searchEdit.getText().toString();
        }
        if (id == R.id.llMorePerson) {
            /*人员点击更多*/
            Intent intent = new Intent(SearchActivity.this, SearchSingleTypeActivity.class);
            // The search bar is shared under "share_search" so it animates into the next screen.
            ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, findViewById(R.id.llSearch), "share_search");
            intent.putExtra("searchInput", searchKey);
            // type 0 lists people and type 1 lists departments. The request code matches the type,
            // though onActivityResult checks only the result code.
            intent.putExtra("type", 0);
            startActivityForResult(intent, 0, transitionOptions.toBundle());
        } else if (id == R.id.llMoreDep) {
            /*部门更多点击*/
            Intent intent = new Intent(SearchActivity.this, SearchSingleTypeActivity.class);
            ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, findViewById(R.id.llSearch), "share_search");
            intent.putExtra("searchInput", searchKey);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1, transitionOptions.toBundle());
        } else if (id == R.id.tvCancel) {
             /*点击返回*/
            onBackPressed();
        } else if (id == R.id.btnClear) {
            /*如果清除*/
            searchEdit.setText("");
            // setText("") already fires afterTextChanged with empty text, which cancels too, so
            // the request is cancelled twice.
            mPresenter.cancelRequest();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The emptiness check uses the untrimmed text, so whitespace shows the clear button and,
        // in mode 0, loads with an empty trimmed query.
        if (!TextUtils.isEmpty(s)) {
            clearButton.setVisibility(View.VISIBLE);
            if (searchType == 0) {
                mPresenter.loadContacts(depUrl, "all", s.toString().trim(), 1, searchType);
            }
        } else {
            clearButton.setVisibility(View.GONE);
            mPresenter.cancelRequest();
        }
    }

    /**
     * Reads the UserBean tag set in showPersons and opens the route from MainTabConfig with the
     * person id and personUrl.
     */
    public View.OnClickListener personClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Contacts.DataBean.UserBean userBean = (Contacts.DataBean.UserBean) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("personId", userBean.getUserId());
            bundle.putString("personurl", personUrl);
            Router2.build(MainTabConfig.instance.getContactsRoute()).putExtras(bundle).start();
        }
    };

    /**
     * Reads the DepartmentBean tag set in showDeps and opens DepActivity titled with the
     * department name.
     */
    public View.OnClickListener depClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Contacts.DataBean.DepartmentBean bean = (Contacts.DataBean.DepartmentBean) v.getTag();
            Intent intent = new Intent(SearchActivity.this, DepActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.getDepName());
            bundle.putString("depId", bean.getDepId());
            intent.putExtras(bundle);
            SearchActivity.this.startActivity(intent);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the single-type screen returns RESULT_OK, this screen closes as well; any other
        // result keeps it open.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // finishAfterTransition lets the shared-element return animation play; the cancel button
        // also goes through here.
        finishAfterTransition();
    }

    @Override
    public void onDestroy() {
        // The watcher is removed before super.onDestroy so text events after teardown don't reach
        // the presenter.
        searchEdit.removeTextChangedListener(this);
        super.onDestroy();
    }

}
