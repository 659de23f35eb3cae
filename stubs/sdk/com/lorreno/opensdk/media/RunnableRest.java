/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the SDK's task queue: tasks run one after another per key on a worker thread. The open cloud REST calls it offers (device status, play address, NetSDK handle) have no cloud to reach here and return nothing.
 */
package com.lorreno.opensdk.media;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public abstract class RunnableRest {
    private static final Map<String, ExecutorService> queues = new ConcurrentHashMap<>();
    private static final AtomicLong ids = new AtomicLong();

    /** Result code of the last cloud call: "0" is success; with no cloud it stays a failure. */
    protected String mErrorCode = "-1";

    public abstract void run(long breakPoint);

    public static void addTask(final RunnableRest task, String key, int priority, int delay) {
        final long id = ids.incrementAndGet();
        queues.computeIfAbsent(key, k -> Executors.newSingleThreadExecutor()).execute(() -> task.run(id));
    }

    /** Whether the task with this id was cancelled; tasks are never cancelled here. */
    public static boolean getBreakPoint(long breakPoint) {
        return false;
    }

    public Device getDeviceStatus(String token, String deviceId) {
        return null;
    }

    public String getPlayAddress(String path, String token, String deviceId) {
        return null;
    }

    public long getNetsdk(String token, String deviceId, int type) {
        return 0;
    }

    public String getP2PPlayAddress(String token, String deviceId, int channelId, boolean isTalk, int bateMode) {
        return null;
    }

    public String getP2PPlayAddress(String token, String deviceId, int channelId, boolean isTalk, long startTime, long endTime) {
        return null;
    }

    public String getP2PPlayAddress(String token, String deviceId, boolean isTalk, String fileId) {
        return null;
    }

    public String getEasy4ipP2PPlayAddress(String token, String deviceId, Device device) {
        return null;
    }

    public String getEasy4ipP2PPlayAddress(String token, String deviceId, int channelId, int bateMode, Device device) {
        return null;
    }

    public String getEasy4ipP2pPlayAddress(String token, String deviceId, int channelId, long startTime, long endTime, Device device) {
        return null;
    }

    public String getCloudPlayAddress(String token, String deviceId, String channelId, String recordId, int recordType) {
        return null;
    }

    public String getCloudRecordDomain(String token) {
        return null;
    }

    public String getCloudRecordEncryptDomain(String token) {
        return null;
    }
}
