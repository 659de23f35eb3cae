package qrscan;

import ui.ProgressView;

/**
 * 扫码页（QrCodeActivity）：网页登录二维码换得登录凭证后去确认页，换取失败时按扫码错误处理
 */
public interface QrCodeView extends ProgressView {

    void onLoginConfirm(String token);

    void onScanError(String errMsg);
}
