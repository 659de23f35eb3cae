/*
 * Shows the paged list of receivers who have not yet confirmed a notice, as the unconfirmed tab of
 * ReceiversConfirmActivity. onCreateView attaches a fresh ReceiversPresenter, builds the list and
 * asks for the first page with display set to false. The presenter answers through the
 * ReceiversView callbacks, which append rows, toggle the empty view, report the unconfirmed total
 * and stop paging. UnconfirmScrollListener asks for later pages as the user scrolls down; the
 * presenter's page counter and in-flight guard decide which page loads next and whether a call is
 * dropped.
 */
package notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.module_notification.R;
import com.telrolia.module_notification.api.bean.Receivers;
import com.telrolia.module_notification.confirm.ReceiversConfirmActivity;

import java.util.List;

import app.core2.MainTabConfig;
import decoration.DividerItemDecoration;
import router.Router2;

public class UnconfirmReceiversFragment extends BaseFragment<ReceiversPresenter> implements
    ReceiversView, ReceiversAdapter.OnReceiverClickListener {

    public RecyclerView recyclerView;
    public View noDataView;

    public ReceiversAdapter adapter;

    public final UnconfirmScrollListener unconfirmScrollListener = new UnconfirmScrollListener();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_fragment_unconfirm, null, false);
        mPresenter = new ReceiversPresenter();
        mPresenter.attachView(this);
        initViews(view);

        loadFirstPage();

        return view;
    }

    /**
     * Needs a "noticeId" string in the arguments. The false flag is passed again by the scroll
     * listener, so every page is requested with the same value.
     */
    public final void loadFirstPage() {
        if (getActivity() == null) {
            return;
        }

        Bundle bundle = getArguments();
        mPresenter.loadReceivers(bundle.getString("noticeId"), false);
    }

    @Override
    public void showReceivers(List<Receivers.DataBean.ReceiversBean> receivers) {
        adapter.addReceivers(receivers);
    }

    /**
     * Runs for an empty page and for a failed request. The placeholder appears only when no rows
     * exist yet, so a failure after earlier pages keeps those rows on screen.
     */
    @Override
    public void showEmpty() {
        if (adapter.getItemCount() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes the host is a ReceiversConfirmActivity; any other host makes this cast throw.
     */
    @Override
    public void showCount(int count) {
        ((ReceiversConfirmActivity) getActivity()).updateUnconfirmCount(count);
    }

    public final void initViews(View view) {
        noDataView = view.findViewById(R.id.rlNoData);
        recyclerView = (RecyclerView) view.findViewById(R.id.recReceivers);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(unconfirmScrollListener);
        recyclerView.addItemDecoration(
            new DividerItemDecoration(
                view.getContext(),
                1,
                R.drawable.base_divider_line_padding_common,
                false
            ));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new ReceiversAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    public class UnconfirmScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Upward scrolls are ignored because only scrolling down approaches the end of the
            // list.
            if (dy < 0) {
                return;
            }

            // Maps the bottom-most laid-out child to its adapter position. With 50 rows plus the
            // footer the count is 51, so the next page is requested when position 49 is the last
            // child laid out. The presenter drops repeat triggers while that request is running.
            View lastItem = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
            if (lastItem == null) {
                return;
            }
            int position = recyclerView.getLayoutManager().getPosition(lastItem);

            // The last item is the footer, so load more once the last receiver is shown
            if (position == recyclerView.getLayoutManager().getItemCount() - 2) {
                mPresenter.loadReceivers(getArguments().getString("noticeId"), false);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        }
    }

    /**
     * Removing the listener ends all page requests, and the footer changes to its all-loaded
     * message.
     */
    @Override
    public void showLoadEnd() {
        recyclerView.removeOnScrollListener(unconfirmScrollListener);
        adapter.setLoadComplete();
    }

    /**
     * Opens the contacts screen for the tapped receiver and passes its user id as "personId".
     */
    @Override
    public void onReceiverClick(Receivers.DataBean.ReceiversBean receiversBean) {
        Bundle bundle = new Bundle();
        bundle.putString("personId", receiversBean.getUserId());
        Router2.build(MainTabConfig.instance.getContactsRoute()).putExtras(bundle).start();
    }
}
