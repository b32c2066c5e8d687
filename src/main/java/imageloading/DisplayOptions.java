/*
 * Builds the Universal Image Loader option sets used to load and show images, and copies a view's
 * rendered content into a bitmap. Both option builders use the same placeholders for loading,
 * empty URI and failure, decode to RGB_565, cache in memory and on disk, and honour EXIF
 * orientation. The rounded set differs only by a displayer with a corner radius of 30. captureView
 * shares no state with the option builders.
 */
package imageloading;

import android.graphics.Bitmap;
import android.view.View;

import com.ralvodor.sevenminutes.sevenminutes.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Image loading, caching and display options
 */
public class DisplayOptions {
    /**
     * Each call builds a new options object. RGB_565 stores 2 bytes per pixel instead of 4 for
     * ARGB_8888, so a 1000x1000 image takes about 2 MB instead of 4 MB, but it has no alpha
     * channel.
     */
    public static DisplayImageOptions createDefaultOptions() {
        return new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_stub)
            .showImageForEmptyUri(R.mipmap.ic_empty)
            .showImageOnFail(R.mipmap.ic_error)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();
    }

    /**
     * Same as the default options plus RoundedBitmapDisplayer with 30; keep both builders in step when changing
     * shared settings.
     */
    public static DisplayImageOptions createRoundedOptions()
    {
        return new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_stub)
            .showImageForEmptyUri(R.mipmap.ic_empty)
            .showImageOnFail(R.mipmap.ic_error)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(30))
            .considerExifParams(true)
            .build();
    }

    public static Bitmap captureView(View v) {
        // The drawing cache must be enabled before getDrawingCache can return the rendered view,
        // so the view should already be measured and laid out.
        v.setDrawingCacheEnabled(true);
        // The bitmap is created from the cache before the cache is turned off, because disabling
        // it destroys the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        return bitmap;
    }
}
