/*
 * Decides whether text-to-speech can be used for the device language or for US English. The device
 * check passes only when the engine reports the language available and the system language is a
 * key of supportedLanguages, which starts null and must be filled by initSupportedLanguages first.
 */
package app.media;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

public class TtsLanguageUtil {
    public static HashMap<String, String> supportedLanguages;

    public static boolean isDeviceLanguageSupported(TextToSpeech textToSpeech) {
        Locale defaultLocale = Locale.getDefault();
        Log.e("LocaleTest", "Locale ==>" + defaultLocale.getLanguage());
        Locale deviceLocale = new Locale(defaultLocale.getLanguage());
        Log.e("LocaleTest", "res Locale==>" + textToSpeech.isLanguageAvailable(deviceLocale));
        int result = 0;
        try {
            result = textToSpeech.isLanguageAvailable(deviceLocale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a result of exactly 1 passes; any other result, including the 0 left when the call
        // throws, returns false.
        if (result == 0 || result != 1) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the first locale in the system configuration's list is used; earlier
            // versions read its single locale.
            if (supportedLanguages.get(getPrimaryLocale().getLanguage()) == null) {
                return false;
            }
        } else {
            if (supportedLanguages.get(getSystemLanguage()) == null) {
                return false;
            }
        }

        return true;

    }

    public static void initSupportedLanguages() {
        // Each call replaces the map; English is the only entry.
        supportedLanguages = new HashMap<>();
        supportedLanguages.put("en", "en");

    }

    public static boolean isEnglishSupported(TextToSpeech textToSpeech) {
        int result = 0;

        try {
            result = textToSpeech.isLanguageAvailable(Locale.US);
        } catch (Exception e) {
        }

        // Same rule as the device check: only a result of 1 counts as supported.
        if (result == 0 || result != 1) {
            return false;
        }
        return true;
    }

    @TargetApi(24)
    public static Locale getPrimaryLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static String getSystemLanguage() {
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }
}
