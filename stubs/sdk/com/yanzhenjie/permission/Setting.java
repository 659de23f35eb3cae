/*
 * Stand-in for AndPermission (com.yanzhenjie:permission, not served here): the settings-page
 * callback RecordActivity passes to setting().onComeback(...).
 */
package com.yanzhenjie.permission;

public interface Setting {
    interface Action {
        void onAction();
    }
}
