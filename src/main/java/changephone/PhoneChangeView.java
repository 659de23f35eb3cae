package changephone;

import com.telrolia.module_login.api.bean.Login;

import java.util.List;

import ui.ProgressView;

/**
 * Device verification screen: the SMS code request and its countdown, the verification result and
 * the organisation log-in that follows it.
 */
public interface PhoneChangeView extends ProgressView {

    /**
     * Carries a message for the user, unlike showChangeFailed, which reports a refused code
     * without any text of its own.
     */
    void showError(String msg);

    /**
     * The code was sent; the countdown may start.
     */
    void showCodeSent();

    /**
     * One countdown tick; reset marks its end.
     */
    void updateCountdownText(String text, boolean reset);

    /**
     * The code was refused.
     */
    void showChangeFailed();

    /**
     * The device is verified and the organisation logged in.
     */
    void showOrgList(List<Login.DataBean> loginList);

    /**
     * The device is verified but the organisation log-in failed.
     */
    void showOrgsUnavailable();
}
