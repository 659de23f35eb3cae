/*
 * Holds an image size, an image format and a DelegatingListener of ProcessingRequest as one
 * immutable value. It rejects a null size or listener at construction and provides value equality,
 * a matching hash and a readable string form.
 */
package app.camera.pipeline;

import android.util.Size;

import app.listener.DelegatingListener;

public final class ImageOutputConfig extends ForgetPassModel.In {

    public ImageOutputConfig(Size size,
            int format, DelegatingListener<ProcessingRequest> requestEdge) {
        if (size == null) {
            throw new NullPointerException("Null size");
        }
        this.size = size;
        this.format = format;
        if (requestEdge == null) {
            throw new NullPointerException("Null requestEdge");
        }
        this.requestEdge = requestEdge;
    }

    public final Size size;
    public final int format;
    public final DelegatingListener<ProcessingRequest> requestEdge;

    @Override
    public boolean equals(Object o) {
        // Equality accepts any ForgetPassModel.In and compares through its getters, so an instance
        // of another subclass with an equal size, format and listener counts as equal.
        if (o == this) {
            return true;
        }
        if (o instanceof ForgetPassModel.In) {
            ForgetPassModel.In that = (ForgetPassModel.In) o;
            return this.size.equals(that.getSize())
                    && this.format == that.getFormat()
                    && this.requestEdge.equals(that.getRequestEdge());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying the running value by 1000003 and then XOR-ing in
        // the field's hash. The format int is used directly as its own hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= size.hashCode();
        h$ *= 1000003;
        h$ ^= format;
        h$ *= 1000003;
        h$ ^= requestEdge.hashCode();
        return h$;
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public DelegatingListener<ProcessingRequest> getRequestEdge() {
        return requestEdge;
    }

    @Override
    public Size getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "In{"
                + "size=" + size
                + ", format=" + format
                + ", requestEdge=" + requestEdge
                + "}";
    }
}
