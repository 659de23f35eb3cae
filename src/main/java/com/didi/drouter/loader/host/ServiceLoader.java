package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

import app.route.RouteAliasService;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.module_login.providerimpl.AccountProviderImpl;
import providers.AccountProviderImplProvider;
import badge.BadgeService;
import providers.RouteAliasServiceProvider;
import providers.WorkbenchBadgeServiceProvider;
import router.RoutePathResolver;
import workbench3.WorkbenchBadgeService;
import app.push.alias.AliasPushServiceImpl;
import providers.AliasPushServiceImplProvider;
import push.PushAliasService;
import inspect.callback.InspectStatusListener;
import com.telrolia.skmainpage.iprovider.SkegInspectStatusRefreshProviderImpl;
import providers.SkegInspectStatusRefreshProviderImplProvider;
import app.contacts.ContactServiceImpl;
import app.services.ContactService;
import providers.ContactServiceImplProvider;
import notification2.NoticeServiceImpl;
import providers.NoticeServiceImplProvider;
import services.NoticeService;
import com.telrolia.module_location.bridge.ModuleBridge;
import com.telrolia.inspect_for_skeg.communication.SkegInspectModuleBridge;
import providers.SkegInspectModuleBridgeProvider;

/**
 * DRouter's service table (what its plugin generates from the {@code @Service} classes in the
 * build): each entry files an implementation under the interface it serves, with its alias,
 * priority and cache mode. RouterStore loads it right after RouterLoader.
 */
public class ServiceLoader extends MetaLoader {
    @Override
    public void load(Map data) {
        // Each entry: interface key, implementation, provider, alias, null, priority 0, then cache
        // mode.
        put(IAccountProvider.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(AccountProviderImpl.class, new AccountProviderImplProvider(), "/login/accountservice", null, 0, 2), data);
        // The empty alias files this service under its interface with no name of its own.
        put(RoutePathResolver.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(RouteAliasService.class, new RouteAliasServiceProvider(), "", null, 0, 0), data);
        put(BadgeService.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(WorkbenchBadgeService.class, new WorkbenchBadgeServiceProvider(), "/workbench/badgeService", null, 0, 2), data);
        put(PushAliasService.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(AliasPushServiceImpl.class, new AliasPushServiceImplProvider(), "/main/pushservice", null, 0, 2), data);
        // Only the resolver and this inspect listener use cache mode 0; the others use 2.
        put(InspectStatusListener.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(SkegInspectStatusRefreshProviderImpl.class, new SkegInspectStatusRefreshProviderImplProvider(), "/skmainpage/inspectstatusrefresh", null, 0, 0), data);
        put(ContactService.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(ContactServiceImpl.class, new ContactServiceImplProvider(), "/contacts/contactservice", null, 0, 2), data);
        put(NoticeService.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(NoticeServiceImpl.class, new NoticeServiceImplProvider(), "/notification/noticeservice", null, 0, 2), data);
        // Also filed with an empty alias, so it is reached by ModuleBridge alone.
        put(ModuleBridge.class, RouterMeta.build(RouterMeta.SERVICE).assembleService(SkegInspectModuleBridge.class, new SkegInspectModuleBridgeProvider(), "", null, 0, 2), data);
    }
}
