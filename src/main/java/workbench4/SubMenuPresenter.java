/*
 * Loads a parent menu's children from WorkbenchModel on an io thread and hands the list to
 * SubMenuView on the main thread; a menu tap goes to loadMenuItem.
 */
package workbench4;

import java.util.List;

import entity.BadgeItem;

import workbench5.BasePresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SubMenuPresenter extends BasePresenter<SubMenuView, WorkbenchModel> {
    /**
     * A null parentMenu makes Flowable.just throw at once, before any scheduling.
     */
    public void loadSubMenus(BadgeItem parentMenu) {
        // Wraps the single parent item so the query in map runs on the io scheduler and the result
        // is delivered on the main thread.
        io.reactivex.Flowable.just(parentMenu)
                .subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .map(new Function<BadgeItem, List<BadgeItem>>() {
                    @Override
                    public List<BadgeItem> apply(BadgeItem menu) throws Exception {
                        // The children are the rows of the parent's app, org and user whose
                        // menuParentId is the parent's menuId.
                        return mModel.queryWorkbenchMenus(menu.appId, menu.depId, menu.userId, menu.menuId);
                    }
                })
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BadgeItem>>() {
                    @Override
                    public void accept(List<BadgeItem> subMenus) throws Exception {
                        mView.showSubMenus(subMenus);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed and the view is not told, so it keeps whatever
                        // list it already shows.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 点击子菜单：有下级菜单时打开下级分组，否则打开菜单
     */
    public void onMenuClick(BadgeItem menu) {
        loadMenuItem(menu);
    }

    @Override
    public WorkbenchModel getModel() {
        // Returns a new WorkbenchModel on each call.
        return new WorkbenchModel();
    }
}
