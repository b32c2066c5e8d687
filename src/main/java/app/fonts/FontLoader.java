/*
 * Static helpers that each build a Typeface from one file under the app's font/ asset folder,
 * through the given Context's AssetManager. The first group maps each method to one asset path.
 * The later groups are role names that call a loader from the first group, so several screens'
 * roles share a few files. The class holds no state and caches nothing, so every call goes back to
 * Typeface.createFromAsset; callers that reuse a font can keep the result.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {
    /**
     * The path is relative to the assets root. createFromAsset throws a RuntimeException when the
     * file cannot be found or read, and no loader here catches it.
     */
    public static Typeface loadAvenirLight(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/Avenir_Light.ttf");
    }

    public static Typeface loadAvenirMedium(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/av_medium.otf");
    }

    public static Typeface loadSemiBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/semi.otf");
    }

    public static Typeface loadAvenir(Context context) {
        // Unlike the other paths, this one ends in .ttc, which is a font collection file rather
        // than a single font.
        return Typeface.createFromAsset(context.getAssets(), "font/Avenir.ttc");
    }

    public static Typeface loadBebasNeueBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/BebasNeue_Bold.ttf");
    }

    public static Typeface loadFuturaBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/Futura_Bold.ttf");
    }

    public static Typeface loadHelveticaNeueBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/HelveticaNeueBold.ttf");
    }

    public static Typeface loadBebasNeueRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/BebasNeue_Regular.ttf");
    }

    public static Typeface loadSfProDisplayHeavy(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/sf_pro_display_heavy.otf");
    }

    public static Typeface loadSfUiTextHeavyItalic(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/SF_UI_Text_HeavyItalic.otf");
    }

    public static Typeface loadSfUiTextHeavy(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/SF_UI_Text_Heavy.otf");
    }

    public static Typeface loadSfUiTextSemibold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/SF_UI_Text_Semibold.otf");
    }

    public static Typeface loadSfProDisplayBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/sf_pro_display_bold.otf");
    }

    /**
     * The paid-plans panel's fonts, as the other screens with that panel load them.
     */
    public static Typeface titleFont(Context context) {
        // Each role method calls a loader instead of repeating a path, so changing the path in
        // that loader also changes every role that uses it.
        return loadBebasNeueBold(context);
    }

    public static Typeface bonusFont(Context context) {
        return loadSfUiTextHeavyItalic(context);
    }

    public static Typeface priceFont(Context context) {
        return loadSfUiTextHeavy(context);
    }

    public static Typeface headingFont(Context context) {
        return loadSfUiTextSemibold(context);
    }

    /**
     * Title and body fonts of the exercise screens, as VideoExerciseView pairs them.
     */
    public static Typeface getPrimaryTypeface(Context context) {
        return loadBebasNeueRegular(context);
    }

    public static Typeface getSecondaryTypeface(Context context) {
        // The roles reduce to two files: getSecondaryTypeface, getTypeface and getItemTypeface
        // return the same bold asset as titleFont, while getPrimaryTypeface and getRowTypeface
        // share the regular one.
        return loadBebasNeueBold(context);
    }

    public static Typeface getTypeface(Context context) {
        return loadBebasNeueBold(context);
    }

    public static Typeface getItemTypeface(Context context) {
        return loadBebasNeueBold(context);
    }

    public static Typeface getRowTypeface(Context context) {
        return loadBebasNeueRegular(context);
    }
}
