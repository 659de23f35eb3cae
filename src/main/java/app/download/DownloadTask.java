/*
 * Downloads a URL to a local file on a background thread and reports start, progress, completion
 * or cancellation to a DownloadListener. execute expects the URL first and the target path second;
 * doInBackground stores both in fields that onPostExecute later reads to report completion.
 * Returning the path signals success and returning null signals failure, which the listener sees
 * as onCancel.
 */
package app.download;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {
    public DownloadListener listener;
    public String url;//下载文件url
    public String filePath;//本地文件名称

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public String doInBackground(String... params) {
        url = params[0];
        filePath = params[1];
        // An existing file at the path is taken as finished: no connection is opened, and the
        // listener still receives onComplete.
        if (new File(filePath).exists()) {
            Log.i("DownloadTask", "文件已存在.");
            return filePath;
        }

        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            //设置连接超时,读取超时毫秒数
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            //返回文件总长度
            long total = connection.getContentLength();
            //返回值转为InputStream
            in = connection.getInputStream();
            out = new FileOutputStream(params[1]);
            //读取文件并写到本地
            byte[] buffer = new byte[10240];
            int len = 0;
            long readTotal = 0;
            while ((len = in.read(buffer)) != -1) {
                readTotal += len;
                //计算进度
                int progress = (int) (((double) readTotal / total) * 100000);
                // The published value is scaled to 100000 rather than 100: with a total of 20480
                // bytes and 5120 read, (5120/20480)*100000 gives 25000.
                publishProgress(progress);
                //写入文件
                out.write(buffer, 0, len);
            }
            //关闭
            in.close();
            return filePath;
        } catch (IOException e) {
            // On failure the error is logged and any partial file at the target path is removed.
            Log.e("DownloadTask", e.toString());
            new File(params[1]).delete();
        } finally {
            // Disconnecting and closing the output stream in finally releases them on success and
            // failure alike; an error while closing is only logged.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.e("DownloadTask", e.toString());
            }
        }
        // Reached only after a failed download, so the result is null.
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // Reports the stored URL and path only when a result was returned; a failure is reported
        // as a cancel.
        if (result != null) {
            listener.onComplete(url, filePath);
        } else {
            listener.onCancel();
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        //values[0] 进度
        super.onProgressUpdate(values);
        // AsyncTask delivers published progress here on the main thread, so the listener may
        // update the UI directly.
        listener.onProgress(values[0]);
    }

    @Override
    public void onCancelled() {
        //下载取消
        super.onCancelled();
        listener.onCancel();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The listener's onStart always receives an empty message.
        listener.onStart("");
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public interface DownloadListener {
        void onStart(String message);

        void onProgress(Integer progress);

        void onComplete(String url, String path);

        void onCancel();
    }
}
