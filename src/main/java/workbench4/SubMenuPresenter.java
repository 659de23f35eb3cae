package workbench4;

import java.util.List;

import menu.BadgeItem;

import mvp.BasePresenter;

import wg.e_2;
import wg.h_2;

/**
 * Loads child menus for a parent menu off the main thread.
 */
public class SubMenuPresenter extends BasePresenter<SubMenuView, WorkbenchModel> {
    public void loadSubMenus(BadgeItem parentMenu) {
        // The subscription is not added to a composite, so it is not disposed when the view goes
        // away.
        io.reactivex.h_2.x(parentMenu)
                .S(nh.a_2.b())
                .J()
                .y(new h_2<BadgeItem, List<BadgeItem>>() {
                    @Override
                    public List<BadgeItem> apply(BadgeItem menu) throws Exception {
                        // Uses the parent's id, code, parentId and type as subGroup, licenseCode,
                        // areaCode and sourceType respectively.
                        return mModel.queryWorkbenchMenus(menu.id, menu.code, menu.parentId, menu.type);
                    }
                })
                .J()
                .z(tg.a_2.a())
                .N(new e_2<List<BadgeItem>>() {
                    @Override
                    public void accept(List<BadgeItem> subMenus) throws Exception {
                        mView.showSubMenus(subMenus);
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed; the view receives nothing and keeps its current
                        // list.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public WorkbenchModel getModel() {
        return new WorkbenchModel();
    }
}
