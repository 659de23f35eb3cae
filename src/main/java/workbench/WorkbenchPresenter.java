/*
 * Coordinates menu loading for the workbench view. refreshMenus shows any stored menus first, then
 * requests menus from the server, attaches badge counts when the view allows them, caches the
 * result and shows what the store then holds. It reports an empty result as an error and ends the
 * refresh indicator either way. reloadMenus skips the network: it flattens the stored groups, sets
 * fresh badge counts, saves them and reads them back. Each pipeline keeps its own Disposable, so a
 * new call cancels the earlier run of the same kind, and onDestroy cancels both.
 */
package workbench;

import com.telrolia.module_workbench.api.bean.WorkBenchMenuBean;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppContext;

import badge.BadgeService;
import io.reactivex.disposables.Disposable;
import entity.BadgeItem;
import workbench5.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import scheduler.RxSchedulers;
import org.reactivestreams.Publisher;
import app.retry.DataTransformer;
import workbench2.MenuRepository;

public class WorkbenchPresenter extends BasePresenter<WorkbenchView, WorkbenchModel> {

    /**
     * Carries the flattened items from the step that builds them to the later step that sets their
     * badges. This is needed because the flatMap in between replaces the stream value with the
     * badge list.
     */
    public static class MenuHolder {
        public List<BadgeItem> menuItems;
    }

    public Disposable loadDisposable;
    public Disposable reloadDisposable;

    /**
     * The server response followed by the badge pass, which may hand the response back unchanged.
     */
    public final Flowable<WorkBenchMenuBean> requestMenusWithBadges() {
        return mModel.requestMenus()
                .subscribeOn(RxSchedulers.getMainScheduler())
                .flatMap(new Function<WorkBenchMenuBean, Publisher<? extends WorkBenchMenuBean>>() {
                    @Override
                    public Publisher<? extends WorkBenchMenuBean> apply(WorkBenchMenuBean menuBean) throws Exception {
                        return attachBadges(menuBean);
                    }
                });
    }

