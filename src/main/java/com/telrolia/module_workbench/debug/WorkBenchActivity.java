/*
 * Debug host that shows the workbench fragment in its own activity. It sets up the status bar and
 * layout, asks the router for the "/workbench/entry" route and places the fragment it returns in
 * the container.
 */
package com.telrolia.module_workbench.debug;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.didi.drouter.router.Result;
import com.didi.drouter.router.RouterCallback;
import com.telrolia.module_workbench.R;

import util.StatusBarHelper;
import router.Router2;

/**
 * 仅用于调试阶段，用一个 Activity 来嵌入工作台 Fragment
 */
public class WorkBenchActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        setContentView(R.layout.workbench_activity_workbench);

        Router2.build("/workbench/entry").start(this, new RouterCallback() {
            @Override
            public void onResult(@NonNull Result result) {
                Fragment fragment = result.getFragment();
                // If the route yields no fragment, the container stays empty.
                if (null != fragment) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // Uses replace, so when onCreate runs again after recreation the new fragment
                    // takes the place of any restored one instead of stacking on it.
                    transaction.replace(R.id.flContainer, fragment);
                    transaction.commit();
                }
            }
        });
    }
}
