/*
 * Holds one process-wide consent flag and pushes it to the app's ad and analytics SDKs. It asks
 * the user for consent either with a plain dialog or with the User Messaging Platform form.
 * Nothing takes effect until init() has run: before then setConsent is ignored and hasConsent
 * reports false. Neither prompt writes the flag itself. Each reports "1" or "0" under the
 * "UserConsent" key through CommonFunction, so the answer reaches this class only when something
 * calls setConsent with it; that call stores it and forwards it to the SDKs on the UI thread.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.dorsatro.zombie.SmartApplication;
import com.facebook.t_2;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;

public class ConsentManager {
    /**
     * consentGiven starts as true, but hasConsent hides that value until initialized is set by
     * init().
     */
    private boolean initialized= false, consentGiven= true;

    private static ConsentManager instance;

    private ConsentManager() {}

    /**
     * Creates the single instance lazily; synchronized so two threads cannot each build their own.
     */
    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }

        return instance;
    }

    // Forwards the current consent state to every ad and analytics SDK.
    private void applyConsent() {
        if (!initialized) {
            return;
        }

        Context context= SmartApplication.getInstance();
        Activity activity= SmartApplication.getInstance().getActivity();

        // Without an attached activity the state is not forwarded now. It is only pushed again on
        // the next setConsent call, although consentGiven already holds the new value.
        if (activity != null) {
            activity.runOnUiThread(() -> {
                // gdpr_required is set to the inverse of consent, and consent_string encodes it as
                // "1" for granted and "0" for refused.
                AdColony.setAppOptions(new AdColonyAppOptions().setOption("gdpr_required", !consentGiven).setOption("consent_string", consentGiven ? "1" : "0"));
                AppLovinPrivacySettings.setHasUserConsent(consentGiven, context);
                t_2.W(consentGiven);
                t_2.X(consentGiven);
                t_2.V(consentGiven);
                t_2.j();
                FirebaseAnalytics.getInstance(context).a(consentGiven);
                IronSource.setConsent(consentGiven);
                // This SDK takes consent as an int, so true maps to 1 and false to 0.
                MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, consentGiven ? 1 : 0);
                MetaData metaData = new MetaData(context);
                metaData.set("gdpr.consent", consentGiven);
                metaData.set("privacy.consent", consentGiven);
                metaData.commit();
            });
        }
    }

    public boolean hasConsent() {
        if (!initialized) {
            return false;
        }

        return consentGiven;
    }

    /**
     * Idempotent: a second call returns early and leaves the state unchanged.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }

        initialized= true;
    }

    public void setConsent(boolean consent) {
        if (!initialized) {
            return;
        }

        // Stored before forwarding, so hasConsent reflects the new value even when applyConsent
        // cannot reach the SDKs.
        consentGiven= consent;

        applyConsent();
    }

    public void showConsentDialog(String title, String text, String positiveButton, String negativeButton) {
        Activity activity= SmartApplication.getInstance().getActivity();

        if (activity != null) {
            activity.runOnUiThread(() -> {
                AlertDialog.Builder alert= new AlertDialog.Builder(activity);

                alert.setTitle(title);
                alert.setMessage(text);

                alert.setPositiveButton(positiveButton, (dialog, which) -> {
                    // The "1" answer is reported only while CommonFunction's common callback is
                    // enabled; otherwise the click does nothing.
                    if (CommonFunction.getInstance().getCommonCallback()) {
                        CommonFunction.onCommonCallback("UserConsent", "1");
                    }
                });

                alert.setNegativeButton(negativeButton, (dialogInterface, i) -> {
                    if (CommonFunction.getInstance().getCommonCallback()) {
                        CommonFunction.onCommonCallback("UserConsent", "0");
                    }
                });

                Dialog dialog= alert.create();

                // Not cancelable, so the dialog closes only through one of the two buttons and
                // always ends in a "1" or "0" answer (when the callback is enabled).
                dialog.setCancelable(false);

                dialog.show();
            });
        }
    }

    public void requestConsentUpdate() {
        // The debug settings force the EEA geography for the listed test device, so on that device
        // the form behaves as if the user were in the EEA.
        ConsentDebugSettings debugSettings= new ConsentDebugSettings.Builder(SmartApplication.getInstance())
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("4468FB43C2CDCC31973F2225685773BD")
                .build();

        ConsentRequestParameters params= new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build();

        Activity activity= SmartApplication.getInstance().getActivity();

        // With no activity nothing is requested and no "UserConsent" answer is ever sent.
        if (activity != null) {
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(SmartApplication.getInstance());

            // After a successful info update the form is shown only if required. A null formError,
            // which also covers the case where no form was needed, reports "1"; an error reports
            // "0". The second lambda reports "0" when the info update itself fails.
            consentInformation.requestConsentInfoUpdate(activity, params, () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                if (formError != null) {
                    if (CommonFunction.getInstance().getCommonCallback()) {
                        CommonFunction.onCommonCallback("UserConsent", "0");
                    }
                } else {
                    if (CommonFunction.getInstance().getCommonCallback()) {
                        CommonFunction.onCommonCallback("UserConsent", "1");
                    }
                }
            }), formError -> {
                if (CommonFunction.getInstance().getCommonCallback()) {
                    CommonFunction.onCommonCallback("UserConsent", "0");
                }
            });
        }
    }
}
