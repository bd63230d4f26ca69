/*
 * Caches the views of one history row, so that binding a TranslationItem does not search the row
 * layout again. The constructor looks up each view once, by id, in the inflated item. The owning
 * adapter is stored with the views.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calvora.italiantorussiantranslator.R;

/**
 * Holds the six views of history_item for TranslationListAdapter's variant 0.
 */
public class TranslationHolder extends RecyclerView.ViewHolder {
    public final TranslationListAdapter adapter;
    public final View backgroundView;
    public final ImageView favoriteIcon;
    public final TextView sourceTextView;
    public final TextView translatedTextView;
    public final TextView languagesTextView;
    public final TextView dateTextView;

    public TranslationHolder(TranslationListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null for an id that is missing from the inflated view, so every id
        // below must exist in the row layout or its field stays null.
        this.backgroundView = view.findViewById(R.id.item_background);
        this.favoriteIcon = view.findViewById(R.id.item_favorite);
        this.sourceTextView = view.findViewById(R.id.item_source);
        this.translatedTextView = view.findViewById(R.id.item_translated);
        this.languagesTextView = view.findViewById(R.id.item_languages);
        this.dateTextView = view.findViewById(R.id.item_date);
    }
}
