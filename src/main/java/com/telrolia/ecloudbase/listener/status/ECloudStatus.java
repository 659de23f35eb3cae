/*
 * Callback interface that receives a user id together with a status string.
 */
package com.telrolia.ecloudbase.listener.status;

public interface ECloudStatus {
    void onStatusChange(int userId, String status);
}
