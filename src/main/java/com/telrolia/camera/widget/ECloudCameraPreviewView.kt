/*
 * Wraps an inflated camera preview layout in a touch-handling frame that turns finger gestures
 * into calls on an optional PreviewGestureListener. onTouchEvent sends events with more than one
 * pointer to a ScaleGestureDetector and all other events to a GestureDetector. Both detectors'
 * listeners reach back to the view through weak references and forward pinch, tap and down events.
 * Nothing is reported until previewGestureListener is assigned.
 */
package com.telrolia.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import com.telrolia.camera.R
import com.telrolia.camera.databinding.WidgetCameraPreviewBinding
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class ECloudCameraPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, ScaleGestureListener(WeakReference(this)))
    private val gestureDetector: GestureDetector = GestureDetector(context, TapGestureListener(WeakReference(this)))
    /**
     * Set and cleared within a single onTouchEvent call, so it only marks the current event as
     * multi-pointer and keeps it out of tap detection.
     */
    private val multiTouchActive = AtomicBoolean(false)

    /**
     * Holds the view weakly so the detector's listener does not keep it alive; once the view is
     * gone, callbacks are silently dropped.
     */
    class TapGestureListener(private val previewRef: WeakReference<ECloudCameraPreviewView>) : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            previewRef.get()?.previewGestureListener?.onDown(e)
            return super.onDown(e)
        }

        // Fires only after the double-tap timeout passes without a second tap, so a quick double
        // tap produces no onSingleTap.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            previewRef.get()?.previewGestureListener?.onSingleTap(e)
            return true
        }
    }

    var previewGestureListener: PreviewGestureListener? = null

    interface PreviewGestureListener {
        fun onZoomOut(scale: Float)
        fun onZoomIn(scale: Float)
        fun onSingleTap(e: MotionEvent)
        fun onDown(e: MotionEvent)
    }

    /**
     * Inflated without attaching so that init can add the root as this frame's child.
     */
    var eCloudCameraPreviewViewBinding: WidgetCameraPreviewBinding = WidgetCameraPreviewBinding.bind(LayoutInflater.from(context).inflate(R.layout.widget_camera_preview, this, false))

    init {
        addView(eCloudCameraPreviewViewBinding.root)
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Multi-finger events go to the scale detector only and are not passed on as taps
        if (event.pointerCount > 1) {
            multiTouchActive.set(true)
            scaleDetector.onTouchEvent(event)
        }
        if (multiTouchActive.get()) {
            multiTouchActive.set(false)
            return true
        }
        // Only single-pointer events reach this point, so the scale detector never receives them.
        gestureDetector.onTouchEvent(event)
        return true
    }

    class ScaleGestureListener(private val previewRef: WeakReference<ECloudCameraPreviewView>) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // A factor of 0.8 goes to onZoomOut, while exactly 1.0 or 1.25 goes to onZoomIn.
            if (detector.scaleFactor < 1.0f) {
                previewRef.get()?.previewGestureListener?.onZoomOut(detector.scaleFactor)
            } else {
                previewRef.get()?.previewGestureListener?.onZoomIn(detector.scaleFactor)
            }
            // The base implementation returns false, so the detector does not consume the event
            // and keeps measuring scaleFactor against the span at the last consumed event.
            return super.onScale(detector)
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }
}
