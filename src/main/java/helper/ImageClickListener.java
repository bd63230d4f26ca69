/*
 * Opens the promoted app's address from remote config when the drawer header image or the app icon
 * is tapped. Variants 0 and 1 share a single body.
 */
package helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import calvora.italiantorussiantranslator.MainActivity;

/**
 * The drawer header image (0) and the app icon (1) both open the promoted app's address, remote
 * config "other_app_link".
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int variant;
    public final MainActivity activity;

    public ImageClickListener(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.variant) {
            case 0:
            case 1:
                // The address is read at each click, not when the listener is built.
                String link = this.activity.firebaseRemoteConfig.getString("other_app_link");
                // If no installed app can handle ACTION_VIEW for the URI, startActivity throws
                // ActivityNotFoundException. The exception is logged and the tap has no other
                // effect.
                try {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch(ActivityNotFoundException e) {
                    Log.w("Translator", "No app opens " + link, e);
                }
                break;
        }
    }
}
