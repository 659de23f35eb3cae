package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 链式调用均返回 GlideOptions 的 RequestOptions
 */
public final class GlideOptions extends RequestOptions {

    /**
     * Each override here only narrows the return type so chained calls keep GlideOptions. The cast
     * holds only while the superclass returns this same instance.
     */
    @Override
    public GlideOptions P() {
        return (GlideOptions) super.P();
    }

    @Override
    public GlideOptions Q() {
        return (GlideOptions) super.Q();
    }

    @Override
    public GlideOptions R() {
        return (GlideOptions) super.R();
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions Y(int value) {
        return (GlideOptions) super.Y(value);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideOptions set(Option<Y> option, Y value) {
        // The type parameter ties the value to its option, so a wrongly typed value fails at
        // compile time rather than at load.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideOptions h0(boolean value) {
        return (GlideOptions) super.h0(value);
    }

    @Override
    public GlideOptions i0(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.i0(transformation);
    }

    @Override
    public GlideOptions m0(boolean value) {
        return (GlideOptions) super.m0(value);
    }

    /**
     * The argument is merged into this instance. The result is still this GlideOptions, not the
     * argument's class.
     */
    @Override
    public GlideOptions apply(BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    public GlideOptions f() {
        return (GlideOptions) super.f();
    }

    /**
     * Object.clone keeps the runtime class, so the copy is a GlideOptions even though the
     * superclass does the copying.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions k(int value) {
        return (GlideOptions) super.k(value);
    }

    @Override
    public GlideOptions O() {
        return (GlideOptions) super.O();
    }
}
