/*
 * Handles the exit dialog's two buttons. The button index passed to onClick is ignored, and the
 * variant chosen when the listener was attached decides the action.
 */
package helper;

import android.content.DialogInterface;
import android.view.View;

import calvora.italiantorussiantranslator.MainActivity;

/**
 * The exit dialog's buttons: 0 (Cancel) shows both banner containers again and keeps the app; 1
 * (Exit) finishes MainActivity.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final MainActivity activity;

    public DialogButtonListener(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(this.variant) {
            case 0:
                // Both containers are set to VISIBLE whatever their previous state, including
                // containers that remote config had hidden.
                this.activity.bottomAdContainer.setVisibility(View.VISIBLE);
                this.activity.topAdContainer.setVisibility(View.VISIBLE);
                // cancel() closes the dialog and fires any cancel listener on it.
                dialogInterface.cancel();
                break;
            case 1:
                this.activity.finish();
                break;
        }
    }
}