    /**
     * 重新加载
     */
    public void reloadMenus() {
        // A running reload is cancelled so that only the latest result reaches the view.
        if (reloadDisposable != null && !reloadDisposable.isDisposed()) {
            reloadDisposable.dispose();
        }
        final MenuHolder holder = new MenuHolder();

        reloadDisposable = Flowable.create(new FlowableOnSubscribe<List<MenuRepository.MenuGroup>>() {
            @Override
            public void subscribe(FlowableEmitter<List<MenuRepository.MenuGroup>> emitter) throws Exception {
                // Emits a single value and never calls onComplete, so the subscription lasts until
                // the next reload or onDestroy disposes it.
                emitter.onNext(mModel.readLocalMenus());
            }
        }, io.reactivex.BackpressureStrategy.DROP)

                .subscribeOn(RxSchedulers.getMainScheduler())

                // 按平铺结构重新排列
                .map(new Function<List<MenuRepository.MenuGroup>, List<BadgeItem>>() {
                    @Override
                    public List<BadgeItem> apply(List<MenuRepository.MenuGroup> menuGroups) throws Exception {
                        List<BadgeItem> menus = new ArrayList<>();
                        for (MenuRepository.MenuGroup group : menuGroups) {
                            menus.addAll(group.menus);
                        }
                        return menus;
                    }
                })

                // 读取角标
                .flatMap(new Function<List<BadgeItem>, Publisher<List<BadgeService.BadgeCount>>>() {
                    @Override
                    public Publisher<List<BadgeService.BadgeCount>> apply(List<BadgeItem> menuItems) throws Exception {
                        holder.menuItems = menuItems;
                        return mModel.loadBadges();
                    }
                })

                // 附加角标
                .map(new Function<List<BadgeService.BadgeCount>, List<BadgeItem>>() {
                    @Override
                    public List<BadgeItem> apply(List<BadgeService.BadgeCount> badgeCounts) throws Exception {
                        // Each badge sets its count on the first item with the same menu ID, and
                        // items with no matching badge keep their stored count. Example: with
                        // badges for menus A and C and items A, B and C, A and C get the new
                        // counts while B keeps its old one.
                        for (BadgeService.BadgeCount badge : badgeCounts) {
                            for (BadgeItem item : holder.menuItems) {
                                if (badge.getMenuId().equals(item.menuId)) {
                                    item.badgeCount = badge.getCount();
                                    break;
                                }
                            }
                        }
                        return holder.menuItems;
                    }
                })

                // 转换成目标格式
                .map(new Function<List<BadgeItem>, List<MenuRepository.MenuGroup>>() {
                    @Override
                    public List<MenuRepository.MenuGroup> apply(List<BadgeItem> menuItems) throws Exception {
                        // The items are saved and then read back, so the view gets them regrouped
                        // in the store's group form.
                        mModel.saveMenus(menuItems);
                        return mModel.readLocalMenus();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MenuRepository.MenuGroup>>() {
                    @Override
                    public void accept(List<MenuRepository.MenuGroup> list) throws Exception {
                        mView.showMenus(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reload errors are only printed, and the view is not told.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both pipelines are disposed here; the load pipeline is also held in the base presenter's
        // composite disposable.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (reloadDisposable != null) {
            reloadDisposable.dispose();
        }
    }

    public final Publisher<WorkBenchMenuBean> attachBadges(final WorkBenchMenuBean menuBean) {
        // With badges disabled, the response passes through unchanged and keeps whatever counts
        // the server sent.
        boolean showBudge = mView.isBadgeEnabled();
        if (!showBudge) {
            return Flowable.just(menuBean);
        }
        return mModel.loadBadges()
                .flatMap(new Function<List<BadgeService.BadgeCount>, Publisher<WorkBenchMenuBean>>() {
                    @Override
                    public Publisher<WorkBenchMenuBean> apply(List<BadgeService.BadgeCount> badgeCounts) throws Exception {
                        // For each server menu, the first badge with the same ID sets its count,
                        // and unmatched menus keep the count they arrived with.
                        for (WorkBenchMenuBean.DataBean menu : menuBean.getData()) {
                            for (BadgeService.BadgeCount badgeCount : badgeCounts) {
                                if (badgeCount.getMenuId().equals(menu.getId())) {
                                    menu.setBagdeCount(badgeCount.getCount());
                                    break;
                                }
                            }
                        }
                        return Flowable.just(menuBean);
                    }
                });
    }

    /**
     * 从网络刷新显示菜单
     */
    public void refreshMenus() {
        // A running refresh is cancelled before a new one starts, for example when the user pulls
        // during the automatic refresh.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        loadDisposable = Flowable.create(new FlowableOnSubscribe<List<MenuRepository.MenuGroup>>() {
            @Override
            public void subscribe(FlowableEmitter<List<MenuRepository.MenuGroup>> emitter) throws Exception {
                emitter.onNext(mModel.readLocalMenus());
            }
        }, io.reactivex.BackpressureStrategy.DROP)

                // 加载并显示本地菜单
                .subscribeOn(RxSchedulers.getMainScheduler())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<MenuRepository.MenuGroup>, List<MenuRepository.MenuGroup>>() {
                    @Override
                    public List<MenuRepository.MenuGroup> apply(List<MenuRepository.MenuGroup> menuGroups) throws Exception {
                        // Stored menus are shown at once so the screen isn't blank while the
                        // network request runs. An empty store shows nothing at this point.
                        if (menuGroups.size() != 0) {
                            mView.showMenus(menuGroups);
                        }
                        return menuGroups;
                    }
                })

                // 重新加载菜单
                .onBackpressureLatest()
                .observeOn(RxSchedulers.getMainScheduler())
                .flatMap(new Function<List<MenuRepository.MenuGroup>, Publisher<WorkBenchMenuBean>>() {
                    @Override
                    public Publisher<WorkBenchMenuBean> apply(List<MenuRepository.MenuGroup> menuGroups) throws Exception {
                        // The stored groups only trigger this step; the network request runs
                        // whatever they contain.
                        return requestMenusWithBadges();
                    }
                })
                .compose(DataTransformer.create(AppContext.getApplication()))

                // 缓存菜单
                .observeOn(RxSchedulers.getMainScheduler())
                .map(new Function<WorkBenchMenuBean, List<MenuRepository.MenuGroup>>() {
                    @Override
                    public List<MenuRepository.MenuGroup> apply(WorkBenchMenuBean menuBean) throws Exception {
                        // The response replaces the stored menus, and the view then gets the
                        // groups as read back from the store.
                        mModel.cacheMenuBeans(menuBean);
                        return mModel.readLocalMenus();
                    }
                })

                // 显示菜单
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MenuRepository.MenuGroup>>() {
                    @Override
                    public void accept(List<MenuRepository.MenuGroup> groups) throws Exception {
                        // The indicator closes first. An empty store after caching counts as an
                        // error state rather than an empty list.
                        mView.finishRefresh();
                        if (groups.size() == 0) {
                            mView.showError();
                        } else {
                            mView.showMenus(groups);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from any step, including the network request, ends the refresh
                        // as failed and leaves whatever the view already shows.
                        mView.failRefresh();
                        throwable.printStackTrace();
                    }
                });
        // The pipeline is also added to the base presenter's composite disposable, alongside its
        // own field.
        this.mCompositeDisposable.add(loadDisposable);
    }

    /**
     * 打开菜单：有子菜单时打开子菜单分组，否则按菜单配置打开页面或应用
     */
    public void openMenu(BadgeItem item) {
        loadMenuItem(item);
    }

    @Override
    public WorkbenchModel getModel() {
        // Each call returns a new model instance.
        return new WorkbenchModel();
    }
}
