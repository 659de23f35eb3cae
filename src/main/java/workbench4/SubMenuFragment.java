/*
 * Shows the children of one workbench menu in a three-column grid. onCreate creates and attaches a
 * SubMenuPresenter; onCreateView builds the list and asks the presenter to load the children of
 * the BadgeItem passed in arguments. The presenter answers through showSubMenus, and item taps are
 * forwarded back to the presenter.
 */
package workbench4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_workbench.R;

import java.util.List;

import entity.BadgeItem;

import workbench5.BaseFragment;

import widget.GridDividerDecoration;

import workbench.MenuItemAdapter;

public class SubMenuFragment extends BaseFragment<SubMenuPresenter> implements SubMenuView, MenuItemAdapter.OnItemClickListener {

    public MenuItemAdapter menuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new SubMenuPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the layout root's own layout parameters are ignored.
        View contentView = inflater.inflate(R.layout.workbench_fragment_subgroup, null, false);
        initViews(contentView);
        // Runs after initViews, so menuAdapter exists before any result can reach showSubMenus.
        loadParentMenu();
        return contentView;
    }

    public final void initViews(View contentView) {
        RecyclerView recMenuItemList = contentView.findViewById(R.id.recMenuItemList);
        recMenuItemList.setHasFixedSize(true);
        recMenuItemList.setLayoutManager(new GridLayoutManager(contentView.getContext(), 3));
        recMenuItemList.addItemDecoration(new GridDividerDecoration(contentView.getContext(), R.drawable.base_divider_grid_line));
        menuAdapter = new MenuItemAdapter(null);
        menuAdapter.setListener(this);
        recMenuItemList.setAdapter(menuAdapter);
    }

    public final void loadParentMenu() {
        // Arguments must carry the key "parent_workbenchmenu"; with no arguments set, getArguments
        // returns null and this line throws.
        BadgeItem parentMenu = getArguments().getParcelable("parent_workbenchmenu");
        mPresenter.loadSubMenus(parentMenu);
    }

    @Override
    public void showSubMenus(List<BadgeItem> subMenus) {
        menuAdapter.setItems(subMenus);
    }

    @Override
    public void onItemClick(BadgeItem menuItem) {
        mPresenter.onMenuClick(menuItem);
    }
}
