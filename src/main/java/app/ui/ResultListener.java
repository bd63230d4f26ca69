/*
 * Serves as one listener for two unrelated async results, sharing a single untyped target. Variant
 * 24 receives a Play task's success value, and variant 27 receives an activity result from the
 * speech recognizer. Each variant uses only its own entry point, so a call on the other method is
 * ignored.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import helper.UpdateInfoHandler;

import java.util.ArrayList;

import calvora.italiantorussiantranslator.MainActivity;
import calvora.italiantorussiantranslator.R;

/**
 * Variant 24 hands a successful update check's AppUpdateInfo to its UpdateInfoHandler. Variant 27
 * takes the speech recognizer's result as MainActivity.onActivityResult does: the first candidate
 * goes into the input, and no candidate list asks the user to speak again.
 */
public final class ResultListener implements OnSuccessListener<Object>, ActivityResultCallback<ActivityResult> {
    public final int variant;
    public final Object target;

    public ResultListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object result) {
        switch(this.variant) {
            case 24:
                ((UpdateInfoHandler) this.target).onUpdateInfo((AppUpdateInfo) result);
                break;
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch(this.variant) {
            case 27:
                MainActivity mainActivity = (MainActivity) this.target;
                Intent data = result.getData();
                // If the recognizer was cancelled (result code other than RESULT_OK) or returned
                // no data intent, the input is left untouched and no toast appears.
                if(result.getResultCode() == Activity.RESULT_OK && data != null) {
                    // The recognizer reports its candidate phrases in this extra, ordered from
                    // most to least likely.
                    ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if(results != null) {
                        // Index DEFAULT_ZERO (0) takes the most likely candidate and replaces any
                        // text already in the input.
                        mainActivity.inputEdit.setText(results.get(MainActivity.DEFAULT_ZERO));
                    } else {
                        Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.please_speak_again), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
