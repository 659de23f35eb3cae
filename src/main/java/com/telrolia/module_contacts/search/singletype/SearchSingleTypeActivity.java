/*
 * Searches contacts of one kind (people, departments or both, from the "type" intent extra) and
 * shows the paged results. Each search disposes the previous Rx subscription, builds a new Pager
 * whose factory creates a ContactsSearchSource for the trimmed keyword and kind, and submits each
 * PagingData to SearchResultAdapter. The presenter's showSearchEntry and hideSearchEntry callbacks
 * decide whether a search runs on every edit (searchMode 0) or only from the keyboard's search
 * action (searchMode 1). A load-state listener switches the loading and error layouts. A keyboard
 * listener resizes the loading layout and shifts the error layout to fit above the keyboard, while
 * row clicks open the person route or DepActivity.
 */
package com.telrolia.module_contacts.search.singletype;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.rxjava2.PagingRx;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.dep.DepActivity;
import com.telrolia.widget.view.AlphaImageButton;

import app.core2.AppContext;
import app.core2.MainTabConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import contacts3.ContactsPresenter;
import contacts3.ContactsView;
import router.Router2;
import app.contacts2.ContactsSearchSource;
import app.contacts2.FooterAdapter;
import util.KeyboardUtil;
import util.ScreenUtils;
import util.StatusBarUtil;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SearchSingleTypeActivity extends BaseActivity<ContactsPresenter> implements TextWatcher, ContactsView, SearchResultAdapter.ItemClickListener, View.OnClickListener {

    private EditText searchEditText;
    private RecyclerView recyclerView;
    private AlphaImageButton clearButton;
    private LinearLayoutManager layoutManager;
    //0：输入即搜索；1：点击键盘搜索键时搜索
    private int searchMode = 0;
    //加载布局
    private View loadingView;
    //地址类型，0表示通讯人员，1表示通讯部门，2表示通讯录（人员和部门）
    private int contactType = 2;
    private int initialType = 1;

    private SearchResultAdapter adapter;
    /**
     * The paging source most recently created by the pager factory; kept so the next search can
     * invalidate it.
     */
    private ContactsSearchSource query;
    /**
     * Subscription to the current Pager's flowable; replaced by each search and disposed in
     * onDestroy.
     */
    private Disposable disposable;
    private LinearLayout errorLayout;
    /**
     * Stays 0 until the runnable posted in initKeyboardListener runs after the first layout pass.
     */
    private int contentTopOffset;//错误布局底部位置+标题栏的高度

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 改变状态栏颜色
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(AppContext.getContext(), R.color.contacts_search_topbar_bg));
        //设置状态栏图标颜色
        StatusBarUtil.setStatusBarLightMode(this);
        // The presenter is attached before the views exist; its first call comes from initData,
        // after initViews has set searchEditText, which showSearchEntry and hideSearchEntry write
        // to.
        mPresenter = new ContactsPresenter();
        mPresenter.attachView(this);
        setContentView(R.layout.contacts_activity_search_singletype);
        initViews();
        initData();
    }

    private void initTopBar() {
        View topBar = findViewById(R.id.topBarContainer);
        // 状态栏高度作为top padding
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        topBar.setPadding(0, statusBarHeight, 0, 0);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
    }

    private void initViews() {
        loadingView = findViewById(R.id.loadingLayout);
        searchEditText = findViewById(R.id.etSearch);
        clearButton = findViewById(R.id.btnClear);
        clearButton.setOnClickListener(this);
        // Read before updateTypeLabel and before any search, since both branch on it; a missing
        // extra gives 2, people and departments together.
        contactType = getIntent().getIntExtra("type", 2);
        initTopBar();
        initKeyboardListener();//键盘监听
        updateTypeLabel();
        initSearchInput();
    }

    private void initSearchInput() {
        // Starts with no IME action, matching the type-as-you-search default of searchMode 0.
        searchEditText.setImeOptions(EditorInfo.IME_NULL);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed: a blank or whitespace-only query shows a
                // toast instead of searching, and returning true stops further handling of the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                        search();
                    } else {
                        showToast("请输入需要搜索的内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only type 0 shows the person label; 1 and the combined type 2 both show the department
     * label.
     */
    private void updateTypeLabel() {
        TextView typeView = findViewById(R.id.tvType);
        if (contactType == 0) {
            typeView.setText(getString(R.string.contacts_person));
        } else {
            typeView.setText(getString(R.string.contacts_dep));
        }
    }

    /**
     * Setting restored text from the "searchInput" extra fires afterTextChanged, so in mode 0 that
     * edit starts the first search; the cursor is then moved to the end.
     */
    private void initData() {
        mPresenter.updateSearchVisibility();
        String searchText = getIntent().getStringExtra("searchInput");
        if (!TextUtils.isEmpty(searchText)) {
            searchEditText.setText(searchText);
            searchEditText.setSelection(searchText.length());
        }
        initRecyclerView();
        // An explicit search here runs only when no text was restored and mode 1 is on, so it
        // searches with an empty keyword.
        if (TextUtils.isEmpty(searchText) && searchMode != 0) {
            search();
        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recList);
        recyclerView.setHasFixedSize(true);
        // 使用一个线性的LayoutManager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter();
        adapter.setListener(this);
        adapter.addLoadStateListener(stateObserver);
        adapter.addLoadStateListener(stateObserver);
        // withLoadStateFooter adds a footer driven by the append load state; its button calls
        // adapter.retry to repeat the failed page load.
        recyclerView.setAdapter(adapter.withLoadStateFooter(new FooterAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.retry();
            }
        })));
    }

    @Override
    public void onBackPressed() {
        // Finishes through any exit transition instead of a plain finish.
        finishAfterTransition();
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Tears down the previous search (invalidates its source, refreshes the adapter, disposes its
     * subscription) and then starts a new Pager for the current trimmed keyword.
     */
    private void search() {
        if (query != null) {
            query.invalidate();
        }
        if (adapter != null) {
            adapter.refresh();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        final String keyword = searchEditText.getText().toString().trim();
        final String type;
        // Maps contactType to the kind string given to the search source: 0 gives "users", 1 gives
        // "department", anything else gives "all".
        if (contactType == 0) {
            type = "users";
        } else if (contactType == 1) {
            type = "department";
        } else {
            type = "all";
        }
        // Pages of 40 items. The factory runs each time the Pager needs a new source, such as
        // after invalidate or refresh, and stores it in query. Subscription happens on the io
        // scheduler and PagingData is delivered on the main thread.
        disposable = PagingRx.getFlowable(new Pager<>(new PagingConfig(40), new Function0<PagingSource<Integer, Map<String, Object>>>() {
            @Override
            public PagingSource<Integer, Map<String, Object>> invoke() {
                query = new ContactsSearchSource(keyword, type);
                return query;
            }
        })).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<PagingData<Map<String, Object>>>() {
                    @Override
                    public void accept(PagingData<Map<String, Object>> pagingData) throws Exception {
                        // Each new PagingData replaces the one the adapter was showing; passing
                        // the activity lifecycle ties its collection to this screen.
                        adapter.submitData(getLifecycle(), pagingData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Non-null data is routed by contactType, 0 to users and anything else to departments. Null
     * data tears down the paging chain and rebuilds the list with a new adapter and listeners.
     */
    @Override
    public void showContacts(Contacts contacts) {//contacts搜索框里查询的结果
        if (contacts.getData() != null) {
            if (contactType == 0) {
                showUsers(contacts.getData().getUsers());
            } else {//显示部门
                showDepartments(contacts.getData().getDepartments());
            }
        } else {
            if (disposable != null) {
                disposable.dispose();
            }
            if (adapter != null) {
                adapter.refresh();
            }
            if (query != null) {
                query.invalidate();
            }
            initRecyclerView();
        }
    }

    private void showUsers(List<Contacts.DataBean.UserBean> users) {

    }

    private void showDepartments(List<Contacts.DataBean.DepartmentBean> departmentBeans) {

    }

    /**
     * Reacts only to the refresh state. While a refresh loads, mode 0 shows the loading layout and
     * mode 1 calls showProgress; once it ends either indicator is hidden, then an Error shows the
     * error frame and any other state restores the list.
     */
    private final Function1<CombinedLoadStates, Unit> stateObserver = new Function1<CombinedLoadStates, Unit>() {
        @Override
        public Unit invoke(CombinedLoadStates combinedLoadStates) {
            LoadState refresh = combinedLoadStates.getRefresh();
            if (refresh instanceof LoadState.Loading) {
                if (searchMode == 0) {
                    showContent();
                } else {
                    showProgress();
                }
            } else {
                if (searchMode == 0) {
                    hideContent();
                } else {
                    hideProgress();
                }
                if (refresh instanceof LoadState.Error) {
                    showError();
                } else {
                    hideEmptyView();
                }
            }
            return null;
        }
    };

    /**
     * Switches to keyboard-action mode: edits stop searching, and the IME offers a search action
     * that onEditorAction handles.
     */
    @Override
    public void showSearchEntry() {
        searchMode = 1;
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Back to type-as-you-search mode with no IME action.
     */
    @Override
    public void hideSearchEntry() {
        searchMode = 0;
        searchEditText.setImeOptions(EditorInfo.IME_NULL);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Non-empty text shows the clear button and, in mode 0, runs a full search on every edit, each
     * one disposing the last. Empty text hides the button and cancels the presenter request,
     * leaving the paged results as they are.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            clearButton.setVisibility(View.VISIBLE);
            //输入即搜索模式下立即查询
            if (searchMode == 0) {
                search();
            }
        } else {
            clearButton.setVisibility(View.GONE);
            mPresenter.cancelRequest();
        }
    }

    /**
     * Passes only the user ID, under "personId", to the contacts route named by the main tab
     * config.
     */
    @Override
    public void onPersonClick(Contacts.DataBean.UserBean user) {
        //通过路由携带人员ID跳转
        Bundle bundle = new Bundle();
        bundle.putString("personId", user.getUserId());
        Router2.build(MainTabConfig.instance.getContactsRoute()).putExtras(bundle).start();
    }

    /**
     * Opens DepActivity with the department name as "title" and its ID as "depId".
     */
    @Override
    public void onDepartmentClick(Contacts.DataBean.DepartmentBean department) {
        Intent intent = new Intent(this, DepActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", department.getDepName());
        bundle.putString("depId", department.getDepId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * flError and llContainer are switched as a pair so only one of them shows; hideEmptyView
     * reverses both.
     */
    @Override
    public void showError() {
        findViewById(R.id.flError).setVisibility(View.VISIBLE);
        findViewById(R.id.llContainer).setVisibility(View.GONE);
    }

    /**
     * Shows the loading layout; stateObserver calls it while a refresh loads in mode 0, and
     * hideContent hides it.
     */
    @Override
    public void showContent() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        findViewById(R.id.flError).setVisibility(View.GONE);
        findViewById(R.id.llContainer).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Cancel finishes with RESULT_OK, back goes through onBackPressed for the transition, and
        // clear empties the text, which also runs the empty branch of afterTextChanged.
        int id = v.getId();
        if (id == R.id.tvCancel) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.btnClear) {
            searchEditText.setText("");
            mPresenter.cancelRequest();
        }
    }

    private void initKeyboardListener() {
        errorLayout = (LinearLayout) findViewById(R.id.llError);
        // Posted so it runs after layout, when getBottom has a measured value.
        errorLayout.post(new Runnable() {
            @Override
            public void run() {
                //记录错误布局底部位置加上标题栏高度
                int top = errorLayout.getBottom() + getResources().getDimensionPixelSize(R.dimen.base_titlebar_height);
                contentTopOffset = top;
            }
        });
        KeyboardUtil.setKeyboardListener(this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                adjustLayoutForKeyboard(keyboardHeight, false);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                adjustLayoutForKeyboard(keyboardHeight, true);
            }
        });
    }

    /**
     * Fits the views into the height left above the keyboard. Example: screen 2000 px, keyboard
     * 800 px and density 3 leave 1200 px, so loadingView gets 1200 - 135 = 1065. With a 75 px
     * status bar and contentTopOffset 1300, deltaY = 1200 - 75 - 1300 = -175, so while the
     * keyboard shows the error layout moves up 175 px, and on hide it returns to 0.
     */
    private void adjustLayoutForKeyboard(int keyboardHeight, boolean isShow) {
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int rlParmasHeight = screenHeight - keyboardHeight;
        ViewGroup.LayoutParams lp = loadingView.getLayoutParams();
        // Subtracts 45 dp converted to pixels from the remaining height.
        lp.height = rlParmasHeight - (int) (getResources().getDisplayMetrics().density * 45);
        loadingView.setLayoutParams(lp);
        int deltaY = rlParmasHeight - StatusBarUtil.getStatusBarHeight(this) - contentTopOffset;
        // A non-negative deltaY leaves the error layout's translation as it was.
        if (deltaY < 0) {
            if (isShow) {
                ViewCompat.setTranslationY(errorLayout, -Math.abs(deltaY));
            } else {
                ViewCompat.setTranslationY(errorLayout, 0);
            }
        }
    }
}
