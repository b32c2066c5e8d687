/*
 * Speaks text through the platform TextToSpeech engine for one activity. Call initTts before
 * speak; the engine reports readiness later through onTtsInit, which picks the device language,
 * falls back to English, or drops the engine when neither is supported or init fails. After an
 * utterance finishes, audio focus held under the shared static listener is abandoned.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

public class TtsSpeaker
{
    private TextToSpeech tts;
    private static AudioManager.OnAudioFocusChangeListener focusListener = (focusChange) -> onFocusChange(focusChange);

    private Activity activity;
    HashMap<String, String> params;

    public TtsSpeaker(Activity activity)
    {
        this.activity = activity;
        TtsLanguageUtil.initSupportedLanguages();
    }

    private static void abandonAudioFocus2(Context context)
    {
        try
        {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Exceptions from the service lookup or the abandon call are swallowed, so releasing
            // focus never throws to the caller.
            am.abandonAudioFocus(focusListener);
        } catch (Exception e)
        {
        }
    }


    private void onTtsInit(int status)
    {
        if (status != TextToSpeech.ERROR)
        {
            if (TtsLanguageUtil.isDeviceLanguageSupported(tts))
            {
                tts.setLanguage(Locale.getDefault());
            } else
            {
                if (TtsLanguageUtil.isEnglishSupported(tts))
                {
                    tts.setLanguage(Locale.ENGLISH);
                } else
                {
                    // With tts null, later speak and stop calls throw NullPointerException inside
                    // their try blocks, which swallow it, so the speaker goes silent.
                    tts = null;
                }
            }
        } else
        {
            tts = null;
        }
    }

    public void initTts()
    {
        params = new HashMap<>();
        // The utterance id makes the engine report progress for speak calls that pass these
        // params, which is what lets onDone release audio focus.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "7456");
        tts = new TextToSpeech(activity, (status) -> onTtsInit(status));

        tts.setOnUtteranceProgressListener(new UtteranceProgressListener()
        {
            @Override
            public void onStart(String utteranceId)
            {

            }

            @Override
            public void onDone(String utteranceId)
            {
                Log.e("Audio", "Abandon");
                if (activity != null)
                {
                    releaseAudioFocus(activity);
                }
            }

            @Override
            public void onError(String utteranceId)
            {

            }
        });
    }

    static void releaseAudioFocus(Context mContext)
    {
        abandonAudioFocus2(mContext);
    }

    private static void onFocusChange(int focusChange)
    {

    }

    public void speak(String text)
    {
        try
        {
            // QUEUE_FLUSH drops any utterance still queued or playing, so only the newest text is
            // heard.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        } catch (Exception ex)
        {
        }
    }

    public void stop()
    {
        try
        {
            tts.stop();
        } catch (Exception ex)
        {
        }
    }


}
