package downloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import java.io.File;

import logging.Logger2;
import util.AppInfoUtil;
import util.FileUtils;

/**
 * 后台更新：交给系统DownloadManager下载更新包（通知栏显示进度），
 * 保存到应用的Download目录（UpdateDialog检查本地安装包的同一位置），下载成功后调起安装。
 */
public class BackgroundDownloader {

    public static long downloadId = -1;
    public static BroadcastReceiver completeReceiver;

    public static void start(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        // 同时只保留一个后台下载
        cancel(appContext);

        String fileName = URLUtil.guessFileName(url, FileUtils.getName(url), AppInfoUtil.getMimeType(url));
        final File file = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // 旧文件不完整，先删除，否则DownloadManager会换一个文件名保存
        if (file.exists()) {
            file.delete();
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);
        Logger2.log("后台下载更新包:" + url);

        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id != downloadId) {
                    return;
                }
                boolean success = isSuccessful(appContext, id);
                downloadId = -1;
                unregister(appContext);
                if (success && file.exists()) {
                    AppInfoUtil.installApk(appContext,
                            appContext.getPackageName(),
                            appContext.getPackageName() + ".fileprovider",
                            file.getAbsolutePath());
                } else {
                    Logger2.log("后台下载更新包失败");
                }
            }
        };
        ContextCompat.registerReceiver(appContext, completeReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * 取消正在进行的后台下载（DownloadManager会删除已下载的部分）
     */
    public static void cancel(Context context) {
        Context appContext = context.getApplicationContext();
        if (downloadId != -1) {
            DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.remove(downloadId);
            downloadId = -1;
        }
        unregister(appContext);
    }

    public static boolean isSuccessful(Context context, long id) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst() &&
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    public static void unregister(Context context) {
        if (completeReceiver != null) {
            context.unregisterReceiver(completeReceiver);
            completeReceiver = null;
        }
    }
}
