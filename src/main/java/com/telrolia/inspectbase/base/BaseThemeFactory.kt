/*
 * Layout inflater factory that creates each view through the AppCompat delegate. When the delegate
 * returns null, it falls back to AppCompatViewInflater's createViewFromTag, called by reflection.
 * It then scans the tag's attributes and paints the view green when one refers to the module theme
 * color. Any exception is printed and the view built so far is returned. A null result leaves the
 * inflater to create the view itself.
 */
package com.telrolia.inspectbase.base

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatViewInflater
import com.telrolia.inspectbase.R
import java.lang.ref.WeakReference

/**
 * 用于更改控件颜色的Factory
 */
class BaseThemeFactory(val appCompatDelegate: AppCompatDelegate) : LayoutInflater.Factory2 {

    /**
     * Once this reference is cleared, the factory returns null for every view.
     */
    private val appCompatDelegateWeakReference: WeakReference<AppCompatDelegate> =
        WeakReference(appCompatDelegate)

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Three-argument calls never create a view here.
        return null
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        val _appCompatDelegate = appCompatDelegateWeakReference.get()
        var view: View? = null
        if (_appCompatDelegate != null) {
            try {
                // The delegate returns null for tags it does not handle, which triggers the
                // reflective fallback.
                view = _appCompatDelegate.createView(parent, name, context, attrs)
                if (view == null) {
                    // If the method is absent, the NoSuchMethodException is caught below and null
                    // is returned.
                    val createViewMethod = AppCompatViewInflater::class.java.getDeclaredMethod(
                        "createViewFromTag",
                        Context::class.java,
                        String::class.java,
                        AttributeSet::class.java
                    )
                    if (!createViewMethod.isAccessible) {
                        createViewMethod.isAccessible = true
                    }
                    view = createViewMethod.invoke(AppCompatViewInflater(), context, name, attrs) as View
                }

                for (index in 0 until attrs.attributeCount) {
                    attrs.getAttributeName(index)
                    val attributeValue = attrs.getAttributeValue(index)
                    //以@的形式拿到该属性的名字或值

                    if (attributeValue.startsWith("@")) {
                        // For "@123", splitting on "@" gives "" and "123", so resId is 123. A
                        // value such as "@string/x" throws NumberFormatException, which skips the
                        // remaining attributes but still returns the view.
                        val resId = Integer.parseInt(attributeValue.split(Regex("@"))[1])
                        when (resId) {
                            R.color.generic_inspect_module_theme_color -> {
                                view.setBackgroundColor(Color.GREEN)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // Errors are only printed, never rethrown, so inflation continues.
                ex.printStackTrace()
            }
        }
        return view
    }

}
