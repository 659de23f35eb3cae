/*
 * Holds a Bitmap packet and a JPEG quality as an immutable BitmapToJpegBytes.In value. It rejects
 * a null packet and provides value equality, a hash and a string form.
 */
package app.camera.pipeline;

import android.graphics.Bitmap;

import processing.Packet;

public final class ProcessedImagePacket extends BitmapToJpegBytes.In {

    public ProcessedImagePacket(Packet<Bitmap> packet,
            int jpegQuality) {
        if (packet == null) {
            throw new NullPointerException("Null packet");
        }
        this.packet = packet;
        this.jpegQuality = jpegQuality;
    }

    public final Packet<Bitmap> packet;
    public final int jpegQuality;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any BitmapToJpegBytes.In with an equal packet and the same quality is equal to this one,
        // whatever its subclass.
        if (o instanceof BitmapToJpegBytes.In) {
            BitmapToJpegBytes.In that = (BitmapToJpegBytes.In) o;
            return this.packet.equals(that.getPacket())
                    && this.jpegQuality == that.getJpegQuality();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the packet hash and then the quality into a running value, multiplying by 1000003
        // before each XOR.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= packet.hashCode();
        h$ *= 1000003;
        h$ ^= jpegQuality;
        return h$;
    }

    @Override
    public int getJpegQuality() {
        return jpegQuality;
    }

    @Override
    public Packet<Bitmap> getPacket() {
        return packet;
    }

    @Override
    public String toString() {
        return "In{"
                + "packet=" + packet
                + ", jpegQuality=" + jpegQuality
                + "}";
    }

}
