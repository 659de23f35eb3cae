/*
 * Runs captured images through a chain of conversion steps on the given executor, then hands the
 * result, or a CaptureException, to the request's callback on the main thread. configure must be
 * called first, because it registers scheduleProcessing as the JpegRequest queue's listener and
 * creates every step. Requests without sensor info come back as an image. All others are encoded
 * to JPEG, re-encoded after a crop when needed, and passed to the disk step.
 */
package app.camera.pipeline;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import androidx.camera.core.g_2;
import androidx.camera.core.h_2;

import camera.CaptureException;

import com.google.auto.value.AutoValue;

import executor.CameraExecutors;

import app.listener.DelegatingListener;
import processing.Operation;
import processing.Packet;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Turns captured images into in-memory images or saved output files and
 * delivers the results to the request's callback.
 */
public class ImageProcessor {

    @AutoValue
    public abstract static class JpegRequest {
        /**
         * Each request gets a new listener, which configure later connects to scheduleProcessing.
         */
        public static JpegRequest of(int quality) {
            return new JpegRequestValue(new DelegatingListener<>(), quality);
        }

        public abstract DelegatingListener<ImageInput> requestQueue();

        public abstract int jpegQuality();
    }

    @AutoValue
    public abstract static class ImageInput {
        public static ImageInput of(ProcessingRequest requestInfo, h_2 img) {
            return new ImageInputValue(requestInfo, img);
        }

        public abstract ProcessingRequest requestInfo();

        public abstract h_2 image();
    }

    /**
     * Every processing call runs on this executor, while delivery to callbacks is moved to the
     * main thread executor.
     */
    public final Executor executor;
    public Operation<ImageInput, Packet<h_2>> packetizer;
    public Operation<ImageToJpegBytes.In, Packet<byte[]>> jpegPacketizer;
    public Operation<Packet<byte[]>, Packet<h_2>> jpegToImageProxy;
    public Operation<BitmapToJpegBytes.In, Packet<byte[]>> bitmapPacketizer;
    public Operation<Packet<byte[]>, Packet<Bitmap>> jpegToBitmap;
    public Operation<JpegBytesToDisk.In, g_2.p_2> outputProcessor;
    public Operation<Packet<h_2>, h_2> imageProcessor;

    public ImageProcessor(Executor executor) {
        this.executor = executor;
    }

    public Void configure(JpegRequest request) {

        request.requestQueue().setListener(this::scheduleProcessing);
        packetizer = new InputToPacket();

        jpegPacketizer = new ImageToJpegBytes();
        jpegToBitmap = new JpegBytesToBitmap();
        bitmapPacketizer = new BitmapToJpegBytes();
        outputProcessor = new JpegBytesToDisk();
        imageProcessor = new PacketToImage();
        jpegToImageProxy = new JpegBytesToImage();
        return null;
    }

    private void scheduleProcessing(ImageInput img) {
        // Aborted requests are dropped before they reach the executor, and no result or error is
        // sent for them.
        if (img.requestInfo().isAborted()) {
            return;
        }
        executor.execute(() -> processInternal(img));
    }

    public static void deliverBitmap(ProcessingRequest request, g_2.p_2 bitmap) {
        request.sendPacket(bitmap);
    }
    public static void deliverImage(ProcessingRequest request, h_2 image) {
        request.sendImage(image);
    }
    public static void deliverError(ProcessingRequest request, CaptureException error) {
        request.sendError(error);
    }

    /**
     * Errors arise on the executor thread, so they are posted to the main thread in the same way
     * as successful results.
     */
    public static void postError(ProcessingRequest request, CaptureException error) {
        CameraExecutors.mainThreadExecutor().execute(() -> deliverError(request, error));
    }

    public void release() {

    }

    public h_2 processToImage(ImageInput packet) throws CaptureException {
        ProcessingRequest requestInfo = packet.requestInfo();
        Packet<h_2> applyImage = packetizer.apply(packet);
        // A YUV_420_888 image is encoded to JPEG bytes at the request's quality and turned back
        // into an image packet before the final step. Other formats go to the final step
        // unchanged.
        if (applyImage.getFormat() == ImageFormat.YUV_420_888) {
            ImageToJpegBytes.In jpegIn = ImageToJpegBytes.In.of(applyImage, requestInfo.getJpegQuality());
            Packet<byte[]> packet1 = jpegPacketizer.apply(jpegIn);
            applyImage = jpegToImageProxy.apply(packet1);
        }
        return imageProcessor.apply(applyImage);
    }

    public g_2.p_2 processToBitmap(ImageInput packet) throws CaptureException {
        ProcessingRequest requestInfo = packet.requestInfo();
        Packet<h_2> applyImage = packetizer.apply(packet);
        // This path always encodes to JPEG first, whatever the input format.
        ImageToJpegBytes.In jpegIn = ImageToJpegBytes.In.of(applyImage, requestInfo.getJpegQuality());
        Packet<byte[]> jpegByte = jpegPacketizer.apply(jpegIn);

        // When the JPEG packet reports cropping, it is decoded to a Bitmap and encoded again at
        // the same quality, so the disk step receives the bitmap step's output.
        if(jpegByte.hasCropping()){
            Packet<Bitmap> bitmap = jpegToBitmap.apply(jpegByte);
            BitmapToJpegBytes.In inPin =
                    BitmapToJpegBytes.In.of(bitmap,requestInfo.getJpegQuality());

            jpegByte = bitmapPacketizer.apply(inPin);
        }
        return outputProcessor.apply(JpegBytesToDisk.In.of(jpegByte,
                Objects.requireNonNull(requestInfo.getSensorInfo())));
    }
    public void processRequest(ImageInput packet) {
        ProcessingRequest requestInfo = packet.requestInfo();
        try{
            // Missing sensor info selects the in-memory image result. Otherwise the disk step's
            // result is sent through sendPacket.
            if(requestInfo.isSensorInfoMissing()){
                h_2 image = processToImage(packet);
                CameraExecutors.mainThreadExecutor().execute(() ->{
                    deliverImage(requestInfo,image);
                });
            }else{
                g_2.p_2 results = processToBitmap(packet);
                CameraExecutors.mainThreadExecutor().execute(() ->{
                    deliverBitmap(requestInfo,results);
                });
            }
        } catch(CaptureException error){
            postError(requestInfo,error);
        } catch (RuntimeException e){
            postError(requestInfo, new CaptureException(0, "Processing failed.", e));
        }
    }

    private void processInternal(ImageInput packet) {
        processRequest(packet);
    }
}
