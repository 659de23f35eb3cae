package com.telrolia.ecloudbase.widget.textview;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BudgeTextViewTest {

    @Test
    public void countTextClearsAtZeroCapsAt99AndIgnoresNegatives() {
        BudgeTextView view = new BudgeTextView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light), null);

        view.setBudgeNum(5);
        assertEquals("5", view.getText().toString());
        // 98 still shows as a plain number. From 99 on it shows as "99+".
        view.setBudgeNum(98);
        assertEquals("98", view.getText().toString());
        view.setBudgeNum(99);
        assertEquals("99+", view.getText().toString());
        // A negative count is ignored, so the count stays 99.
        view.setBudgeNum(-3);
        assertEquals(99, view.getBudgeNum());
        // Zero clears the text rather than showing "0".
        view.setBudgeNum(0);
        assertEquals("", view.getText().toString());
    }
}
