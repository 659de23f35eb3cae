/*
 * Shows the top-level contacts list with pull-to-refresh, a search entry and a no-data state, and
 * sends row clicks to department or person screens. onCreateView attaches a ContactsPresenter and
 * starts a refresh. The refresh callback asks the presenter to load contacts from depUrl, and
 * results come back through the ContactsView methods showContacts, showNoData and hideNoData.
 * depUrl and personUrl are set by the hosting activity and passed on to each screen this fragment
 * opens.
 */
package com.telrolia.module_contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.MainTabConfig;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.dep.DepActivity;
import com.telrolia.module_contacts.search.SearchActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import contacts.ContactsPresenter;
import contacts.ContactsView;

import java.util.List;
import java.util.Map;

import router.Router2;

import util.StatusBarHelper;

@Router(path = "/contacts/entry")
public class ContactsFragment extends BaseFragment<ContactsPresenter> implements ContactsView, View.OnClickListener, ContactsAdapter.OnContactClickListener, OnRefreshListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is attached before the first refresh, so the load started below has a view
        // to report to.
        mPresenter = new ContactsPresenter();
        mPresenter.attachView(this);
        View view = inflater.inflate(R.layout.contacts_fragment_contacts, null, false);
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        initViews(view);
        // initViews must run first, because this uses the refreshLayout field it assigns. The
        // refresh reaches onRefresh, which reads depUrl at that moment rather than now.
        refreshLayout.autoRefresh();
        return view;
    }

    public final void initViews(View view) {
        view.findViewById(R.id.tvTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        initTopBar(view);
        initRefreshLayout(view);
        initSearch(view);
        initRecyclerView(view);
        initNoDataView(view);
    }

    public final void initTopBar(View view) {
        View topBar = view.findViewById(R.id.topBar);
        ViewGroup.LayoutParams layoutParams = topBar.getLayoutParams();
        // The top bar grows by the status bar height and pads its content down by the same amount.
        // For example, a 48px title bar and a 24px status bar give 72px with 24px of top padding.
        layoutParams.height = view.getContext().getResources().getDimensionPixelSize(R.dimen.base_titlebar_height) + StatusBarHelper.getStatusBarHeight(view.getContext());
        topBar.setPadding(0, StatusBarHelper.getStatusBarHeight(view.getContext()), 0, 0);
    }

    public SmartRefreshLayout refreshLayout;

    public final void initRefreshLayout(View view) {
        refreshLayout = view.findViewById(R.id.srlContact);
        refreshLayout.setEnableOverScrollDrag(true);
        // Both a pull gesture and autoRefresh arrive at onRefresh through this listener.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
    }

    public LinearLayout noDataLayout;

    public final void initNoDataView(View view) {
        noDataLayout = view.findViewById(R.id.llNodata);
        View refreshView = noDataLayout.findViewById(R.id.tvRefresh);
        refreshView.setOnClickListener(this);
    }

    public RecyclerView recyclerView;
    public ContactsAdapter adapter;

    public final void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recContacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new ContactsAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    public final void initSearch(View view) {
        View searchView = view.findViewById(R.id.llSearch);
        searchView.setOnClickListener(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContacts(List<Map<String, Object>> data) {
        // Both result callbacks close the refresh animation and keep pulling enabled, so the user
        // can refresh again after data or after an empty result.
        refreshLayout.finishRefresh(true);
        refreshLayout.setEnableRefresh(true);
        adapter.setData(data);
    }

    @Override
    public void showNoData() {
        refreshLayout.finishRefresh(true);
        refreshLayout.setEnableRefresh(true);
        // Swaps the list for the no-data panel, whose refresh text starts a new refresh through
        // onClick.
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoData() {
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One handler serves the search bar, the no-data refresh text and the back button, told
        // apart by view id.
        if (id == R.id.llSearch) {
            //搜索
            Intent intent = new Intent(v.getContext(), SearchActivity.class);
            Bundle bundle = new Bundle();
            // Search receives both URLs under the keys dep_url and personurl, and the search bar
            // is shared with the new screen under the transition name share_search.
            bundle.putString("dep_url", depUrl);
            bundle.putString("personurl", personUrl);
            intent.putExtras(bundle);
            ContactsFragment.this.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, "share_search").toBundle());
        } else if (id == R.id.tvRefresh) {
            refreshLayout.autoRefresh();
        } else if (id == R.id.btnBack) {
            Activity activity = requireActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onGroupClick() {
    }

    @Override
    public void onDepClick(Contacts.DataBean.DepartmentBean dep, View view) {
        //含有depUrl路由参数
        Intent intent = new Intent(getActivity(), DepActivity.class);
        Bundle bundle = new Bundle();
        // DepActivity gets the department's name as its title, its id, and both URLs under the
        // same keys that search uses.
        bundle.putString("title", dep.getDepName());
        bundle.putString("depId", dep.getDepId());
        bundle.putString("dep_url", depUrl);
        bundle.putString("personurl", personUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onPersonClick(Contacts.DataBean.UserBean user, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("personId", user.getUserId());
        bundle.putString("personurl", personUrl);
        // Person details open through whatever route MainTabConfig names for contacts, carrying
        // the user's id and the person URL.
        Router2.build(MainTabConfig.instance.getContactsRoute())
                .putExtras(bundle)
                .start();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    public final void loadData() {
        // depUrl is passed as it stands, so it is null if the host never called setDepUrl.
        mPresenter.loadContacts(depUrl);
    }

    /**
     * Department-list endpoint, set by the hosting activity and passed on to the search and
     * department screens.
     */
    public String depUrl;
    /**
     * People endpoint: this screen's own load never reads it, but it is passed to the search,
     * department and person screens.
     */
    public String personUrl;

    public void setDepUrl(String depUrl) {
        this.depUrl = depUrl;
    }

    public void setPersonUrl(String personUrl) {
        this.personUrl = personUrl;
    }
}
