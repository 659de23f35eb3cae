/*
 * Acts as a LayoutInflater factory that builds each view through the AppCompat delegate and then
 * recolors it. Wherever a layout attribute points at a color equal to the theme color, or at a
 * drawable painted in it, that value is replaced with targetColor. onCreateView creates the view,
 * falls back to AppCompatViewInflater when the delegate gives nothing, optionally marks the
 * content root, then walks the tag's XML attributes. tintDrawable handles drawables and recurses
 * into state lists, and both methods compare against resolveThemeColor, whose result is kept in
 * cachedThemeColor unless the application resources supply it directly.
 */
package com.telrolia.ecloudbase.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatViewInflater;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.ecloudbase.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import app.core2.AppContext;
import app.core2.ThemeResourceHelper;

public class ThemeColorFactory implements LayoutInflater.Factory2 {

    /**
     * Used only when the delegate returns no view; its createViewFromTag method is private and is
     * reached by reflection.
     */
    public final AppCompatViewInflater inflater = new AppCompatViewInflater();

    /**
     * Held weakly so the factory does not keep the delegate alive; once it has been collected,
     * onCreateView creates nothing and returns null.
     */
    public final WeakReference<AppCompatDelegate> activityRef;
    /**
     * The color written in place of each match of the theme color, in drawables, text colors,
     * backgrounds and tab colors.
     */
    public final int targetColor;
    /**
     * Cache for resolveThemeColor; -1 marks it as not yet read, and any value of zero or below
     * makes the next call read the color again.
     */
    public int cachedThemeColor = -1;

    /**
     * When set, the top view of an inflated layout whose parent is the content root gets
     * fitsSystemWindows and a targetColor background.
     */
    public boolean fitSystemWindows = false;

    public ThemeColorFactory(AppCompatDelegate activity, int targetColor) {
        this.activityRef = new WeakReference<>(activity);
        this.targetColor = targetColor;
    }

