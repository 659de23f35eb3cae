/*
 * Shows a message in a styled dialog whose content width is the screen width minus 30 dp. The
 * content view is built in onCreate. show(msg) displays the dialog, then resets the scroll and
 * sets the text. Tapping the close icon, or tapping outside the dialog, cancels it.
 */
package com.telrolia.inspectpage.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.extension.getDp
import com.telrolia.inspectpage.R

class InfoDialog(context: Context) : Dialog(context, R.style.MarkerInfoDialog) {

    private lateinit var view: View
    private var tvContent: TextView? = null
    private var ivNotificationClose: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val inflate = LayoutInflater.from(context)
        view = inflate.inflate(R.layout.dialog_info_layout, null, false)
        tvContent = view.findViewById(R.id.tvNotificationContent)
        // ScrollingMovementMethod lets long messages scroll inside the TextView itself.
        tvContent?.movementMethod = ScrollingMovementMethod.getInstance()
        ivNotificationClose = view.findViewById(R.id.ivNotificationClose)
        ivNotificationClose?.setOnClickListener {
            cancel()
        }
        // The width follows GenericInspect.screenWidth, and the height wraps the content.
        val params = ViewGroup.LayoutParams(GenericInspect.screenWidth - 30.getDp(), ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        (view as ViewGroup).clipChildren = false
        setContentView(view, params)
        //点击屏幕以外取消弹框
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun show(msg: CharSequence) {
        // super.show() comes first because it runs onCreate on the first show, which is what
        // creates tvContent before the text is set.
        super.show()
        // Resetting the scroll keeps a reused dialog from opening a new message at the old scroll
        // position.
        tvContent?.scrollTo(0, 0)
        tvContent?.text = msg
    }
}
