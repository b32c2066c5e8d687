/*
 * Adapts an Android View to ImageTarget. Size, readiness and id come from the weakly held view.
 * setDrawable and setBitmap pass the image to the subclass's placeDrawable or placeBitmap, but
 * only on the main thread and only while the view is alive. Every method copes with a collected
 * view: sizes become 0, getId falls back to this object's hash, and the setters return false.
 */
package ui.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.imageloader.ViewScale;
import util.image.Logger;

/**
 * Image target that holds its view weakly; images are set only on the main thread.
 */
public abstract class ViewTarget implements ImageTarget {

    /**
     * A weak reference does not keep the view from being collected, so every read must allow for
     * null.
     */
    protected Reference<View> viewReference;

    public ViewTarget(View view) {
        if (view == null) {
            // Rejecting null here means a later null can only come from a collected view.
            throw new IllegalArgumentException("view must not be null");
        }
        this.viewReference = new WeakReference<View>(view);
    }

    /**
     * The laid-out width, or the layout width when the view has none yet; 0 once the view is gone.
     */
    @Override
    public int getWidth() {
        View view = viewReference.get();
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int width = 0;
            // With WRAP_CONTENT the measured width is skipped, so the width stays 0 until the
            // fallback below.
            if (params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = view.getWidth();
            }
            // Before layout getWidth is 0, so a fixed layout width such as 200 is returned
            // instead. For WRAP_CONTENT or MATCH_PARENT, the negative constant itself comes back.
            // Null params give 0.
            if (width <= 0 && params != null) {
                width = params.width;
            }
            return width;
        }
        return 0;
    }

    @Override
    public int getHeight() {
        View view = viewReference.get();
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = 0;
            // The same rules as getWidth, applied to the height.
            if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                height = view.getHeight();
            }
            if (height <= 0 && params != null) {
                height = params.height;
            }
            return height;
        }
        return 0;
    }

    @Override
    public ViewScale getRequest() {
        return ViewScale.CROP;
    }

    @Override
    public View getView() {
        return viewReference.get();
    }

    @Override
    public boolean isReady() {
        return viewReference.get() != null;
    }

    @Override
    public int getId() {
        View view = viewReference.get();
        // Targets that wrap the same view share that view's hash as their id. Once the view is
        // collected, the id falls back to Object's hash of this target.
        return view == null ? super.hashCode() : view.hashCode();
    }

    @Override
    public boolean setDrawable(Drawable drawable) {
        // Views may only be touched on the main thread. Off it, the call logs a warning and
        // returns false without placing anything.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            View view = viewReference.get();
            // A collected view also gives false, so the caller learns that nothing was shown.
            if (view != null) {
                placeDrawable(drawable, view);
                return true;
            }
        } else {
            Logger.warn("Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
        }
        return false;
    }

    @Override
    public boolean setBitmap(Bitmap bitmap) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            View view = viewReference.get();
            if (view != null) {
                placeBitmap(bitmap, view);
                return true;
            }
        } else {
            Logger.warn("Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
        }
        return false;
    }

    /**
     * Called only on the main thread and with a live view, so implementations need no checks of
     * their own.
     */
    protected abstract void placeDrawable(Drawable drawable, View view);

    protected abstract void placeBitmap(Bitmap bitmap, View view);
}
