/*
 * Handles back presses on the main screen. The callback is enabled from construction, and variant
 * 3 sends each press either to the navigation drawer or to MainActivity's exit dialog.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import calvora.italiantorussiantranslator.MainActivity;
import calvora.italiantorussiantranslator.R;

/**
 * Variant 3 handles back on the main screen: an open drawer closes, otherwise the exit dialog shows.
 */
public final class MainBackPressedCallback extends OnBackPressedCallback {
    public final int variant;
    public final MainActivity activity;

    public MainBackPressedCallback(MainActivity mainActivity, int i) {
        // Passing true registers the callback as enabled, so it takes back presses in place of the
        // default behaviour as long as it stays registered.
        super(true);
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch(this.variant) {
            case 3:
                // The drawer is looked up again on each press, so the activity's layout must
                // contain drawer_layout whenever back is pressed.
                DrawerLayout drawer = this.activity.findViewById(R.id.drawer_layout);
                if(drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    MainActivity.showExitDialog(this.activity);
                }
                break;
        }
    }
}
