/*
 * Adapts an ImageView as an image-loading destination. Bitmaps and drawables are set straight onto
 * the view, and animated drawables are started. When the base class has no size or scale, those
 * queries fall back to the view's own maximum size or scale.
 */
package ui.image;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.imageloader.ViewScale;

public class ImageViewTarget extends ViewTarget {

    public ImageViewTarget(ImageView view) {
        super(view);
    }


    /**
     * AnimationDrawable instances are started after being set, so animated images play.
     */
    @Override
    protected void placeDrawable(Drawable drawable,View view) {
        ImageView v = (ImageView)view;
        v.setImageDrawable(drawable);
        if(drawable instanceof AnimationDrawable){
            AnimationDrawable anim = (AnimationDrawable) drawable;
            anim.start();
        }
    }

    @Override
    protected void placeBitmap(Bitmap bitmap,View view) {
        ImageView v= (ImageView) view;

        v.setImageBitmap(bitmap);

    }

    /**
     * When the base height is zero or negative and the reference still holds a view, the view's
     * max height is used instead; the same rule applies to width below.
     */
    @Override
    public int getHeight() {
        int height = super.getHeight();
        if (height<=0)
        {
            ImageView v = (ImageView) viewReference.get();
            if (v!= null){
                height = v.getMaxHeight();
            }
        }
        return height;
    }

    @Override
    public ImageView getView() {
        return (ImageView) super.getView();
    }

    /**
     * The scale is read from the live ImageView; when the reference is empty, the base request is
     * used.
     */
    @Override
    public ViewScale getRequest() {
        ImageView i = (ImageView) viewReference.get();
        if (i!= null){
            return ViewScale.fromView(i);
        }
        return super.getRequest();
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        if (width<=0)
        {
            ImageView v = (ImageView) viewReference.get();
            if (v!= null){
                width = v.getMaxWidth();
            }
        }
        return width;
    }


}
