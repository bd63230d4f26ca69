package f;

import android.content.SharedPreferences;

import request.Request;
import translate.coroutine.TranslateRepository;

import calvora.italiantorussiantranslator.MainActivity;

/**
 * Variant 17 translates off the UI thread through TranslateRepository, which leaves the result in
 * d_2.e; then the activity's handler gets the source text.
 */
public final class w0_2 implements Runnable {
    public final int variant;
    public final String text;
    public final MainActivity activity;

    public w0_2(String text, int i, MainActivity mainActivity) {
        this.variant = i;
        this.text = text;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch(this.variant) {
            case 17:
                SharedPreferences settings = this.activity.getSettings();
                new TranslateRepository().fetch(new Request(this.text, settings.getString("lan1", "1"), settings.getString("lan2", "1")));
                this.activity.getHandler().obtainMessage(MainActivity.DEFAULT_ZERO, this.text).sendToTarget();
                break;
        }
    }
}