    /**
     * Recolors the drawable in place and returns the same instance. A ColorDrawable or
     * GradientDrawable changes only when its color equals the theme color, a StateListDrawable is
     * handled by recursing into each state's drawable, and any other type comes back untouched.
     */
    public final Drawable tintDrawable(final Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            if (colorDrawable.getColor() == resolveThemeColor()) {
                // mutate gives this drawable its own state, so other drawables sharing the same
                // resource state keep their color.
                ColorDrawable mutate = (ColorDrawable) colorDrawable.mutate();
                // setColor replaces the whole ARGB value, so the alpha read before it is restored
                // afterwards; a drawable at alpha 128 stays at 128 in the new color.
                int saveAlpha = mutate.getAlpha();
                mutate.setColor(targetColor);
                mutate.setAlpha(saveAlpha);
            }
        } else if (drawable instanceof GradientDrawable) {
            //渐变背景
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // GradientDrawable.getColor exists from API 24; only the default color of the
                // returned state list is compared with the theme color.
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                ColorStateList colorStateList = gradientDrawable.getColor();
                if (colorStateList != null && colorStateList.getDefaultColor() == resolveThemeColor()) {
                    ((GradientDrawable) gradientDrawable.mutate()).setColor(targetColor);
                }
            } else {
                try {
                    // Below API 24 the solid color is read from the mSolidColors field of the
                    // drawable's constant state; if the class or field is not found, the exception
                    // is swallowed and the drawable is left as it is.
                    Class<?> gradientDrawableClass = Class.forName("android.graphics.drawable.GradientDrawable$GradientState");
                    Field mSolidColors = gradientDrawableClass.getDeclaredField("mSolidColors");
                    mSolidColors.setAccessible(true);
                    ColorStateList colorStateList = (ColorStateList) mSolidColors.get(((GradientDrawable) drawable).getConstantState());
                    if (colorStateList != null && colorStateList.getDefaultColor() == resolveThemeColor()) {
                        ((GradientDrawable) ((GradientDrawable) drawable).mutate()).setColor(targetColor);
                    }
                } catch (Exception e) {
                }
            }
        } else if (drawable instanceof StateListDrawable) {
            // getStateCount and getStateDrawable are public from API 29; earlier they are reached
            // by reflection, and a failure there leaves the remaining states untinted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                StateListDrawable stateListDrawable = (StateListDrawable) drawable;
                int count = stateListDrawable.getStateCount();
                for (int i = 0; i < count; i++) {
                    // A state drawable that is itself a state list recurses again, so tinting
                    // reaches the leaf drawables.
                    tintDrawable(stateListDrawable.getStateDrawable(i));
                }
            } else {
                try {
                    Method getStateCountMethod = StateListDrawable.class.getDeclaredMethod("getStateCount");
                    getStateCountMethod.setAccessible(true);
                    // invoke returns the count boxed as an Integer, which the loop bound unboxes.
                    Object stateCount = getStateCountMethod.invoke(drawable);
                    if (stateCount != null) {
                        Method getStateDrawableMethod = StateListDrawable.class.getDeclaredMethod("getStateDrawable", int.class);
                        getStateDrawableMethod.setAccessible(true);
                        for (int i = 0; i < (Integer) stateCount; i++) {
                            Object stateDrawable = getStateDrawableMethod.invoke(drawable, i);
                            if (stateDrawable != null) {
                                tintDrawable((Drawable) stateDrawable);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return drawable;
    }

    /**
     * Returns the color to match against. When the application Resources are ThemeResources, their
     * color is returned on each call and not cached; otherwise R.color.theme_color is read and
     * stored in cachedThemeColor.
     */
    public final int resolveThemeColor() {
        if (cachedThemeColor <= 0) {
            //从Resource中获取主题色，如果没有获取到主题色，就获取R.color.theme_color设置的主题色
            Resources resources = AppContext.getApplication().getResources();
            if (resources instanceof ThemeResourceHelper.ThemeResources) {
                int themeColor = ((ThemeResourceHelper.ThemeResources) resources).getThemeColor();
                return themeColor;
            }
            cachedThemeColor = resources.getColor(R.color.theme_color);
        }
        return cachedThemeColor;
    }

    /**
     * Only the four-argument form does any work; this one returns null, so the inflater creates
     * the view itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return null;
    }

    /**
     * Creates the view, then walks its XML attributes and recolors those that reference the theme
     * color. Any exception is printed and the view built so far is returned, so attributes after
     * the failing one keep their inflated values.
     */
    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        AppCompatDelegate activity = activityRef.get();
        View view = null;
        if (activity != null) {
            try {
                // The AppCompat delegate maps framework tags to their AppCompat widgets and may
                // return null, in which case the fallback below is tried.
                view = activity.createView(parent, name, context, attrs);

                // fall back to the inflater's own view creation
                if (view == null) {
                    // A null result here leaves view null, and every later step that needs the
                    // view is then skipped.
                    Method method = AppCompatViewInflater.class.getDeclaredMethod("createViewFromTag", Context.class, String.class, AttributeSet.class);
                    method.setAccessible(true);
                    view = (View) method.invoke(inflater, context, name, attrs);
                }

                // Only a direct child of android.R.id.content, the root of the inflated layout,
                // qualifies.
                if (parent != null &&
                        parent.getId() == android.R.id.content &&
                        fitSystemWindows &&
                        view != null) {
                    view.setFitsSystemWindows(true);
                    view.setBackgroundColor(targetColor);
                }

                //从xml中获取的，在inflate时就会进行解析展开
                int attrCount = attrs.getAttributeCount();
                for (int i = 0; i < attrCount; i++) {
                    String attrValue = attrs.getAttributeValue(i);
                    String attrName = attrs.getAttributeName(i);
                    if (attrValue.startsWith("@")) {
                        // For a value such as "@123" the split yields "" and "123", so refResId is
                        // 123; a value that is not numeric makes parseInt throw and ends the walk
                        // through the outer catch.
                        int refResId = Integer.parseInt(attrValue.split("@")[1]);
                        if (refResId > 0) {
                            context.getResources().getResourceEntryName(refResId);
                            // The resource type name, drawable or color, decides which branch may
                            // recolor the attribute.
                            String typeName = context.getResources().getResourceTypeName(refResId);
                            if ("drawable".equals(typeName)) {
                                //android:background="@drawable/xxx"
                                Drawable drawable = null;
                                try {
                                    // A drawable that fails to load stays null and is skipped, and
                                    // the walk moves on to the next attribute.
                                    drawable = ContextCompat.getDrawable(context, refResId);
                                } catch (Exception e) {
                                }
                                if (drawable != null) {
                                    Drawable newDrawable = tintDrawable(drawable);
                                    // Only a background attribute has the tinted drawable set back
                                    // on the view.
                                    if (Objects.equals(attrName, "background") && view != null) {
                                        view.setBackground(newDrawable);
                                    }
                                }
                            } else if ("color".equals(typeName)) {
                                //android:textColor="@color/xxx"
                                //android:textColor="@color/theme_color"
                                //android:background="@color/xxx"
                                if (refResId == R.color.theme_color || ContextCompat.getColor(context, refResId) == resolveThemeColor()) {
                                    if ("textColor".equals(attrName)) {
                                        if (view instanceof TextView) {
                                            ((TextView) view).setTextColor(targetColor);
                                        }
                                    } else if ("background".equals(attrName)) {
                                        if (view != null) {
                                            view.setBackgroundColor(targetColor);
                                        }
                                    } else if ("tabIndicatorColor".equals(attrName)) {
                                        if (view instanceof TabLayout) {
                                            ((TabLayout) view).setSelectedTabIndicatorColor(targetColor);
                                        }
                                    } else if ("tabSelectedTextColor".equals(attrName)) {
                                        // Unselected tabs get a fixed grey and the selected tab
                                        // targetColor, overriding any unselected text color given
                                        // in the XML.
                                        if (view instanceof TabLayout) {
                                            ((TabLayout) view).setTabTextColors(Color.parseColor("#ffa3a3a3"), targetColor);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return view;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }
}
