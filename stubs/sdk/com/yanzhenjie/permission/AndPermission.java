/*
 * Stand-in for AndPermission (com.yanzhenjie:permission, not served here): the calls the JS bridge
 * makes, with(fragment).runtime().permission(...).onGranted(...).onDenied(...).start(). It asks
 * the system nothing: start() answers onGranted when every permission is already granted, else
 * onDenied with the ones that are not. setting() opens the app's system settings page and answers
 * onComeback at once (the stand-in cannot see the user return).
 */
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {

    private AndPermission() {
    }

    public static Option with(Fragment fragment) {
        return new Option(fragment.requireContext());
    }

    public static Option with(Context context) {
        return new Option(context);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static final class Option {
        private final Context context;

        Option(Context context) {
            this.context = context;
        }

        public RuntimeRequest runtime() {
            return new RuntimeRequest(context);
        }
    }

    public static final class RuntimeRequest {
        private final Context context;
        private List<String> permissions = new ArrayList<>();
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        RuntimeRequest(Context context) {
            this.context = context;
        }

        public SettingRequest setting() {
            return new SettingRequest(context);
        }

        public RuntimeRequest permission(String... permissions) {
            this.permissions = new ArrayList<>(Arrays.asList(permissions));
            return this;
        }

        public RuntimeRequest onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public RuntimeRequest onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            List<String> notGranted = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    notGranted.add(permission);
                }
            }
            if (notGranted.isEmpty()) {
                if (granted != null) {
                    granted.onAction(permissions);
                }
            } else if (denied != null) {
                denied.onAction(notGranted);
            }
        }
    }

    public static final class SettingRequest {
        private final Context context;
        private Setting.Action comeback;

        SettingRequest(Context context) {
            this.context = context;
        }

        public SettingRequest onComeback(Setting.Action comeback) {
            this.comeback = comeback;
            return this;
        }

        public void start() {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (comeback != null) {
                comeback.onAction();
            }
        }
    }
}
