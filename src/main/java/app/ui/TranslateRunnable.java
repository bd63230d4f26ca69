package app.ui;

import android.content.SharedPreferences;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import request.Request;
import translate.coroutine.TranslateCoroutine;
import translate.coroutine.TranslateHolder;

import calvora.italiantorussiantranslator.MainActivity;

/**
 * Variant 17 translates off the UI thread: it runs a TranslateCoroutine for the request to
 * completion with runBlocking (its holder's repository leaves the result in AppState.translation);
 * then the activity's handler gets the source text.
 */
public final class TranslateRunnable implements Runnable {
    public final int variant;
    public final String text;
    public final MainActivity activity;

    public TranslateRunnable(String text, int i, MainActivity mainActivity) {
        this.variant = i;
        this.text = text;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch(this.variant) {
            case 17:
                SharedPreferences settings = this.activity.getSettings();
                try {
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new TranslateCoroutine(new TranslateHolder(), new Request(this.text, settings.getString("lan1", "1"), settings.getString("lan2", "1"))));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                this.activity.getHandler().obtainMessage(MainActivity.DEFAULT_ZERO, this.text).sendToTarget();
                break;
        }
    }
}
