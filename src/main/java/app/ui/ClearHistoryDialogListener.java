/*
 * Handles the buttons of a dialog that clears the history shown by HistoryActivity, with the
 * behaviour picked by the variant given at construction. Variant 0 opens the activity's database
 * helper, deletes every row of the "translator" table and reloads the list; any other variant
 * cancels the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import calvora.italiantorussiantranslator.HistoryActivity;

/**
 * Dialog button handler. Every variant shows both ad containers again.
 */
public final class ClearHistoryDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 confirms the deletion; any other value only dismisses the dialog.
     */
    public final int variant;
    public final HistoryActivity activity;

    public ClearHistoryDialogListener(HistoryActivity historyActivity, int i) {
        this.variant = i;
        this.activity = historyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(this.variant) {
            case 0:
                HistoryActivity historyActivity = this.activity;
                historyActivity.adContainerView.setVisibility(View.VISIBLE);
                historyActivity.ad_top_view_container.setVisibility(View.VISIBLE);
                // open() runs before the delete so that db is ready; a null where clause and null
                // arguments remove all rows.
                historyActivity.adp.open();
                historyActivity.adp.db.delete("translator", null, null);
                try {
                    // Reload errors are printed rather than thrown, so the click handler returns
                    // normally even when the refresh fails.
                    historyActivity.loadHistory();
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                HistoryActivity historyActivity2 = this.activity;
                historyActivity2.adContainerView.setVisibility(View.VISIBLE);
                historyActivity2.ad_top_view_container.setVisibility(View.VISIBLE);
                dialogInterface.cancel();
                break;
            default:
                HistoryActivity historyActivity3 = this.activity;
                historyActivity3.adContainerView.setVisibility(View.VISIBLE);
                historyActivity3.ad_top_view_container.setVisibility(View.VISIBLE);
                dialogInterface.cancel();
                break;
        }
    }
}
