/*
 * Shows a second-level menu screen. The title comes from the launching intent's "title" extra, and
 * the back icon finishes the activity. A SubMenuFragment in the container receives the intent's
 * "parent_workbenchmenu" parcelable under the same key.
 */
package com.telrolia.module_workbench.subgroup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_workbench.R;

import workbench4.SubMenuFragment;

/**
 * 二级菜单列表
 */
public class SubGroupActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workbench_activity_subgroup);
        initViews();
    }

    /**
     * 初始化顶部标题栏
     */
    public final void initTopBar() {
        TextView tvTitle = findViewById(R.id.tvTitle);

        // A missing extra yields a null string, which TextView shows as empty.
        tvTitle.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.imgBack).setOnClickListener(this);
    }

    public final void initViews() {
        initTopBar();
        showSubMenu();
    }

    public final void showSubMenu() {
        if (getSupportFragmentManager().findFragmentById(R.id.flContainer) != null) {
            return;
        }
        Fragment fragment = new SubMenuFragment();
        Bundle bundle = new Bundle();
        // The parcelable is forwarded as is, and a missing extra puts null under the key.
        bundle.putParcelable("parent_workbenchmenu", getIntent().getParcelableExtra("parent_workbenchmenu"));
        fragment.setArguments(bundle);
        // Adds the fragment only when the container holds none, so a fragment restored after a
        // configuration change is reused.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flContainer, fragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }
}
