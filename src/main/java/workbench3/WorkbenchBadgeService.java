/*
 * Supplies workbench badge numbers as a router-registered service. countUnread sums the badge
 * counts of every menu in the menu groups for the selected organisation and user. fetchBadges
 * requests per-menu counts from the organisation's API, maps them to BadgeCount objects and
 * remembers the latest list. getBadgeGroups returns that list, which is null until a fetch has
 * produced a response. Both streams do their work on the IO scheduler.
 */
package workbench3;

import com.didi.drouter.annotation.Service;
import com.telrolia.module_workbench.api.bean.WorkbenchBadgeBean;

import badge.BadgeService;
import badge.BadgeService.BadgeCount;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import account2.AccountUtils;

import api.BadgeApi;

import entity.BadgeItem;

import network.ApiManager;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

import workbench2.MenuRepository;

import app.core2.AppContext;
import app.core2.AppConstants;

@Service(alias = "/workbench/badgeService", function = BadgeService.class, cache = 2)
public class WorkbenchBadgeService implements BadgeService {
    public List<BadgeCount> badgeGroups = null;

    @Override
    public Flowable<Integer> countUnread() {
        // Emits a single total per subscription. With DROP, a value that arrives while the
        // subscriber has no demand is discarded.
        return Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                List<MenuRepository.MenuGroup> groups = MenuRepository.getMenuGroups(AppConstants.appCode, AccountUtils.getSelectedOrgSysId(), AccountUtils.getSelectedOrgUserId());
                // Example: two groups whose menus carry badges 2, 0 and 5 give a total of 7.
                int unreadCount = 0;
                for (MenuRepository.MenuGroup group : groups) {
                    for (BadgeItem item : group.menus) {
                        unreadCount += item.badgeCount;
                    }
                }
                emitter.onNext(unreadCount);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io());
    }

    @Override
    public Flowable<List<BadgeCount>> fetchBadges() {
        // The account's app version fills the @ placeholder, so version 3 yields
        // /ecloud/api/v3/workbench/unReadCountList under the selected organisation's base URL.
        String url = AppContext.accountProvider.getEpAppVersion() + "";
        url = AccountUtils.getSelectedOrgApiUrl() + "/ecloud/api/v@/workbench/unReadCountList".replace("@", url);
        return ApiManager.getInstance().create(BadgeApi.class).getUnreadCountList(url)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Function<WorkbenchBadgeBean, Publisher<List<BadgeCount>>>() {
                    @Override
                    public Publisher<List<BadgeCount>> apply(WorkbenchBadgeBean bean) throws Exception {
                        List<BadgeCount> counts = new ArrayList<>();
                        for (WorkbenchBadgeBean.NoticeBadgeData.WorkbenchMenuBadgeData badge : bean.getData().getIconMenu()) {
                            BadgeCount count = new BadgeCount();
                            count.setCount(badge.getCount());
                            count.setMenuId(badge.getMenuId());
                            counts.add(count);
                        }
                        // Every response overwrites the remembered list, on an IO thread, before
                        // the list is emitted.
                        badgeGroups = counts;
                        return Flowable.just(counts);
                    }
                });
    }

    @Override
    public  List<BadgeCount> getBadgeGroups() {
        return badgeGroups;
    }
}
