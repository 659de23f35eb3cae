/*
 * Holds stateless Android UI helpers. They read the debuggable flag and hide or show the soft
 * keyboard. They also make the status and navigation bars transparent with content drawn behind
 * them, and restrict EditText input by a regular expression and a maximum length.
 */
package com.telrolia.inspectbase.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.util.Objects
import java.util.regex.Pattern

object SystemTool {


    /**
     * Kotlin parses this as (flags and FLAG_DEBUGGABLE) != 0, so it is true only when the
     * debuggable bit is set.
     */
    fun getManifestDebugFlag(application: Application): Boolean {
        return application.applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }


    /**
     * The given EditTexts are made unfocusable first and stay so until code sets them focusable
     * again; the keyboard is hidden through targetView's window token, and only while the input
     * method is active.
     */
    fun hideInputMethod(context: Context, targetView: View, vararg editTexts: EditText) {
        for (editText in editTexts) {
            editText.isFocusable = false
        }
        val imm = Objects.requireNonNull<Any>(
            context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE),
            "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
        ) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(targetView.windowToken, 0)
        }
    }

    /**
     * The view must be focusable and focused before showSoftInput, which acts on the focused view;
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
     */
    fun showInputMethod(context: Context, targetView: View) {
        targetView.isFocusable = true
        targetView.isFocusableInTouchMode = true
        targetView.requestFocus()
        val systemService =
            context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE)
        val imm: InputMethodManager = systemService as InputMethodManager
        imm.showSoftInput(targetView, InputMethodManager.SHOW_FORCED)
    }

    /**
     *
     * @param darkBarText true为浅色背景，false为深色背景
     * @param translateNav 是否也沉浸导航栏
     */
    fun setNavAndBarTranslate(activity: Activity, darkBarText: Boolean, translateNav: Boolean) {
        val apiLevel = Build.VERSION.SDK_INT

        // Below API 21 nothing changes. The layout flags let content draw under both bars; dark
        // status-bar icons are requested only on API 23 and up when darkBarText is true.
        if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = activity.window.decorView
            var option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            if (apiLevel >= Build.VERSION_CODES.M && darkBarText) {
                option = option or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            decorView.systemUiVisibility = option

            // The navigation bar keeps its color unless translateNav is true, while the status bar
            // is always made transparent.
            if (translateNav) {
                activity.window.navigationBarColor = Color.TRANSPARENT
            }
            activity.window.statusBarColor = Color.TRANSPARENT
        }
    }


    /**
     * Same flags as the Boolean overload, but the navigation bar is always set to navColor, an
     * ARGB color int.
     */
    fun setNavAndBarTranslate(activity: Activity, darkBarText: Boolean, navColor: Int) {
        val apiLevel = Build.VERSION.SDK_INT

        if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = activity.window.decorView
            var option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            if (apiLevel >= Build.VERSION_CODES.M && darkBarText) {
                option = option or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            decorView.systemUiVisibility = option


            activity.window.navigationBarColor = navColor
            activity.window.statusBarColor = Color.TRANSPARENT
        }
    }


    /**
     * Replaces any existing filters. The regex must match the whole inserted chunk, not the final
     * text: with [0-9]*, typing a returns "" and is dropped, pasting 12a is dropped whole, and 12
     * is kept. A deletion passes an empty source, and returning "" still deletes. LengthFilter
     * then caps the text at maxLength.
     */
    fun setInputFilter(editText: EditText, regEx: String, maxLength: Int) {
        editText.filters =
            arrayOf(InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
                val pattern = Pattern.compile(regEx)
                if (!pattern.matcher(source.toString()).matches()) {
                    ""
                } else null
            }, InputFilter.LengthFilter(maxLength))
    }


}
