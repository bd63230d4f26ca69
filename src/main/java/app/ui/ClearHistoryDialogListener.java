package app.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import helper.DatabaseAdapter;

import calvora.italiantorussiantranslator.HistoryActivity;

/**
 * Dialog button handler. Every variant shows both ad containers again; visibility 0 is VISIBLE.
 */
public final class ClearHistoryDialogListener implements DialogInterface.OnClickListener {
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
                int i2 = HistoryActivity.DEFAULT_ZERO;
                View adContainerView = historyActivity.adContainerView;
                adContainerView.setVisibility(0);
                View topContainerView = historyActivity.ad_top_view_container;
                topContainerView.setVisibility(0);
                DatabaseAdapter adp = historyActivity.adp;
                // The helper is opened before its database field is used for the delete.
                adp.open();
                DatabaseAdapter adp2 = historyActivity.adp;
                SQLiteDatabase sQLiteDatabase = adp2.db;
                // A null where-clause and null arguments delete every row of the translator table.
                sQLiteDatabase.delete("translator", null, null);
                // The list is reloaded so the emptied table shows; a failed reload is only
                // printed, and the rows stay deleted.
                try {
                    historyActivity.loadHistory();
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                HistoryActivity historyActivity2 = this.activity;
                int i3 = HistoryActivity.DEFAULT_ZERO;
                View adContainerView2 = historyActivity2.adContainerView;
                adContainerView2.setVisibility(0);
                View topContainerView2 = historyActivity2.ad_top_view_container;
                topContainerView2.setVisibility(0);
                // Other buttons only dismiss the dialog; no data changes.
                dialogInterface.cancel();
                break;
            default:
                HistoryActivity historyActivity3 = this.activity;
                int i4 = HistoryActivity.DEFAULT_ZERO;
                View adContainerView3 = historyActivity3.adContainerView;
                adContainerView3.setVisibility(0);
                View topContainerView3 = historyActivity3.ad_top_view_container;
                topContainerView3.setVisibility(0);
                dialogInterface.cancel();
                break;
        }
    }
}
