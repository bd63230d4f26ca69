package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Stand-in under the name the app calls: ContextCompat.getColor. */
public final class ColorLookup {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
