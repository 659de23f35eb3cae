package app.scan;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * 启动扫码界面; 结果以"code_content"返回给fragment的onActivityResult
 */
public class QrScanner {

    /**
     * The scanner screen, started by name.
     */
    public static final String SCAN_ACTIVITY = "com.telrolia.scankit.ScanCustomActivity";

    public static void start(Fragment fragment, QrScanOptions options, int requestCode) {
        Intent intent = new Intent().setClassName(fragment.requireContext(), SCAN_ACTIVITY);
        intent.putExtra("showAlbum", options.showAlbum);
        intent.putExtra("scanColor", options.color);
        intent.putExtra("beep", options.beep);
        fragment.startActivityForResult(intent, requestCode);
    }
}
