package app.ui;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import holders.AppState;
import helper.DatabaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import calvora.italiantorussiantranslator.MainActivity;
import calvora.italiantorussiantranslator.R;

/**
 * Variant 2 ends a translation on the UI thread: it hides the progress bar, shows
 * AppState.translation, stores a non-empty result as a translator row (trimmed texts, fav "0", both
 * language tags, the date) that favorite and history use, and shows the favorite icon as not set.
 */
public final class TranslationResultHandler extends Handler {
    public final int variant;
    public final MainActivity activity;

    public TranslationResultHandler(MainActivity mainActivity, Looper looper, int i) {
        super(looper);
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(this.variant) {
            case 2:
                MainActivity mainActivity = this.activity;
                mainActivity.progressBar.setVisibility(View.GONE);
                mainActivity.outputText.setText(AppState.translation);
                if(!AppState.translation.trim().isEmpty()) {
                    SharedPreferences settings = mainActivity.getSettings();
                    ContentValues row = new ContentValues();
                    row.put("fav", "0");
                    row.put("strlang1", String.valueOf(message.obj).trim());
                    row.put("strLang2", AppState.translation.trim());
                    row.put("taglang1", settings.getString("lan1", "1"));
                    row.put("taglang2", settings.getString("lan2", "1"));
                    row.put("date", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date()));
                    DatabaseAdapter adapter = mainActivity.getAdapter();
                    adapter.open();
                    adapter.db.insert("translator", null, row);
                }
                mainActivity.favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_36dp);
                break;
        }
    }
}
