package app.logout;

import android.content.Intent;
import android.view.View;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.api.Extend;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.dialog.AlertDialogFragment;

/**
 * Asks before signing out. Confirming ends the session through the account service and opens the
 * login page (the main page when login is optional) as a new task.
 */
public class LogoutDialogFragment extends AlertDialogFragment {

    public LogoutDialogFragment() {
        setTitleText("提示");
        setContentText("确定退出当前账号吗？");
        setButtonTexts("取消", "退出");
        setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before logout starts the new task.
                dismiss();
                logout();
            }
        });
    }

    public final void logout() {
        IAccountProvider accountProvider = AppContext.getAccountProvider();
        // Without an account service the session is not ended, but the page still opens.
        if (accountProvider != null) {
            accountProvider.logout();
        }
        // NEW_TASK is needed when starting from the application context; CLEAR_TASK removes the
        // screens left from the signed-out session.
        DRouter.build(AppConstants.loginOptional ? "/main/entry" : "/login/entry")
                .putExtra(Extend.START_ACTIVITY_FLAGS, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start(AppContext.getApplication());
    }
}
