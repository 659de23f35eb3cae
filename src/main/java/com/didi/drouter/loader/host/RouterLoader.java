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

import routing.RouteTableLoader;
import routing.RouteRecord;

/**
 * Fills the given route table. Each key is a route path behind the same fixed prefix, and each
 * value describes the target for that path.
 */
public class RouterLoader extends RouteTableLoader {
    @Override
    public void load(Map map) {
        // Every path appears twice, in the key and as the third argument, and the two must stay
        // identical. Activity routes name their target by a class-name string. The compiler cannot
        // check these names, so a renamed or moved activity has to be updated here by hand.
        map.put("@@$$/base/imagePreview", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/base/imagePreview", "com.telrolia.ecloudbase.preview.ImagePreviewActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/mediaPreview", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/base/mediaPreview", "com.telrolia.ecloudbase.preview.MediaPreviewActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/policyWebView", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/base/policyWebView", "com.telrolia.ecloudbase.web.PolicyWebViewActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/record", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/base/record", "com.telrolia.ecloudbase.record.RecordActivity", null, null, null, 0, 0, false));
        // Fragment routes reference the fragment class directly and construct their provider while
        // load runs. Each call to load therefore creates new provider objects, and these classes
        // must be on the compile classpath.
        map.put("@@$$/base/surrounding", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/base/surrounding", SurroundingWebFragment.class, new SurroundingSubjectProvider(), null, null, 0, 0, false));
        map.put("@@$$/base/surroundweb", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/base/surroundweb", "com.telrolia.ecloudbase.web.SurroundingWebActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/web", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/base/web", "com.telrolia.ecloudbase.web.ECloudWebActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/webFullScreen", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/base/webFullScreen", "com.telrolia.ecloudbase.web.ECloudWebNoActionBarActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/webconfigure", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/base/webconfigure", "com.telrolia.ecloudbase.web.ECloudWebCofActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/webcontainer", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/base/webcontainer", WebContainerFragment.class, new WebContainerProvider(), null, null, 0, 0, false));
        map.put("@@$$/base/webnorefresh", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/base/webnorefresh", "com.telrolia.ecloudbase.web.ECloudWebNoRefreshActivity", null, null, null, 0, 0, false));
        map.put("@@$$/base/webtitlecontainer", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/base/webtitlecontainer", WebTitleFragment.class, new WebTitleContainerProvider(), null, null, 0, 0, false));
        map.put("@@$$/contacts/choice", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/contacts/choice", "com.telrolia.module_contacts.choice.ChoiceActivity", null, null, null, 0, 0, false));
        map.put("@@$$/contacts/choiceWithGroup", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/contacts/choiceWithGroup", "com.telrolia.module_contacts.choice.group.ChoiceWithGroupActivity", null, null, null, 0, 0, false));
        map.put("@@$$/contacts/dep", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/contacts/dep", "com.telrolia.module_contacts.dep.DepActivity", null, null, null, 0, 0, false));
        map.put("@@$$/contacts/entry", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/contacts/entry", ContactsFragment.class, new ContactsProvider(), null, null, 0, 0, false));
        map.put("@@$$/contacts/groupMember", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/contacts/groupMember", "com.telrolia.module_contacts.choice.group.member.GroupMemberListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/contacts/page", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/contacts/page", "com.telrolia.module_contacts.ContactActivity", null, null, null, 0, 0, false));
        map.put("@@$$/contacts/person", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/contacts/person", "com.telrolia.module_contacts.person.PersonActivity", null, null, null, 0, 0, false));
        map.put("@@$$/contacts/search", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/contacts/search", "com.telrolia.module_contacts.search.SearchActivity", null, null, null, 0, 0, false));
        // This path leads to ContactActivity2, which is a different class from the one behind
        // /contacts/page.
        map.put("@@$$/contacts_zjz/fjsl", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/contacts_zjz/fjsl", "com.telrolia.module_contacts.ContactActivity2", null, null, null, 0, 0, false));
        map.put("@@$$/dh_expressVideo/player", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/dh_expressVideo/player", "com.telrolia.dahuavideowithtalk.activity.ExpressLiveActivity", null, null, null, 0, 0, false));
        map.put("@@$$/ecloud/crash", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/ecloud/crash", "com.telrolia.module_crash.activity.TestCrashActivity", null, null, null, 0, 0, false));
        map.put("@@$$/ezopen/live", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/ezopen/live", "com.telrolia.ezopen.view.activity.EzOpenLiveActivity", null, null, null, 0, 0, false));
        map.put("@@$$/login/LogoEntry", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/login/LogoEntry", "com.telrolia.module_login.login.logoversion.LogoLoginActivity", null, null, null, 0, 0, false));
        map.put("@@$$/login/deviceVerify", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/login/deviceVerify", "com.telrolia.module_login.deviceverify.DeviceVerifyActivity", null, null, null, 0, 0, false));
        map.put("@@$$/login/entry", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/login/entry", "com.telrolia.module_login.login.LoginActivity", null, null, null, 0, 0, false));
        map.put("@@$$/login/orgchoice", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/login/orgchoice", "com.telrolia.module_login.orgchoice.OrgChoiceActivity", null, null, null, 0, 0, false));
        map.put("@@$$/login/skeglogin", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/login/skeglogin", "com.telrolia.module_login.login.skeg.SkegLoginActivity", null, null, null, 0, 0, false));
        map.put("@@$$/main/entry", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/main/entry", "com.telrolia.ecloud.MainActivity", null, null, null, 0, 0, false));
        map.put("@@$$/main/splash", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/main/splash", "com.telrolia.ecloud.splash.SplashActivity", null, null, null, 0, 0, false));
        map.put("@@$$/me/about", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/me/about", "com.telrolia.module_me.about.AboutActivity", null, null, null, 0, 0, false));
        map.put("@@$$/me/entry", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/me/entry", MeFragment.class, new MeProvider(), null, null, 0, 0, false));
        map.put("@@$$/me/entryanony", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/me/entryanony", MeAnonyFragment.class, new MeAnonymousProvider(), null, null, 0, 0, false));
        map.put("@@$$/me/page", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/me/page", "com.telrolia.module_me.MeActivity", null, null, null, 0, 0, false));
        // This route uses NotificationFragment2 with MessageProvider, while /notification/entry
        // uses NotificationFragment with NotificationProvider. The two paths lead to different
        // fragments.
        map.put("@@$$/message/entry", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/message/entry", NotificationFragment2.class, new MessageProvider(), null, null, 0, 0, false));
        map.put("@@$$/modify/pwd", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/modify/pwd", "com.telrolia.module_login.modifypwd.ModifyPwdActivity", null, null, null, 0, 0, false));
        map.put("@@$$/monitor/hk_rtsp", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/monitor/hk_rtsp", "com.telrolia.module_monitor.activity.HikIscLiveActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/ReceiverList", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/notification/ReceiverList", "com.telrolia.module_notification.receivers.ReceiverListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/confirm", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/notification/confirm", "com.telrolia.module_notification.sysconfirm.SysConfirmActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/edit", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/notification/edit", "com.telrolia.module_notification.send.EditActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/entry", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/notification/entry", NotificationFragment.class, new NotificationProvider(), null, null, 0, 0, false));
        map.put("@@$$/notification/noticedetail", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/notification/noticedetail", "com.telrolia.module_notification.detail.DetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/page", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/notification/page", "com.telrolia.module_notification.NotificationActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/qrcode", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/notification/qrcode", "com.telrolia.module_notification.qrcode.QrCodeActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/receivers", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/notification/receivers", "com.telrolia.module_notification.confirm.ReceiversConfirmActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/scanerror", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/notification/scanerror", "com.telrolia.module_notification.error.ScanErrorActivity", null, null, null, 0, 0, false));
        map.put("@@$$/notification/worknoticelist", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/notification/worknoticelist", "com.telrolia.module_notification.worknotice.WorkNoticeActivity", null, null, null, 0, 0, false));
        // Only routes that pass a Class array carry RouterInterceptor. These are the convenient
        // device, convenient, inspect and temporary activities. A new route gets the interceptor
        // only if the array is passed explicitly.
        map.put("@@$$/skeg/convenient_device_inspect", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skeg/convenient_device_inspect", "com.telrolia.inspect_for_skeg.inspectpage.view.activity.SkegConvenientDeviceInspectActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        map.put("@@$$/skeg/convenient_device_temporary", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skeg/convenient_device_temporary", "com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegConvenientDeviceTemporaryActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        map.put("@@$$/skeg/convenient_inspect", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skeg/convenient_inspect", "com.telrolia.inspect_for_skeg.inspectpage.view.activity.SkegConvenientInspectActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        map.put("@@$$/skeg/convenient_temporary", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skeg/convenient_temporary", "com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegConvenientTemporaryActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        // This route and /skeg/device_temporary pass null where the neighbouring inspect and
        // temporary routes pass the interceptor array.
        map.put("@@$$/skeg/device_inspect", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skeg/device_inspect", "com.telrolia.inspect_for_skeg.inspectpage.view.activity.SkegDeviceInspectActivity", null, null, null, 0, 0, false));
        map.put("@@$$/skeg/device_temporary", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skeg/device_temporary", "com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegDeviceTemporaryActivity", null, null, null, 0, 0, false));
        map.put("@@$$/skeg/inspect", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skeg/inspect", "com.telrolia.inspect_for_skeg.inspectpage.view.activity.SkegInspectActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        // The issue append route carries no interceptor, unlike /skeg/inspect and /skeg/temporary.
        map.put("@@$$/skeg/issue/append", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skeg/issue/append", "com.telrolia.inspect_for_skeg.issuepage.view.SkegIssueAppendActivity", null, null, null, 0, 0, false));
        map.put("@@$$/skeg/temporary", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skeg/temporary", "com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegTemporaryActivity", null, new Class[]{RouterInterceptor.class}, null, 0, 0, false));
        // This is a fragment route with its own provider. The similarly named /skeg/temporary/list
        // below is a plain activity route.
        map.put("@@$$/skeg/temporary/fragment_list", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/skeg/temporary/fragment_list", TemporaryListFragment.class, new TemporaryFragmentListProvider(), null, null, 0, 0, false));
        map.put("@@$$/skeg/temporary/list", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skeg/temporary/list", "com.telrolia.inspect_for_skeg.temporarypage.view.activity.SkegTemporaryListActivity", null, null, null, 0, 0, false));
        // /skmainpage/admin and /skmainpage/newadmin map to different fragment classes and
        // different providers.
        map.put("@@$$/skmainpage/admin", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/skmainpage/admin", AdminMainPageFragment.class, new AdminMainPageProvider(), null, null, 0, 0, false));
        map.put("@@$$/skmainpage/entry", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/skmainpage/entry", MainPageFragment.class, new MainPageProvider(), null, null, 0, 0, false));
        map.put("@@$$/skmainpage/inspectlist", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skmainpage/inspectlist", "com.telrolia.skmainpage.inspect.InspectListActivity", null, null, null, 0, 0, false));
        map.put("@@$$/skmainpage/inspector", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/skmainpage/inspector", InspectMainPageFragment.class, new InspectMainPageProvider(), null, null, 0, 0, false));
        map.put("@@$$/skmainpage/locate", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skmainpage/locate", "com.telrolia.skmainpage.locate.ReservoirLocateActivity", null, null, null, 0, 0, false));
        map.put("@@$$/skmainpage/newadmin", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/skmainpage/newadmin", AdministratorMainPageFragment.class, new AdministratorMainPageProvider(), null, null, 0, 0, false));
        map.put("@@$$/skmainpage/person", RouteRecord.ofType(RouteRecord.TYPE_ACTIVITY).withTargetName("", "", "/skmainpage/person", "com.telrolia.skmainpage.contact.SkPersonActivity", null, null, null, 0, 0, false));
        map.put("@@$$/usercenter/entry", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/usercenter/entry", UserCenterFragment.class, new UserCenterProvider(), null, null, 0, 0, false));
        map.put("@@$$/workbench/entry", RouteRecord.ofType(RouteRecord.TYPE_FRAGMENT).withTargetClass("", "", "/workbench/entry", WorkbenchFragment.class, new WorkbenchProvider(), null, null, 0, 0, false));
    }
}
