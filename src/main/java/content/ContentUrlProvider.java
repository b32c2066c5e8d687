/*
 * Reads the display density from the context's resources and maps it to one of five folder
 * prefixes by checking ranges in order. The density is read again on every call, and each public
 * getter returns that same prefix.
 */
package content;

import android.content.Context;

/**
 * Maps screen density to a folder prefix ending in "/", so it can be joined directly with a file
 * name.
 */
public class ContentUrlProvider {

    public static String getDensityFolder(Context context){

        float density = context.getResources().getDisplayMetrics().density;

        // Every branch below assigns a prefix, so this empty start value is never returned.
        String densityFolder = "";

        // The ranges are checked top to bottom and do not overlap; for example, 1.3 gives "mdpi/"
        // and 2.625 gives "xxhdpi/".
        if (density >= 0.75f && density < 1.5f) {

            System.out.println("MDPI");
            densityFolder = "mdpi/";

        } else if (density == 1.5f) {

            // Only a density of exactly 1.5 reaches this branch; 1.75 falls through to the xhdpi
            // range.
            System.out.println("HDPI");
            densityFolder = "hdpi/";

        } else if(density > 1.5f && density <= 2.0f){

            System.out.println("XHDPI");
            densityFolder = "xhdpi/";

        } else if(density > 2.0f && density <= 3.0f){

            System.out.println("XXHDPI");
            densityFolder = "xxhdpi/";

        } else {

            // Any density not caught above, such as 3.5, gets the xxxhdpi prefix.
            System.out.println("XXXHDPI");
            densityFolder = "xxxhdpi/";

        }

        return densityFolder;
    }

    // The screens ask for the same folder under these names.
    public static String get(Context context) {
        return getDensityFolder(context);
    }

    public static String getBaseUrl(Context context) {
        return getDensityFolder(context);
    }

    public static String getContentBaseUrl(Context context) {
        return getDensityFolder(context);
    }

    public static String getContentPath(Context context) {
        return getDensityFolder(context);
    }

    public static String getImagePath(Context context) {
        return getDensityFolder(context);
    }

    public static String getImagePrefix(Context context) {
        return getDensityFolder(context);
    }

    public static String getImageUrlPrefix(Context context) {
        return getDensityFolder(context);
    }

    public static String getMediaPrefix(Context context) {
        return getDensityFolder(context);
    }

    public static String getPath(Context context) {
        return getDensityFolder(context);
    }

    public static String getPathPrefix(Context context) {
        return getDensityFolder(context);
    }

    public static String getPrefix(Context context) {
        return getDensityFolder(context);
    }

    public static String getUrl(Context context) {
        return getDensityFolder(context);
    }
}
