/*
 * Fills a router table: load puts one RouterMeta per route path into the given map, keyed by that
 * path prefixed with "@@$$". Activity routes name their target by its fully qualified class name
 * as a string. Fragment routes pass the class object together with a provider instance created
 * during the call. Every entry passes empty strings as the first two arguments, repeats its path
 * as the third and ends with the same 0, 0, false. Six activity entries also add RouterInterceptor
 * as their only interceptor.
 */
package com.didi.drouter.loader.host;

import com.telrolia.module_contacts.ContactsFragment;
import com.telrolia.module_notification.NotificationFragment;
import com.telrolia.module_notification.NotificationFragment2;
import com.telrolia.skmainpage.home.MainPageFragment;
import com.telrolia.skmainpage.home.administrator.AdminMainPageFragment;
import com.telrolia.skmainpage.home.administrator.AdministratorMainPageFragment;
import com.telrolia.skmainpage.home.inspector.InspectMainPageFragment;

import java.util.Map;

import app.usercenter.UserCenterFragment;
import app.inspect.route.RouterInterceptor;
import app.me.MeAnonyFragment;
import app.me.MeFragment;
import app.web.SurroundingWebFragment;
import app.web.WebContainerFragment;
import app.web.WebTitleFragment;
import inspect.skeg.temporary.TemporaryListFragment;
import workbench.WorkbenchFragment;

import providers.UserCenterProvider;
import providers.WebContainerProvider;
import providers.WebTitleContainerProvider;
import providers.SurroundingSubjectProvider;
import providers.TemporaryFragmentListProvider;
import providers.ContactsProvider;
import providers.MeAnonymousProvider;
import providers.MeProvider;
import providers.MessageProvider;
import providers.NotificationProvider;
import providers.WorkbenchProvider;
import providers.MainPageProvider;
import providers.AdminMainPageProvider;
import providers.AdministratorMainPageProvider;
import providers.InspectMainPageProvider;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

/**
 * Only load is overridden and no fields are kept, so every call builds new RouterMeta and provider
 * objects rather than reusing earlier ones.
 */
