/*
 * Shows a registration web page inside a dialog. Building the view wires the close button, creates
 * a WebFragment that carries the page address in its "url" argument, and passes it to
 * showFragment, which puts it in the child container. currentFragment holds the visible fragment
 * between showFragment calls. onStart then sets the window height.
 */
package register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import base.BaseDialog2
import androidx.core.os.bundleOf
import com.telrolia.module_login.R
import com.telrolia.widget.view.AlphaImageButton
import util.ScreenUtils
import java.lang.ref.WeakReference

class RegisterDialog : BaseDialog2() {

    var currentFragment: Fragment? = null
    lateinit var closeDialog: AlphaImageButton

    override fun getDialogView(layoutInflater: LayoutInflater, parent: ViewGroup?, bubdle: Bundle?): View {
        val view: View = layoutInflater.inflate(R.layout.dialog_skeg_register_layout, parent, false)
        initView(view)
        return view
    }

    fun initView(view: View) {
        closeDialog = view.findViewById(R.id.ivCloseRegister)
        closeDialog.setOnClickListener { onCloseClicked(it) }
        val bundle = bundleOf("url" to "http://app.example:9663/v/ecloud/views/login/registration")
        val webFragment = WebFragment(WeakReference(this))
        webFragment.arguments = bundle
        showFragment(webFragment)
    }

    fun showFragment(fragment: Fragment) {
        // Asking again for the fragment that is already current does nothing, so no extra
        // transaction is made.
        if (currentFragment != fragment) {
            context?.let {
                //开启Fragment事物
                val fragmentTransaction: FragmentTransaction =
                    childFragmentManager.beginTransaction()
                // The previous fragment is hidden rather than removed, so it keeps its state and
                // can be shown again later.
                currentFragment?.run {
                    if (isAdded) {
                        fragmentTransaction.hide(this)
                    }
                }
                // The first showing adds the fragment under a fixed tag, and later showings only
                // unhide it.
                if (!fragment.isAdded) {
                    fragmentTransaction.add(R.id.flECloudWeb, fragment, "SkegRegisterWeb")
                        .commit()
                } else {
                    fragmentTransaction.show(fragment).commit()
                }
            }
            currentFragment = fragment
        }
    }

    private fun onCloseClicked(view: View) {
        // Allowing state loss lets the button close the dialog even after its state has been
        // saved.
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            // the dialog takes 80% of the screen height
            layoutParams.height = (ScreenUtils.getScreenHeight(context) * 0.8).toInt()
            window.attributes = layoutParams
        }
    }
}
