/*
 * Runs video compression off the main thread. compress starts a CompressTask with a fixed quality
 * of 2, which hands both paths to VideoController.getInstance().compressVideo in the background
 * and relays its progress. Through AsyncTask, CompressListener gets onStart, then any onProgress
 * calls, then onSuccess or onFailure, all on the main thread. A null listener is allowed and
 * silences every callback.
 */
package com.telrolia.videocompress;

import android.os.AsyncTask;

public class VideoCompressor {
    /**
     * 视频压缩
     *
     * @param originVideoPath 原始视频地址
     * @param targetPath      目标地址
     * @param listener        压缩回调
     * @return CompressTask对象
     */
    public static CompressTask compress(String originVideoPath, String targetPath, CompressListener listener) {
        CompressTask compressTask = new CompressTask(listener, 2);
        // execute uses AsyncTask's default serial executor, so several compress calls run one
        // after another; the task is returned so the caller can hold on to it.
        compressTask.execute(originVideoPath, targetPath);
        return compressTask;
    }

    /**
     * 异步请求类
     */
    public static class CompressTask extends AsyncTask<String, Float, Boolean> {
        public CompressListener listener;
        public int quality;

        public CompressTask(CompressListener listener, int quality) {
            this.listener = listener;
            this.quality = quality;
        }

        @Override
        public Boolean doInBackground(String... params) {
            String originVideoPath = params[0];
            String targetVideoPath = params[1];

            VideoController.ProgressListener onProcessListener = new VideoController.ProgressListener() {

                @Override
                public void onProgress(float percent) {
                    // Called on the worker thread; publishProgress hands the value to
                    // onProgressUpdate on the main thread.
                    publishProgress(percent);
                }

            };

            return VideoController.getInstance().compressVideo(originVideoPath, targetVideoPath, quality, onProcessListener);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            if (listener != null) {
                listener.onProgress(values[0]);
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (listener != null) {
                // True means compressVideo reported success, and false leads to onFailure.
                if (result) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }
    }

    /**
     * 压缩监听接口
     */
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFailure();

        void onProgress(float percent);
    }

}
