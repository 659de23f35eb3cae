/*
 * Coordinates the checked state of the BottomTab children of a LinearLayout. A hierarchy listener
 * installed in the constructor wires each added tab: it gives the tab an id if it has none, makes
 * this bar the tab's click and checked-change listener, and records a checked tab in checkedId. A
 * click, or checking a tab in code, runs onClick, which unchecks the tab in checkedId, tells the
 * OnTabSelectedListener, then checks whatever checkedId holds afterwards. Tabs are looked up by id
 * through findViewById, so checkedId must name a view inside this bar.
 */
package com.telrolia.ecloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import listener.OnTabSelectedListener;

/**
 * 底部Tab的Bar
 */
public class BottomBar extends LinearLayout implements View.OnClickListener, BottomTab.OnTabCheckedChangeListener {

    /**
     * View.NO_ID means no tab is recorded; the hierarchy listener and setCheckedId change it,
     * onClick never does.
     */
    public int checkedId = View.NO_ID;
    public OnTabSelectedListener checkedListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof BottomTab) {
            BottomTab b = (BottomTab) child;
            b.setOnTabCheckedChangeListener(this);
            // Runs before super.addView, so the previously recorded tab is unchecked before the
            // hierarchy listener records the new checked tab as checkedId. Unchecking reaches
            // onTabCheckedChanged with false, which does nothing.
            if (b.isChecked() && checkedId != View.NO_ID) {
                setTabChecked(checkedId, false);
            }
        }
        super.addView(child, index, params);
    }

    /**
     * 添加Tab，并等分占据宽
     */
    public void addTab(BottomTab tab) {
        tab.setOnTabCheckedChangeListener(this);
        if (tab.isChecked() && checkedId != View.NO_ID) {
            setTabChecked(checkedId, false);
        }
        // Width 0 with weight 1 gives every tab an equal share of the width. addView(View,
        // LayoutParams) routes to the override above, which repeats the uncheck step on the same
        // tab.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        addView(tab, params);
    }

    public final void setTabChecked(int checkedId, boolean b) {
        // findViewById also searches nested views; an id that matches nothing, or a view that is
        // not a BottomTab, is ignored.
        View child = findViewById(checkedId);
        if (child != null && child instanceof BottomTab) {
            ((BottomTab) child).setChecked(b);
        }
    }

    public List<BottomTab> getTabList() {
        List<BottomTab> list = new ArrayList<>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof BottomTab) {
                list.add((BottomTab) child);
            }
        }
        return list;
    }

    public int getTabSize() {
        int count = getChildCount();
        int num = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof BottomTab) {
                num++;
            }
        }
        return num;
    }

    @Override
    public void onClick(View v) {
        // This return also ends recursion: setTabChecked(..., true) below calls setChecked, which
        // calls onTabCheckedChanged and so onClick again for the tab whose id is already
        // checkedId.
        if (checkedId == v.getId()) {
            return;
        }
        if (checkedId != View.NO_ID) {
            setTabChecked(checkedId, false);
        }
        if (checkedListener != null) {
            checkedListener.onTabSelected(this, v.getId());
        }
        // checkedId is not changed here, so this checks the tab checkedId names after the listener
        // returns: a listener that calls setCheckedId(v.getId()) moves the selection, otherwise
        // the previous tab is checked again.
        setTabChecked(checkedId, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // checkedId was set by the hierarchy listener while XML children were added; re-checking
        // it runs onClick, which returns at once because the id matches, then the listener is told
        // if one is set by now.
        if (checkedId != View.NO_ID) {
            setTabChecked(checkedId, true);
            setCheckedId(checkedId);
            if (checkedListener != null) {
                checkedListener.onTabSelected(this, checkedId);
            }
        }
    }

    public class TabHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == BottomBar.this && (child instanceof BottomTab)) {
                BottomTab tab = (BottomTab) child;
                tab.setOnTabCheckedChangeListener(BottomBar.this);
                final int id = child.getId();
                // Selection is stored and looked up by id, so a tab without one gets a generated
                // id before it can be recorded.
                if (id == View.NO_ID) {
                    child.setId(View.generateViewId());
                }
                if (tab.isChecked()) {
                    checkedId = tab.getId();
                    setCheckedId(checkedId);
                    if (checkedListener != null) {
                        checkedListener.onTabSelected(BottomBar.this, checkedId);
                    }
                }
                child.setOnClickListener(BottomBar.this);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == BottomBar.this && (child instanceof BottomTab)) {
                // Only the click listener is cleared; the tab keeps this bar as its checked-change
                // listener and checkedId is left unchanged.
                child.setOnClickListener(null);
            }
        }
    }

    public final void initListeners() {
        // A ViewGroup keeps a single hierarchy listener, so replacing it later would stop new tabs
        // from being wired.
        setOnHierarchyChangeListener(new TabHierarchyListener());
    }

    public BottomTab getCheckedTab() {
        return findViewById(checkedId);
    }

    public void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }

    public void setOnCheckedChangeListener(OnTabSelectedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    @Override
    public void onTabCheckedChanged(BottomTab buttonView, boolean isChecked) {
        // Unchecking is ignored; only a tab turning checked is handled like a click.
        if (isChecked) {
            onClick(buttonView);
        }
    }

}
