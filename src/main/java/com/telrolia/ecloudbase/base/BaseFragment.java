/*
 * Fragment counterpart of the base activity. It keeps a presenter and one loading dialog and one
 * message dialog, both shown through the child fragment manager. It reports page start and end to
 * the MobclickAgent analytics SDK on resume and pause. The presenter and both dialogs are released
 * in onDestroyView rather than onDestroy, so they follow the view's lifetime.
 */
package com.telrolia.ecloudbase.base;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import com.telrolia.ecloudbase.mvp.presenter.IPresenter;

import app.core2.AppContext;

import app.dialog.AlertDialogFragment;
import app.dialog.ProgressDialog;
public class BaseFragment<T extends IPresenter> extends Fragment {

    private ProgressDialog mLoadingDialog;
    private AlertDialogFragment msgDialog;
    protected T mPresenter;


    @SuppressWarnings("unused")
    public ProgressDialog getLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
        // Same replace-on-call pattern as the activity: the identity check in the listener stops a
        // replaced dialog's late dismiss from clearing the newer one.
        final ProgressDialog dialogRef = new ProgressDialog();
        mLoadingDialog = dialogRef;
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mLoadingDialog == dialogRef) {
                    mLoadingDialog = null;
                }
            }
        });
        return mLoadingDialog;
    }

    public void hideProgress() {
        // Unlike the activity version, this dismisses without checking isShowing, so an unshown
        // dialog is dropped too.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
        mLoadingDialog = null;
        if (msgDialog != null) {
            msgDialog.dismissAllowingStateLoss();
        }
        msgDialog = null;
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    public void showMsgDialog(String msg) {
        // A detached fragment has no activity, so showing is skipped. The child fragment manager
        // ties the dialog to this fragment.
        if (getActivity() == null) {
            return;
        }
        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.dismissAllowingStateLoss();
        }
        msgDialog = new AlertDialogFragment();
        msgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                msgDialog = null;
            }
        });
        msgDialog.setMessage(msg).setPositiveButton("确定").show(getChildFragmentManager());

    }

    @SuppressWarnings("unused")
    public void showProgress() {
        if (getActivity() == null) {
            return;
        }
        getLoadingDialog().show(getChildFragmentManager());
    }

    @SuppressWarnings("unused")
    public void showToast(String msg) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(AppContext.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面统计
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        // The page name is the runtime class name, so each subclass counts as its own page. The
        // start on resume pairs with the end on pause.
        super.onResume();
        // 页面统计
        MobclickAgent.onPageStart(this.getClass().getName());
    }
}
