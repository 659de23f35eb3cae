/*
 * Base workbench fragment that opens menu entries, sub-groups and apps, and shows download
 * progress in a dialog. showMenuItem sends type 0 menus through Router2 and every other type to
 * the presenter's openApp. Opening an entry whose badge count is positive makes the next onResume
 * post a refresh event. The first progress update creates downloadDialog and later ones update it;
 * the field is cleared on completion, failure, cancel or view destruction.
 */
package workbench5;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.didi.drouter.router.Result;
import com.didi.drouter.router.RouterCallback;
import com.telrolia.module_workbench.R;
import com.telrolia.module_workbench.subgroup.SubGroupActivity;

import app.dialog.ProgressDialogFragment;
import event.EventBus;
import entity.BadgeItem;
import router.Router2;

public class BaseFragment<T extends BasePresenter> extends com.telrolia.ecloudbase.base.BaseFragment<T> implements BaseView{

    public ProgressDialogFragment downloadDialog;
    /**
     * 页面恢复时是否需要发送刷新通知
     */
    public boolean needRefresh = false;

    @Override
    public void showMenuItem(BadgeItem menu) {
        // A status of 2 only shows the route-mismatch toast, opens nothing and leaves needRefresh
        // unchanged.
        if (menu.status == 2) {
            showToast(getString(R.string.workbench_not_match_route));
            return;
        }

        // Any unread badge makes the next onResume post the refresh event.
        needRefresh = menu.badgeCount > 0;

        //打开菜单
        if (menu.menuType == 0) {
            openRouteUrl(menu);
        } else {
            launchPackage(menu.andPkg, menu.andApkUrl, menu.andScheme);
        }
    }

    /**
     * 通过路由跳转app
     */
    public final void openRouteUrl(final BadgeItem item) {
        // If the fragment is detached, nothing is routed and no toast is shown.
        if (getActivity() == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("url", item.url);//传入的数据
        bundle.putString("title", item.name);

        Router2.build(item.route)
                .putExtras(bundle)
                .start(getActivity(), new RouterCallback() {
                    @Override
                    public void onResult(Result result) {
                        // If the router starts no activity, the same toast shown for status 2
                        // appears.
                        if (!result.isActivityStarted()) {
                            showToast(getString(R.string.workbench_not_match_route));
                        }
                    }
                });//跳转及结果回调
    }

    /**
     * 打开子菜单分组
     */
    @Override
    public void openSubGroup(BadgeItem item) {
        Intent intent = new Intent(getActivity(), SubGroupActivity.class);
        intent.putExtra("parent_workbenchmenu", item);
        intent.putExtra("title", item.name);
        startActivity(intent);
    }

    @Override
    public void showDownloadProgress(final long loaded, final long total, boolean done) {
        // When done arrives with no dialog open, the code falls through and shows a dialog at the
        // final percentage.
        if (done && downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
            return;
        }
        // Multiplying before dividing keeps whole percentages; for example, loaded 512 and total
        // 2048 give 51200 / 2048 = 25, shown as "25%". A total of 0 makes this long division throw
        // ArithmeticException.
        final int progress = (int) (loaded * 100 / total);
        ProgressDialogFragment dialog = downloadDialog;
        if (dialog == null) {
            dialog = new ProgressDialogFragment();
            // Clearing the field on any dismiss makes the next update build a new dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    downloadDialog = null;
                }
            });
            dialog.setTitleText(getString(R.string.workbench_app_downlaod))
                    .setProgress(progress)
                    .setLeftMessage(progress + "%")
                    .setCancelText(getString(R.string.base_cancel))
                    .setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The presenter stops the download first; the dismiss then clears
                            // downloadDialog through the listener.
                            mPresenter.cancelDownload();
                            downloadDialog.dismiss();
                        }
                    })
                    .show(getChildFragmentManager());
            // The field is stored only after show, so later updates change this dialog instead of
            // creating another.
            downloadDialog = dialog;
        } else {
            dialog.setProgress(progress)
                    .setLeftMessage(progress + "%");
        }
    }

    @Override
    public void onDownloadFailed() {
        if (downloadDialog != null
                && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadDialog != null
                && downloadDialog.isShowing()) {
            // dismissAllowingStateLoss lets the dialog close even after the fragment's state has
            // been saved.
            downloadDialog.dismissAllowingStateLoss();
        }
        // Cleared even when the dialog was not showing, so a later progress call starts fresh.
        downloadDialog = null;
    }

    /**
     * 打开apk
     *
     * @param parkageName
     */
    public final void launchPackage(String parkageName, String downloadUrl, String openUrl) {
        if (getActivity() == null) return;
        mPresenter.openApp(getActivity(), parkageName, downloadUrl, openUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset after a single post, so later resumes post nothing until another
        // badged entry is opened.
        if (needRefresh) {
            //发送刷新通知
            EventBus.post(new EventBus("workbench_msg_op_notice_refresh"));
        }
        needRefresh = false;
    }
}
