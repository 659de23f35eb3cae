package com.telrolia.ecloudbase.base;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import com.telrolia.ecloudbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorFactoryTest {

    /** Installs the factory the way BaseActivity does for an organisation's theme colour. */
    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme goes first because the inflation below it needs an AppCompat theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            // This must come before super.onCreate. A LayoutInflater accepts only one factory, and
            // AppCompat installs its own in onCreate. The delegate is passed on so AppCompat
            // widget inflation still applies.
            LayoutInflaterCompat.setFactory2(getLayoutInflater(),
                    new ThemeColorFactory(getDelegate(), Color.RED));
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void themeColouredTextTakesTheTargetColourOthersKeepTheirs() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ThemedActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();

        // The layout is inflated through the activity's inflater so the factory applies; it has no
        // parent.
        View root = activity.getLayoutInflater().inflate(R.layout.dialoglib_common_tip, null, false);

        // tvOK is @color/theme_color in the layout, tvCancel a plain grey.
        assertEquals(Color.RED, ((TextView) root.findViewById(R.id.tvOK)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.dialoglib_text_content),
                ((TextView) root.findViewById(R.id.tvCancel)).getCurrentTextColor());
    }
}
