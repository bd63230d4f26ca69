package app.ui;

import android.view.View;

/**
 * The holder of TranslationListAdapter's other variants: the same views of history_item.
 */
public final class TranslationHolderAlt extends TranslationHolder {
    public TranslationHolderAlt(TranslationListAdapter adapter, View view) {
        super(adapter, view);
    }
}
