package register;

import java.lang.ref.WeakReference;

import app.base.BaseWebFragment;

/**
 * 注册页：在注册弹窗中加载 "url" 参数指向的网页；弱引用弹窗，不延长其生命周期
 */
public class WebFragment extends BaseWebFragment {

    public final WeakReference<RegisterDialog> dialogRef;

    public WebFragment() {
        this(new WeakReference<RegisterDialog>(null));
    }

    public WebFragment(WeakReference<RegisterDialog> dialogRef) {
        this.dialogRef = dialogRef;
    }
}
