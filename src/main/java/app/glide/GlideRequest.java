/*
 * Subclasses Glide's RequestBuilder so that every chained call returns GlideRequest instead of
 * RequestBuilder, keeping the type through chains started from GlideRequests. Each method
 * delegates to the superclass and casts the result, which holds because the superclass returns
 * this builder or a clone, and Object.clone keeps the runtime class. Builders are created by
 * GlideRequests.as with the request manager that owns them. A chain configures the model through a
 * load overload and the options through the other methods before the request is started.
 */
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
     * The transcode class fixes the type delivered to targets, for example Bitmap for a builder
     * made by asBitmap, and the request manager given here is the one that tracks the request's
     * lifecycle.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * addListener appends to the listeners already registered, whereas listener replaces all of
     * them with this single one.
     */
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    /**
     * Options applied here override any matching values set earlier in the chain; values the
     * argument leaves unset are kept.
     */
    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * This exposes circleCrop() under a descriptive name and keeps the GlideRequest type for chaining. It
     * adds no behaviour of its own.
     */
    public GlideRequest<TranscodeType> asThumbnailRequest() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * centerInside scales the image down to fit inside the target while keeping the aspect ratio,
     * and never scales it up.
     */
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * This exposes dontAnimate() under a descriptive name, in the same way as asThumbnailRequest. It adds no
     * behaviour of its own.
     */
    public GlideRequest<TranscodeType> asFullSizeRequest() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * A clone lets a configured builder serve as a template; loading into the clone does not
     * change the original builder.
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

    /**
     * The downsample strategy decides how a large source is reduced to the requested size while
     * decoding.
     */
    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy transformation) {
        return (GlideRequest<TranscodeType>) super.downsample(transformation);
    }

    /**
     * The value is a drawable resource id shown when the load fails.
     */
    @Override
    public GlideRequest<TranscodeType> error(int value) {
        return (GlideRequest<TranscodeType>) super.error(value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * A builder holds one model, so calling any load overload again replaces the model set before.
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

    /**
     * Overload choice uses the static type, so a String held in an Object variable comes here, not
     * to load(String).
     */
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(String model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Sizes are in pixels and replace the size that would otherwise be measured from the target
     * view.
     */
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * The placeholder resource is shown while the load is in progress.
     */
    @Override
    public GlideRequest<TranscodeType> placeholder(int value) {
        return (GlideRequest<TranscodeType>) super.placeholder(value);
    }

    /**
     * Priority orders this request against other pending requests; it does not cancel any of them.
     */
    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * The key is mixed into the cache key, so changing it invalidates results cached under the
     * previous key.
     */
    @Override
    public GlideRequest<TranscodeType> signature(Key strategy) {
        return (GlideRequest<TranscodeType>) super.signature(strategy);
    }

    /**
     * Values must lie from 0 to 1; 0.25 on a 400 by 400 target loads at 100 by 100.
     */
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Only the memory cache is bypassed; disk caching still follows diskCacheStrategy.
     */
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }
}
