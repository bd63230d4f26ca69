package j6;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Stand-in under the name the app calls: a short Material Snackbar. */
public final class m_2 {
    public final Snackbar snackbar;

    private m_2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static m_2 f(View view, CharSequence text) {
        return new m_2(Snackbar.make(view, text, Snackbar.LENGTH_SHORT));
    }

    public void g() {
        snackbar.show();
    }
}
