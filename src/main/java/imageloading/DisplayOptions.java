package imageloading;

import android.graphics.Bitmap;
import android.view.View;

import com.ralvodor.sevenminutes.sevenminutes.R;

import rc.c_2;

/**
 * Image loading, caching and display options
 */
public class DisplayOptions {
    /**
     * Options with stub, empty and error placeholders and RGB_565 bitmaps, which drop alpha to
     * save memory.
     */
    public static c_2 createDefaultOptions() {
        return new c_2.b_2()
            .D(R.mipmap.ic_stub)
            .B(R.mipmap.ic_empty)
            .C(R.mipmap.ic_error)
            .t(Bitmap.Config.RGB_565)
            .v(true)
            .w(true)
            .y(true)
            .u();
    }

    /**
     * Same as the default options plus vc.c_2 with 30; keep both builders in step when changing
     * shared settings.
     */
    public static c_2 createRoundedOptions()
    {
        return new c_2.b_2()
            .D(R.mipmap.ic_stub)
            .B(R.mipmap.ic_empty)
            .C(R.mipmap.ic_error)
            .t(Bitmap.Config.RGB_565)
            .v(true)
            .w(true)
            .z(new vc.c_2(30))
            .y(true)
            .u();
    }

    public static Bitmap captureView(View v) {
        v.setDrawingCacheEnabled(true);
        // Copies the drawing cache because disabling the cache right after may recycle the
        // original bitmap.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        return bitmap;
    }
}
