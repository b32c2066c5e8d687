/*
 * A single shared loading listener fades in a loaded bitmap only the first time a given URI
 * completes. Later loads of the same URI, such as a reused list row, appear without animation. The
 * remembered URIs live in a static synchronized list. getInstance creates the instance lazily
 * behind a class-level lock.
 */
package imageloading;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ui.display.FadeInBitmapDisplayer;

/**
 * Loading listener that fades in a loaded bitmap on its {@link ImageView} the first time its URI is displayed.
 */
public class FadeInImageListener extends SimpleImageLoadingListener {
    private static FadeInImageListener instance = null;

    /**
     * URIs are only ever added here, so the list grows by one entry per distinct URI shown, and
     * contains scans it linearly.
     */
    private static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

    public static FadeInImageListener getInstance() {
        if (instance == null) {
            synchronized (FadeInImageListener.class) {
                if (instance == null) {
                    instance = new FadeInImageListener();
                }
            }
        }
        return instance;
    }

    private FadeInImageListener() {

    }


    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // Assumes the target view is an ImageView; any other view type throws
            // ClassCastException. A null bitmap leaves the URI unrecorded, so a later successful
            // load still fades in.
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedUris.contains(imageUri);
            if (firstDisplay) {
                // The fade runs for 500 milliseconds.
                FadeInBitmapDisplayer.fadeIn(imageView, 500);
                displayedUris.add(imageUri);
            }
        }
    }


}
