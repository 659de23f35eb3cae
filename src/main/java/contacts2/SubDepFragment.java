/*
 * Shows one department's members and sub-departments in a refreshable list, and opens the search,
 * sub-department and person screens. The arguments bundle supplies dep_url, depId and personurl.
 * The same dep_url and depId serve the first load, the retry button and pull-to-refresh, and are
 * forwarded to child screens. Loads go to ContactsPresenter, which calls back through the
 * ContactsView methods to fill the adapter and switch between the list and the empty view.
 */
package contacts2;

import androidx.core.app.ActivityOptionsCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.module_contacts.ContactsAdapter;
import com.telrolia.module_contacts.R;
import com.telrolia.module_contacts.api.bean.Contacts;
import com.telrolia.module_contacts.dep.DepActivity;
import com.telrolia.module_contacts.search.SearchActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import app.core2.MainTabConfig;

import router.Router2;

public class SubDepFragment extends BaseFragment<ContactsPresenter> implements ContactsView, View.OnClickListener, ContactsAdapter.OnContactClickListener, OnRefreshListener {
    public SmartRefreshLayout refreshLayout;
    public View emptyView;

    public ContactsAdapter adapter;

    public Bundle arguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty bundle so later getString calls always have a bundle. Missing
        // keys then return null, and a null dep_url makes the model build its default department
        // URL.
        arguments = getArguments() == null ? new Bundle() : getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created and attached here because the first load below needs it.
        mPresenter = new ContactsPresenter();
        mPresenter.attachView(this);
        View view = inflater.inflate(R.layout.contacts_fragment_subdep, null, false);

        // Views must exist before loading, since the presenter's callbacks use refreshLayout,
        // adapter and emptyView.
        initViews(view);
        String dep_url = arguments.getString("dep_url");
        // The first load is not a refresh, so the presenter shows its progress view.
        loadContacts(dep_url, arguments.getString("depId"),
                false);

        return view;
    }

    public final void initViews(View view) {
        initRefresh(view);
        initSearch(view);
        initRecycler(view);
        initEmptyView(view);
    }

    public final void initRefresh(View view) {
        refreshLayout = view.findViewById(R.id.srlSubDep);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
    }

    public final void initSearch(View view) {
        view.findViewById(R.id.llSearch).setOnClickListener(this);
    }

    public final void initRecycler(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recContacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new ContactsAdapter();
        // The fragment receives department and person taps through this listener.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    public final void initEmptyView(View view) {
        emptyView = view.findViewById(R.id.llNodata);
        emptyView.findViewById(R.id.tvRefresh).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Search opens with a shared-element transition named share_search from the tapped bar.
        // The empty view's retry button reloads with the progress view.
        if (id == R.id.llSearch) {
            Intent intent = new Intent(v.getContext(), SearchActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(getActivity(), v, "share_search");
            startActivity(intent, options.toBundle());
        } else if (id == R.id.tvRefresh) {
            loadContacts(arguments.getString("dep_url"), arguments.getString("depId"), false);
        }
    }

    @Override
    public void onDepClick(Contacts.DataBean.DepartmentBean department, View view) {
        // The child screen gets the tapped department's name and id, and inherits this screen's
        // department and person URLs so deeper levels use the same endpoints.
        Intent intent = new Intent(getActivity(), DepActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", department.getDepName());
        bundle.putString("depId", department.getDepId());
        bundle.putString("dep_url", arguments.getString("dep_url"));
        bundle.putString("personurl", arguments.getString("personurl"));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onPersonClick(Contacts.DataBean.UserBean user, View view) {
        // Only the user id and the person URL are passed to the route that the tab config names
        // for contacts.
        Bundle bundle = new Bundle();
        String epai_person_url = arguments.getString("personurl");
        bundle.putString("personId", user.getUserId());
        bundle.putString("personurl", epai_person_url);
        Router2.build(MainTabConfig.instance.getContactsRoute()).putExtras(bundle).start();
    }

    @Override
    public void onGroupClick() {

    }

    @Override
    public void showItems(List<Map<String, Object>> itemTypeBeanList) {
        // Every successful load finishes the refresh animation and re-enables pulling, whether or
        // not it came from a refresh.
        refreshLayout.finishRefresh(true);
        refreshLayout.setEnableRefresh(true);
        adapter.setData(itemTypeBeanList);
    }

    @Override
    public void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // Repeats the refresh reset because the error path calls showEmpty without showItems.
        refreshLayout.finishRefresh(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reuses the stored arguments but passes true, so no progress view is shown.
        loadContacts(arguments.getString("dep_url"), arguments.getString("depId"), true);
    }

    public final void loadContacts(String epai_dep_url, String depId, boolean isRefresh) {
        mPresenter.loadContacts(epai_dep_url, depId, isRefresh);
    }
}
