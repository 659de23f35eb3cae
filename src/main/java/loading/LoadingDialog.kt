package loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.ProgressDialog
import com.telrolia.inspect_for_skeg.databinding.SkegCancelableLoadingDialogBinding

/**
 * 可取消的上报进度对话框：进度、提示文字和“取消上报”按钮
 */
class LoadingDialog : ProgressDialog() {

    private var cancelListener: View.OnClickListener? = null
    private var cancelView: View? = null

    /** 点击“取消上报”时回调 */
    fun setCancelListener(listener: View.OnClickListener?): LoadingDialog {
        cancelListener = listener
        // The view exists only after getDialogView. A listener set before then is applied there,
        // one set after is applied at once, and null removes the handler.
        cancelView?.setOnClickListener(listener)
        return this
    }

    override fun getDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SkegCancelableLoadingDialogBinding.inflate(inflater, container, false)
        initViews(binding.root)
        cancelView = binding.tvCancel
        binding.tvCancel.setOnClickListener(cancelListener)
        return binding.root
    }
}
