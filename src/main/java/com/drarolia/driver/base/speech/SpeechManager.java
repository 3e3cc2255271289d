/*
 * Process-wide Chinese text-to-speech wrapper: getInstance creates one TextToSpeech engine, onInit
 * marks it ready and speaks any text queued before that, and speak either plays the text or stores
 * it while the engine is still starting.
 */
package com.drarolia.driver.base.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报（中文）
 */
public class SpeechManager implements TextToSpeech.OnInitListener {

    private static SpeechManager instance;
    private TextToSpeech mTextToSpeech;
    private boolean isReady;
    /**
     * 引擎初始化完成前要播报的内容
     */
    private String mPendingText;

    private SpeechManager(Context context) {
        // The application context keeps the singleton from holding an Activity.
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(), this);
    }

    public static synchronized SpeechManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechManager(context);
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            mTextToSpeech.setLanguage(Locale.CHINA);
            isReady = true;
            if (mPendingText != null) {
                speak(mPendingText);
                mPendingText = null;
            }
        }
    }

    public void speak(String text) {
        if (!isReady) {
            // Only the latest text is kept; earlier calls made before init are overwritten.
            mPendingText = text;
            return;
        }
        // QUEUE_FLUSH cuts off whatever is playing, so each call replaces the current utterance.
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(System.currentTimeMillis()));
    }
}
