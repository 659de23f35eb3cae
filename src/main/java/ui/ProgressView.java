/*
 * Callbacks a screen implements to show progress and display messages.
 */
package ui;

public interface ProgressView {

	void showProgress();

	void hideProgress();

	void showMsgDialog(String msg);

	void showToast(String msg);
}
