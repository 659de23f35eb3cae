package com.telrolia.videocompress;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * 视频写出: 把原视频的音视频轨按时间顺序写入新的mp4, 按已写时间/总时长回报进度.
 * 只重新封装, 不重新编码, 所以quality暂不改变码率.
 */
public class VideoController {

    private static volatile VideoController instance;

    /**
     * Double-checked locking. The volatile field keeps another thread from seeing a half-built
     * instance.
     */
    public static VideoController getInstance() {
        if (instance == null) {
            synchronized (VideoController.class) {
                if (instance == null) {
                    instance = new VideoController();
                }
            }
        }
        return instance;
    }

    public interface ProgressListener {
        void onProgress(float percent);
    }

    /**
     * @return 写出成功为true; 原文件不存在或无法解析为false
     */
    public boolean compressVideo(String sourcePath, String destinationPath, int quality, ProgressListener listener) {
        File source = new File(sourcePath);
        if (!source.exists()) {
            return false;
        }
        // Duration is 0 when unknown. Per-sample progress is then skipped and only the final 100
        // is reported.
        long durationUs = readDurationUs(sourcePath);
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            extractor.setDataSource(sourcePath);
            int trackCount = extractor.getTrackCount();
            if (trackCount == 0) {
                // Returning here still runs finally, which releases the extractor. The muxer is
                // still null.
                return false;
            }
            muxer = new MediaMuxer(destinationPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] trackMap = new int[trackCount];
            // The buffer is at least 1 MiB and grows to the largest declared max input size among
            // kept tracks, so each sample fits.
            int maxInputSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only audio and video tracks are selected. Others are marked -1 and never
                // written.
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    // Muxer track indices can differ from extractor indices, so writes go through
                    // trackMap.
                    trackMap[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        maxInputSize = Math.max(maxInputSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                } else {
                    trackMap[i] = -1;
                }
            }
            // Every addTrack must happen before start. muxerStarted records whether stop() is
            // needed in finally.
            muxer.start();
            muxerStarted = true;
            ByteBuffer buffer = ByteBuffer.allocate(maxInputSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                int trackIndex = extractor.getSampleTrackIndex();
                if (trackIndex < 0) {
                    break;
                }
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                info.presentationTimeUs = extractor.getSampleTime();
                // Only the sync flag is carried over, mapped to the key-frame flag.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                if (trackMap[trackIndex] >= 0) {
                    muxer.writeSampleData(trackMap[trackIndex], buffer, info);
                }
                if (listener != null && durationUs > 0) {
                    // Both values are in microseconds. A sample at 5,000,000 of 20,000,000 reports
                    // 25. Progress is capped at 100.
                    listener.onProgress(Math.min(100f, info.presentationTimeUs * 100f / durationUs));
                }
                extractor.advance();
            }
            if (listener != null) {
                listener.onProgress(100f);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written output is removed, so a failed run leaves no file behind.
            new File(destinationPath).delete();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (muxerStarted) {
                        muxer.stop();
                    }
                    muxer.release();
                } catch (Exception ignore) {
                }
            }
        }
    }

    private static long readDurationUs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Metadata gives milliseconds, converted to microseconds: "12000" gives 12,000,000.
            // Any failure yields 0.
            return ms == null ? 0 : Long.parseLong(ms) * 1000L;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }
}
