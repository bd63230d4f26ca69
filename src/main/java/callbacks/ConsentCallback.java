package callbacks;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ConsentResultListener;
import consent.ConsentForm;
import consent.FormError;
import consent.OnUpdateSuccess;
import nativead.NativeAd;
import consentinfo.ConsentInfo.PrivacyOptionsRequirementStatus;

import calvora.italiantorussiantranslator.MainActivity;
import calvora.italiantorussiantranslator.R;

/**
 * Variant 27: the consent information is updated, so the form loads and shows if required, and its
 * dismissal goes to ConsentResultListener 0 with the callback in extra. Variant 28: MainActivity's
 * gathering is complete; the privacy item in extra shows only while the requirement is REQUIRED,
 * and an error is toasted. Variant 29: a native ad has loaded and shows in the dialog layout.
 */
public final class ConsentCallback implements OnUpdateSuccess, NativeAd.Listener {
    public final int variant;
    public final Object target;
    public final Object extra;

    public ConsentCallback(Object obj, int i, Object obj2) {
        this.variant = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        switch(this.variant) {
            case 27:
                ConsentForm.loadAndShowIfRequired((Activity) this.target, new ConsentResultListener(this.extra, 0));
                break;
        }
    }

    public final void onConsentGatheringComplete(FormError error) {
        switch(this.variant) {
            case 28:
                MainActivity mainActivity = (MainActivity) this.target;
                MenuItem privacySettings = (MenuItem) this.extra;
                if(privacySettings != null) {
                    privacySettings.setVisible(mainActivity.getConsentManager().consentInformation.getPrivacyOptionsRequirementStatus()
                            == PrivacyOptionsRequirementStatus.REQUIRED);
                }
                if(error != null) {
                    Toast.makeText(mainActivity, error.message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        switch(this.variant) {
            case 29:
                TextView headline = ((View) this.target).findViewById(R.id.native_ad_headline);
                headline.setText(ad.headline);
                headline.setVisibility(View.VISIBLE);
                break;
        }
    }
}
