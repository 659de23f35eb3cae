package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * RequestBuilder whose chained calls return {@link GlideRequest}.
 *
 * @param <TranscodeType> The type of resource (Drawable, Bitmap, etc) that the request delivers.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Requests are built through GlideRequests.as, which passes its own Glide, manager and
     * context.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The listener's type is tied to TranscodeType, so listeners for another resource type are
     * rejected at compile time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> n0(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.n0(listener);
    }

    /**
     * Merges the given options of any subclass into this builder. The chain keeps GlideRequest
     * whatever options class is passed in.
     */
    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * This exposes d() under a descriptive name and keeps the GlideRequest type for chaining. It
     * adds no behaviour of its own.
     */
    public GlideRequest<TranscodeType> asThumbnailRequest() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @Override
    public GlideRequest<TranscodeType> e() {
        return (GlideRequest<TranscodeType>) super.e();
    }

    /**
     * This exposes f() under a descriptive name, in the same way as asThumbnailRequest. It adds no
     * behaviour of its own.
     */
    public GlideRequest<TranscodeType> asFullSizeRequest() {
        return (GlideRequest<TranscodeType>) super.f();
    }

    /**
     * The copy keeps the GlideRequest runtime class, so later changes to it do not touch this
     * builder.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy transformation) {
        return (GlideRequest<TranscodeType>) super.downsample(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> k(int value) {
        return (GlideRequest<TranscodeType>) super.k(value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> A0(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.A0(listener);
    }

    /**
     * The load overloads only narrow the return type. Each cast is unchecked because generics are
     * erased at run time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(File model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(Integer model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // Object is the catch-all model. Overload resolution picks the File, Integer or String
        // form first when the static type matches.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(String model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> O() {
        return (GlideRequest<TranscodeType>) super.O();
    }

    @Override
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest<TranscodeType>) super.P();
    }

    @Override
    public GlideRequest<TranscodeType> Q() {
        return (GlideRequest<TranscodeType>) super.Q();
    }

    @Override
    public GlideRequest<TranscodeType> R() {
        return (GlideRequest<TranscodeType>) super.R();
    }

    /**
     * The width and height are passed through unchanged; this override adds no checks of its own.
     */
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> Y(int value) {
        return (GlideRequest<TranscodeType>) super.Y(value);
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key strategy) {
        return (GlideRequest<TranscodeType>) super.signature(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> h0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.h0(skipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> i0(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.i0(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> m0(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequest<TranscodeType>) super.m0(useUnlimitedSourceGeneratorsPool);
    }
}
