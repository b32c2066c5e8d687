package util.density;

import android.content.Context;

/**
 * Maps screen density to a folder prefix ending in "/", so it can be joined directly with a file
 * name.
 */
public class ContentUrlProvider {

    public static String getDensityFolder(Context context){

        float density = context.getResources().getDisplayMetrics().density;

        String densityFolder = "";

        if (density >= 0.75f && density < 1.5f) {

            System.out.println("MDPI");
            densityFolder = "mdpi/";

        } else if (density == 1.5f) {

            System.out.println("HDPI");
            densityFolder = "hdpi/";

        } else if(density > 1.5f && density <= 2.0f){

            System.out.println("XHDPI");
            densityFolder = "xhdpi/";

        } else if(density > 2.0f && density <= 3.0f){

            System.out.println("XXHDPI");
            densityFolder = "xxhdpi/";

        } else {

            System.out.println("XXXHDPI");
            densityFolder = "xxxhdpi/";

        }

        return densityFolder;
    }

}
