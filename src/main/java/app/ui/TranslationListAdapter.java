/*
 * Feeds a RecyclerView with translation history rows taken from a list of TranslationItem. A
 * variant set at construction selects one of two holder classes, TranslationHolder for 0 and
 * TranslationHolderAlt otherwise; both are inflated from the same history_item layout and bound by
 * the same steps. Binding sets the favourite icon, the source and translated text at the shared
 * AppState.textSize, a two-colour line naming the source and target languages, and the date. The
 * list is kept by reference, so changes made by the caller appear once the adapter is notified.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import holders.AppState;

import kotlin.text.StringsKt;

import calvora.italiantorussiantranslator.R;

public final class TranslationListAdapter extends RecyclerView.Adapter {
    public Object tag;
    // Selects which of the two holder types this adapter creates and binds
    public final int variant;
    /**
     * Shared with the caller; getItemCount and binding read it afresh on each call.
     */
    public final ArrayList<TranslationItem> items;
    public final Context context;

    /**
     * Turns a language tag into its display name in the device's default locale; for example "it"
     * gives "Italian" on an English device.
     */
    public final String getLanguageName(String str0) {
        switch(this.variant) {
            case 0:
                String locale = Locale.forLanguageTag(String.valueOf(str0)).getDisplayLanguage();
                return locale;
            default:
                String locale2 = Locale.forLanguageTag(String.valueOf(str0)).getDisplayLanguage();
                return locale2;
        }
    }

    @Override
    public final int getItemCount() {
        switch(this.variant) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch(this.variant) {
            // The cast has to match the holder that onCreateViewHolder created for the same
            // variant, or it throws ClassCastException.
            case 0:
                ((TranslationHolder) holder).backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_700));
                // Only the exact string "1" marks a favourite; null or any other value shows the
                // outlined icon.
                if(Objects.equals(items.get(i).favorite, "1")) {
                    ((TranslationHolder) holder).favoriteIcon.setImageResource(R.drawable.ic_favorite_black_36dp);
                } else {
                    ((TranslationHolder) holder).favoriteIcon.setImageResource(R.drawable.ic_favorite_border_black_36dp);
                }
                // Source text goes through String.valueOf first, so null arrives as "null". Text
                // sizes below are in scaled pixels, so they follow the user's font scale.
                ((TranslationHolder) holder).sourceTextView.setText(StringsKt.trimIndent(String.valueOf(items.get(i).sourceText)));
                ((TranslationHolder) holder).sourceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.textSize);
                ((TranslationHolder) holder).sourceTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
                ((TranslationHolder) holder).translatedTextView.setText(items.get(i).translatedText);
                ((TranslationHolder) holder).translatedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.textSize);
                ((TranslationHolder) holder).translatedTextView.setTextColor(ContextCompat.getColor(context, R.color.purple_700));
                // Builds "Source --> Target" with the source name and arrow in black and the
                // target name in purple_700; each span covers its whole piece, so "Italian --> "
                // is coloured from 0 to 12.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(getLanguageName(items.get(i).sourceLanguage) + " --> ");
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), 0, spannableString.length(), 0);
                spannableStringBuilder.append(spannableString);
                SpannableString spannableString2 = new SpannableString(getLanguageName(items.get(i).targetLanguage));
                spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.purple_700)), 0, spannableString2.length(), 0);
                spannableStringBuilder.append(spannableString2);
                ((TranslationHolder) holder).languagesTextView.setText(spannableStringBuilder);
                ((TranslationHolder) holder).dateTextView.setText(items.get(i).dateText);
                return;
            // Same binding as case 0, applied to the TranslationHolderAlt fields.
            default:
                ((TranslationHolderAlt) holder).backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_700));
                if(Objects.equals(items.get(i).favorite, "1")) {
                    ((TranslationHolderAlt) holder).favoriteIcon.setImageResource(R.drawable.ic_favorite_black_36dp);
                } else {
                    ((TranslationHolderAlt) holder).favoriteIcon.setImageResource(R.drawable.ic_favorite_border_black_36dp);
                }
                ((TranslationHolderAlt) holder).sourceTextView.setText(StringsKt.trimIndent(String.valueOf(items.get(i).sourceText)));
                ((TranslationHolderAlt) holder).sourceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.textSize);
                ((TranslationHolderAlt) holder).sourceTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
                ((TranslationHolderAlt) holder).translatedTextView.setText(items.get(i).translatedText);
                ((TranslationHolderAlt) holder).translatedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.textSize);
                ((TranslationHolderAlt) holder).translatedTextView.setTextColor(ContextCompat.getColor(context, R.color.purple_700));
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                SpannableString spannableString3 = new SpannableString(getLanguageName(items.get(i).sourceLanguage) + " --> ");
                spannableString3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), 0, spannableString3.length(), 0);
                spannableStringBuilder2.append(spannableString3);
                SpannableString spannableString4 = new SpannableString(getLanguageName(items.get(i).targetLanguage));
                spannableString4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.purple_700)), 0, spannableString4.length(), 0);
                spannableStringBuilder2.append(spannableString4);
                ((TranslationHolderAlt) holder).languagesTextView.setText(spannableStringBuilder2);
                ((TranslationHolderAlt) holder).dateTextView.setText(items.get(i).dateText);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch(this.variant) {
            case 0:
                // attachToRoot is false because the RecyclerView attaches the row itself; the
                // parent is passed only so the layout's parameters resolve against it.
                View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_item, viewGroup, false);
                // The holder receives the adapter as well as the inflated row view.
                return new TranslationHolder(this, viewInflate);
            default:
                View viewInflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_item, viewGroup, false);
                return new TranslationHolderAlt(this, viewInflate2);
        }
    }

    public TranslationListAdapter(Context context, int i, ArrayList arrayList) {
        this.variant = i;
        // Both branches store the list and context the same way; the variant only affects which
        // holder type is created and bound.
        if(i != 1) {
            this.items = arrayList;
            this.context = context;
        } else {
            this.items = arrayList;
            this.context = context;
        }
    }
}
