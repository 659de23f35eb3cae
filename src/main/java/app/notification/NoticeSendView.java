/*
 * Callbacks the notice-send presenter drives for compression loading, upload progress, receiver
 * checks and send outcome.
 */
package app.notification;

import ui.ProgressView;

public interface NoticeSendView extends ProgressView
{

    void showUploadProgress(int percent, boolean completed);

    void onSendSuccess();

    void onSendFailure();

    void onNoReceivers();

    void hideFileLoading();

    void showFileLoading();
}
