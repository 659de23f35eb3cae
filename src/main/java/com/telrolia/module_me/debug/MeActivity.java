/*
 * A debug host activity that injects route fields and sets its layout. It then resolves the
 * fragment registered at "/me/entry" through the router rather than by class, and hands that
 * fragment together with flContainer to the transaction obtained from the support fragment
 * manager.
 */
package com.telrolia.module_me.debug;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telrolia.module_me.R;

import router.RouterManager;

import util.RouteInjector;

public class MeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouteInjector.inject(this);
        setContentView(R.layout.me_activity_me);
        Fragment fragment = (Fragment) RouterManager.getInstance().build("/me/entry").navigation();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().l();
        fragmentTransaction.r(R.id.flContainer, fragment);
        fragmentTransaction.h();
    }
}
