package dialog;

import android.content.Context;
import android.text.style.URLSpan;

import app.dialog.HtmlDialog;

/**
 * 隐私政策协议弹框：内容为 html 文本，点击其中的链接交给 Listener 处理
 */
public class PolicyDialog extends HtmlDialog {

    public interface Listener {
        /**
         * 点击协议中的链接
         */
        void onLinkClicked(String url, URLSpan urlSpan);
    }

    /**
     * 传入的 context 实现了 Listener 时，链接点击交给它
     */
    public PolicyDialog withContext(Context context) {
        if (context instanceof Listener) {
            final Listener listener = (Listener) context;
            setLinkListener(new OnLinkClickListener() {
                @Override
                public void onLinkClick(String linkText, URLSpan span) {
                    listener.onLinkClicked(linkText, span);
                }
            });
        } else {
            setLinkListener(null);
        }
        return this;
    }
}
