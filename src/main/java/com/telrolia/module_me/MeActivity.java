/*
 * Shows a screen whose content fragment is fetched from the router at "/me/entry" rather than
 * built here. The callback places that fragment in the container, and the back image closes the
 * screen.
 */
package com.telrolia.module_me;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.Result;
import com.didi.drouter.router.RouterCallback;
import com.telrolia.ecloudbase.base.BaseActivity;

import app.me.MeFragment;

import router.Router2;

/**
 * 我的页面，承载 /me/entry 提供的Fragment
 */
@Router(path = "/me/page")
public class MeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_me);
        findViewById(com.telrolia.ecloudbase.R.id.imgBack).setOnClickListener(this);
        // The fragment arrives asynchronously in the callback, so the container stays empty until
        // the router returns a result.
        Router2.build("/me/entry").start(this, new RouterCallback() {
            @Override
            public void onResult(Result result) {
                Fragment fragment = result.getFragment();
                // A null fragment leaves the container empty.
                if (fragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.flContainer, fragment);
                    transaction.commit();
                }

                // instanceof is false for null, so this needs no separate null check.
                if (fragment instanceof MeFragment) {
                    ((MeFragment) fragment).setTopBackground(0);
                }
            }
        });
    }

    /**
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Other clicks are ignored.
        if (v.getId() == com.telrolia.ecloudbase.R.id.imgBack) {
            onBackPressed();
        }
    }

}
