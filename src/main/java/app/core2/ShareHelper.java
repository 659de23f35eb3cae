/*
 * Opens the system chooser to share a file or a piece of text. Both methods return silently on a
 * null context or empty input, and a failure to start the chooser is caught and printed.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import util.AppInfoUtil;

import java.io.File;

/**
 * 通过系统分享面板分享文件或文本
 */
public class ShareHelper {
    /**
     * 分享文件
     */
    public static void shareFile(Context context,String authorities, String filePath) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        // A missing file is skipped quietly, so the caller gets no signal that nothing was shared.
        if (!file.exists()) {
            return;
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The read and write grant flags let the receiving app open the content URI built below.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri = null;
        // 不同 sdk 获取文件 uri 的方式不同
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authorities, file);
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        sendIntent.setType(AppInfoUtil.getMimeType(filePath));
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // NEW_TASK is added on API 23 and below and on API 28 and above, which allows starting
        // from a non-activity context on those versions. API 24 to 27 get no flag.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            // createChooser returns a new Intent, so the flag has to be added to it separately
            // from sendIntent.
            Intent intent = Intent.createChooser(sendIntent, "选择分享途径");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 分享文本
     */
    public static void shareText(Context context, String text) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            Intent it = Intent.createChooser(intent, "选择分享途径");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // An exception from startActivity, such as when no activity can be launched, is
            // printed and otherwise ignored.
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
