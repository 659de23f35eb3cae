/*
 * Carries the settings and callback of one capture through the processing pipeline. The
 * constructor copies the crop, rotation, quality, transform and sensor info, and derives an id and
 * a list of stage ids from the capture bundle. isAborted and the send methods forward to the
 * callback, so it must be non-null when they are called. isSensorInfoMissing decides which output
 * path ImageProcessor takes.
 */
package app.camera.pipeline;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.camera.core.g_2;
import androidx.camera.core.h_2;

import camera.CaptureException;

import cameraimpl.CaptureBundle;
import cameraimpl.CaptureStage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProcessingRequest {

    public final CaptureCallback callback;
    public final String id;
    public final Matrix transform;
    public final g_2.o_2 sensorInfo;
    public final int sensorRotation;
    public final List<Integer> outputIds;
    public final int jpegQuality;
    public final Rect cropRect;

    public Rect getCropRect() {
        return cropRect;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public g_2.o_2 getSensorInfo() {
        return sensorInfo;
    }

    public ProcessingRequest(CaptureBundle captureBundle, g_2.o_2 sensorInfo, Rect cropRect, int sensorRotation, int jpegQuality, Matrix transform, CaptureCallback callback) {
        this.sensorInfo = sensorInfo;
        this.jpegQuality = jpegQuality;
        this.sensorRotation = sensorRotation;
        this.cropRect = cropRect;
        this.transform = transform;


        this.callback = callback;
        // The id is the bundle's hash code as decimal text, so a hash of -7 gives "-7", and two
        // bundles with equal hashes share an id.
        id = String.valueOf(captureBundle.hashCode());
        outputIds = new ArrayList<>();
        List<CaptureStage> stages = captureBundle.getCaptureStages();
        // A null stage list throws NullPointerException here, after the other fields are already
        // set. Stage ids keep the bundle's order.
        Objects.requireNonNull(stages);
        for (CaptureStage s : stages) {
            outputIds.add(s.getId());
        }
    }

    public int getSensorRotation() {
        return sensorRotation;
    }

    public Matrix getTransform() {
        return transform;
    }


    public List<Integer> getOutputIds() {
        // Returns the field itself, so any change a caller makes to the list is seen by this
        // request.
        return outputIds;
    }

    public String getId() {
        return id;
    }

    public boolean isAborted() {
        return callback.isAborted();
    }

    public boolean isSensorInfoMissing() {
        return getSensorInfo() == null;
    }

    public void sendPacket(g_2.p_2 bitmap) {
        callback.onDiskResult(bitmap);
    }
    public void sendImage(h_2 bitmap) {
        callback.onImageResult(bitmap);
    }
    public void finish() {
        callback.onFinish();
    }
    public void sendError(CaptureException error) {
        callback.onFailure(error);
    }
}