public class RouterLoader extends MetaLoader {
    /**
     * The map is a raw type, so neither keys nor values are type-checked. Each put replaces
     * whatever the map already holds under that key. Every key written here is distinct, so no
     * entry in this method overwrites another from this method.
     */
    @Override
    public void load(Map map) {
        // Key and path must stay in step: the key is "@@$$" followed by exactly the string passed
        // as the third argument. For example, "/base/imagePreview" is stored under
        // "@@$$/base/imagePreview". Renaming a route means editing both strings.
        map.put("@@$$/base/imagePreview", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/base/imagePreview", "com.telrolia.ecloudbase.preview.ImagePreviewActivity", null, null, null, 0, 0, false));
        // Activity targets are given as class-name strings, not class literals, so this file
        // imports none of these activities. A misspelled name is therefore not caught when
        // compiling.
        map.put("@@$$/base/mediaPreview", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/base/mediaPreview", "com.telrolia.ecloudbase.preview.MediaPreviewActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/policyWebView", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/base/policyWebView", "com.telrolia.ecloudbase.web.PolicyWebViewActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/record", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/base/record", "com.telrolia.ecloudbase.record.RecordActivity", null, null, null, 0, 0, false));
        // First fragment entry: the target is SurroundingWebFragment.class, which relies on the
        // import above, and the fifth argument is a new SurroundingSubjectProvider instead of
        // null. The similarly named "/base/surroundweb" that follows is a separate activity route
        // with its own target.
        map.put("@@$$/base/surrounding", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/base/surrounding", SurroundingWebFragment.class, new SurroundingSubjectProvider(), null, null, 0, 0, false));
        map.put("@@$$/base/surroundweb", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/base/surroundweb", "com.telrolia.ecloudbase.web.SurroundingWebActivity", null, null, null, 0, 0, false));
        // The "/base/web" routes and their variants each name a different target class, so
        // choosing the path chooses which screen opens.
        map.put("@@$$/base/web", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/base/web", "com.telrolia.ecloudbase.web.ECloudWebActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/webFullScreen", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/base/webFullScreen", "com.telrolia.ecloudbase.web.ECloudWebNoActionBarActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/webconfigure", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/base/webconfigure", "com.telrolia.ecloudbase.web.ECloudWebCofActivity", null, null, null, 0, 0, false));
        // Pairs WebContainerFragment with a WebContainerProvider; like every fragment entry, it
        // leaves the interceptor argument null.
        map.put("@@$$/base/webcontainer", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/base/webcontainer", WebContainerFragment.class, new WebContainerProvider(), null, null, 0, 0, false));
        map.put("@@$$/base/webnorefresh", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/base/webnorefresh", "com.telrolia.ecloudbase.web.ECloudWebNoRefreshActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/webtitlecontainer", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/base/webtitlecontainer", WebTitleFragment.class, new WebTitleContainerProvider(), null, null, 0, 0, false));
        // Contacts routes: all are activities except "/contacts/entry".
        map.put("@@$$/contacts/choice", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/contacts/choice", "com.telrolia.module_contacts.choice.ChoiceActivity", null, null, null, 0, 0, false));
        map.put("@@$$/contacts/choiceWithGroup", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/contacts/choiceWithGroup", "com.telrolia.module_contacts.choice.group.ChoiceWithGroupActivity", null, null, null, 0, 0, false));
        map.put("@@$$/contacts/dep", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/contacts/dep", "com.telrolia.module_contacts.dep.DepActivity", null, null, null, 0, 0, false));
        // The only fragment among the contacts routes, paired with a ContactsProvider.
        map.put("@@$$/contacts/entry", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/contacts/entry", ContactsFragment.class, new ContactsProvider(), null, null, 0, 0, false));
        map.put("@@$$/contacts/groupMember", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/contacts/groupMember", "com.telrolia.module_contacts.choice.group.member.GroupMemberListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/contacts/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/contacts/page", "com.telrolia.module_contacts.ContactActivity", null, null, null, 0, 0, false));
        map.put("@@$$/contacts/person", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/contacts/person", "com.telrolia.module_contacts.person.PersonActivity", null, null, null, 0, 0, false));
        map.put("@@$$/contacts/search", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/contacts/search", "com.telrolia.module_contacts.search.SearchActivity", null, null, null, 0, 0, false));
        // Differs from "/contacts/page" only in target: this path opens ContactActivity2, while
        // that one opens ContactActivity, both in the same package.
        map.put("@@$$/contacts_zjz/fjsl", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/contacts_zjz/fjsl", "com.telrolia.module_contacts.ContactActivity2", null, null, null, 0, 0, false));
        // Each of these next three activity routes has a path prefix that no other entry in this
        // method uses.
        map.put("@@$$/dh_expressVideo/player", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/dh_expressVideo/player", "com.telrolia.dahuavideowithtalk.activity.ExpressLiveActivity", null, null, null, 0, 0, false));
        map.put("@@$$/ecloud/crash", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ecloud/crash", "com.telrolia.module_crash.activity.TestCrashActivity", null, null, null, 0, 0, false));
        map.put("@@$$/ezopen/live", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ezopen/live", "com.telrolia.ezopen.view.activity.EzOpenLiveActivity", null, null, null, 0, 0, false));
        // Keys are case-sensitive strings, so "/login/LogoEntry" must be requested with the same
        // capitals to match.
        map.put("@@$$/login/LogoEntry", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/LogoEntry", "com.telrolia.module_login.login.logoversion.LogoLoginActivity", null, null, null, 0, 0, false));
        map.put("@@$$/login/deviceVerify", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/deviceVerify", "com.telrolia.module_login.deviceverify.DeviceVerifyActivity", null, null, null, 0, 0, false));
        map.put("@@$$/login/entry", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/entry", "com.telrolia.module_login.login.LoginActivity", null, null, null, 0, 0, false));
        map.put("@@$$/login/orgchoice", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/orgchoice", "com.telrolia.module_login.orgchoice.OrgChoiceActivity", null, null, null, 0, 0, false));
        map.put("@@$$/login/skeglogin", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/skeglogin", "com.telrolia.module_login.login.skeg.SkegLoginActivity", null, null, null, 0, 0, false));
        // Both "/main" routes are plain activity entries with no provider and no interceptor.
        map.put("@@$$/main/entry", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/main/entry", "com.telrolia.ecloud.MainActivity", null, null, null, 0, 0, false));
        map.put("@@$$/main/splash", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/main/splash", "com.telrolia.ecloud.splash.SplashActivity", null, null, null, 0, 0, false));
        map.put("@@$$/me/about", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/me/about", "com.telrolia.module_me.about.AboutActivity", null, null, null, 0, 0, false));
        // Two fragment routes under "/me" use separate providers, MeProvider and
        // MeAnonymousProvider, while "/me/page" and "/me/about" are activities.
        map.put("@@$$/me/entry", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/me/entry", MeFragment.class, new MeProvider(), null, null, 0, 0, false));
        map.put("@@$$/me/entryanony", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/me/entryanony", MeAnonyFragment.class, new MeAnonymousProvider(), null, null, 0, 0, false));
        map.put("@@$$/me/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/me/page", "com.telrolia.module_me.MeActivity", null, null, null, 0, 0, false));
        // Path prefix and target package differ here: "/message/entry" opens NotificationFragment2
        // with a MessageProvider. "/notification/entry" further down opens NotificationFragment
        // with a NotificationProvider.
        map.put("@@$$/message/entry", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/message/entry", NotificationFragment2.class, new MessageProvider(), null, null, 0, 0, false));
        // Listed under "/modify", although its target class sits in the login package.
        map.put("@@$$/modify/pwd", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/modify/pwd", "com.telrolia.module_login.modifypwd.ModifyPwdActivity", null, null, null, 0, 0, false));
        map.put("@@$$/monitor/hk_rtsp", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/monitor/hk_rtsp", "com.telrolia.module_monitor.activity.HikIscLiveActivity", null, null, null, 0, 0, false));
        // Notification routes: all are activities except "/notification/entry".
        // "/notification/ReceiverList" and "/notification/receivers" are different keys with
        // different targets: ReceiverListActivity and ReceiversConfirmActivity.
        map.put("@@$$/notification/ReceiverList", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/notification/ReceiverList", "com.telrolia.module_notification.receivers.ReceiverListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/confirm", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/notification/confirm", "com.telrolia.module_notification.sysconfirm.SysConfirmActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/edit", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/notification/edit", "com.telrolia.module_notification.send.EditActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/entry", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/notification/entry", NotificationFragment.class, new NotificationProvider(), null, null, 0, 0, false));
        map.put("@@$$/notification/noticedetail", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/notification/noticedetail", "com.telrolia.module_notification.detail.DetailActivity", null, null, null, 0, 0, false));
        // Its target lives in a debug subpackage, unlike the other notification activities listed
        // here.
        map.put("@@$$/notification/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/notification/page", "com.telrolia.module_notification.debug.NotificationActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/qrcode", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/notification/qrcode", "com.telrolia.module_notification.qrcode.QrCodeActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/receivers", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/notification/receivers", "com.telrolia.module_notification.confirm.ReceiversConfirmActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/scanerror", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/notification/scanerror", "com.telrolia.module_notification.error.ScanErrorActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/worknoticelist", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/notification/worknoticelist", "com.telrolia.module_notification.worknotice.WorkNoticeActivity", null, null, null, 0, 0, false));
        // First of six activity entries whose sixth argument is a one-element array holding
        // RouterInterceptor.class; the other arguments match the plain activity entries. In this
        // file, that array is the only difference between an intercepted route and an
        // unintercepted one.
        map.put("@@$$/skeg/convenient_device_inspect", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skeg/convenient_device_inspect", "com.telrolia.inspect_for_skeg.inspectpage.view.activity.SkegConvenientDeviceInspectActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        map.put("@@$$/skeg/convenient_device_temporary", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skeg/convenient_device_temporary", "com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegConvenientDeviceTemporaryActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        map.put("@@$$/skeg/convenient_inspect", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skeg/convenient_inspect", "com.telrolia.inspect_for_skeg.inspectpage.view.activity.SkegConvenientInspectActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        map.put("@@$$/skeg/convenient_temporary", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skeg/convenient_temporary", "com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegConvenientTemporaryActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        // The "device_inspect" and "device_temporary" routes pass null for interceptors. This sets
        // them apart from their "convenient_" counterparts above and from the plain
        // "/skeg/inspect" and "/skeg/temporary" routes.
        map.put("@@$$/skeg/device_inspect", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skeg/device_inspect", "com.telrolia.inspect_for_skeg.inspectpage.view.activity.SkegDeviceInspectActivity", null, null, null, 0, 0, false));
        map.put("@@$$/skeg/device_temporary", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skeg/device_temporary", "com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegDeviceTemporaryActivity", null, null, null, 0, 0, false));
        map.put("@@$$/skeg/inspect", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skeg/inspect", "com.telrolia.inspect_for_skeg.inspectpage.view.activity.SkegInspectActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        // Plain activity entry with no interceptor.
        map.put("@@$$/skeg/issue/append", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skeg/issue/append", "com.telrolia.inspect_for_skeg.issuepage.view.SkegIssueAppendActivity", null, null, null, 0, 0, false));
        map.put("@@$$/skeg/temporary", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skeg/temporary", "com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegTemporaryActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        // The only fragment among the "/skeg" routes: TemporaryListFragment with a
        // TemporaryFragmentListProvider. Although its path looks like a child of
        // "/skeg/temporary", it is a separate key, as is "/skeg/temporary/list", which is an
        // activity.
        map.put("@@$$/skeg/temporary/fragment_list", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/skeg/temporary/fragment_list", TemporaryListFragment.class, new TemporaryFragmentListProvider(), null, null, 0, 0, false));
        map.put("@@$$/skeg/temporary/list", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skeg/temporary/list", "com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegTemporaryListActivity", null, null, null, 0, 0, false));
        // Each "/skmainpage" fragment route has its own fragment and provider. "admin" uses
        // AdminMainPageFragment, "newadmin" uses AdministratorMainPageFragment, "inspector" uses
        // InspectMainPageFragment and "entry" uses MainPageFragment.
        map.put("@@$$/skmainpage/admin", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/skmainpage/admin", AdminMainPageFragment.class, new AdminMainPageProvider(), null, null, 0, 0, false));
        map.put("@@$$/skmainpage/entry", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/skmainpage/entry", MainPageFragment.class, new MainPageProvider(), null, null, 0, 0, false));
        // Activity routes are interleaved with the fragment routes under the same prefix; only the
        // build type and target form tell them apart.
        map.put("@@$$/skmainpage/inspectlist", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skmainpage/inspectlist", "com.telrolia.skmainpage.inspect.InspectListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/skmainpage/inspector", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/skmainpage/inspector", InspectMainPageFragment.class, new InspectMainPageProvider(), null, null, 0, 0, false));
        map.put("@@$$/skmainpage/locate", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skmainpage/locate", "com.telrolia.skmainpage.locate.ReservoirLocateActivity", null, null, null, 0, 0, false));
        map.put("@@$$/skmainpage/newadmin", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/skmainpage/newadmin", AdministratorMainPageFragment.class, new AdministratorMainPageProvider(), null, null, 0, 0, false));
        map.put("@@$$/skmainpage/person", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/skmainpage/person", "com.telrolia.skmainpage.contact.SkPersonActivity", null, null, null, 0, 0, false));
        // Each provider class used in this method appears in exactly one fragment entry and is
        // instantiated once per call.
        map.put("@@$$/usercenter/entry", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/usercenter/entry", UserCenterFragment.class, new UserCenterProvider(), null, null, 0, 0, false));
        // Final entry. A new route is added with another put in the same form; a fragment route
        // also needs imports for its fragment and provider classes.
        map.put("@@$$/workbench/entry", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/workbench/entry", WorkbenchFragment.class, new WorkbenchProvider(), null, null, 0, 0, false));
    }
}
