/*
 * Adapts one Maio zone to the rewarded video custom event API. Load and show go through the shared
 * LorlevikRewardedVideoMaioManager, and an inner listener registered with that manager under this
 * zone turns the manager's callbacks into Listener calls and adnetworkStatus updates.
 * Child-directed sessions never register and fail every load at once. A one-shot flag lets only
 * the first load outcome be reported as loaded or failed to load, while video failures are always
 * passed on.
 */
package jp.lorlevik.mediation;

import android.app.Activity;

import java.util.Map;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoCustomEvent;
import jp.lorlevik.fluctsdk.shared.AdnetworkStatus;
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;

public class LorlevikRewardedVideoMaio extends LorlevikRewardedVideoCustomEvent {
    private static final String NAME = "Maio";
    private static final String MEDIA_ID = "media_id";
    private static final String ZONE_ID = "zone_id";

    private final String mMediaId;
    private final String mZoneId;
    /**
     * True until the first load result is reported. Afterwards, onChangedCanShow is ignored and
     * non-video failures only change the status.
     */
    private Boolean mIsInitialNotificationForAdapter;
    private final boolean isChildDirectedSession;

    public LorlevikRewardedVideoMaio(Map<String, String> payload,
                                  Activity activity,
                                  Boolean isTestMode,
                                  Boolean isDebug,
                                  Listener listener,
                                  LorlevikAdRequestTargeting targeting) {
        super(payload, isTestMode, isDebug, listener, targeting);
        mMediaId = payload.get(MEDIA_ID);
        mZoneId = payload.get(ZONE_ID);
        mIsInitialNotificationForAdapter = true;
        // A null targeting counts as not child-directed.
        isChildDirectedSession = targeting != null && ChildDirectedConfigs.isChildForCOPPAOrGDPR(targeting.getChildDirectedConfigs());
        if (!isChildDirectedSession) {
            MaioAdsListenerExtend adsListener = new MaioAdsListenerExtend();
            // Registration is keyed by zone ID, so a later adapter for the same zone replaces this
            // listener in the manager's map.
            LorlevikRewardedVideoMaioManager.getInstance().addListener(mZoneId, adsListener);
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getSdkVersion() {
        return LorlevikRewardedVideoMaioManager.getInstance().getSdkVersion();
    }

    @Override
    public void load(Map<String, String> payload, Activity activity) {
        // Fails synchronously without touching the manager, since no listener was registered in
        // the constructor.
        if (isChildDirectedSession) {
            adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
            ((Listener) listener).onFailedToLoad(this, LorlevikErrorCode.NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY, null, new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
            return;
        }
        adnetworkStatus = AdnetworkStatus.LOADING;
        // LOADED is set later by the listener, not here.
        LorlevikRewardedVideoMaioManager.getInstance().load(mMediaId, mZoneId, testMode, activity);
    }

    @Override
    public AdnetworkStatus loadStatus() {
        return adnetworkStatus;
    }

    @Override
    public void show(Activity activity) {
        // There is no status check here; when the zone cannot show, the manager reports a VIDEO
        // failure through the listener.
        LorlevikRewardedVideoMaioManager.getInstance().show(mZoneId);
    }


    /**
     * The manager maps SDK reasons with valueOf on their toString, so these constant names must
     * match the SDK's reason names; otherwise valueOf throws IllegalArgumentException.
     */
    enum FailNotificationReasonExtend {
        RESPONSE,
        NETWORK_NOT_READY,
        NETWORK,
        UNKNOWN,
        AD_STOCK_OUT,
        VIDEO,
        INVALID_ARGUMENT,
        NO_ACTIVITY,
        NOT_LOADED,
    };

    class MaioAdsListenerExtend implements LorlevikRewardedVideoMaioManager.MaioManagerListener {
        @Override
        public void onChangedCanShow(String zoneId, boolean newValue) {
            // Only a true value for this adapter's own zone, on the first notification, counts as
            // loaded; a false value is ignored.
            if (mIsInitialNotificationForAdapter && zoneId.equals(mZoneId) && newValue) {
                mIsInitialNotificationForAdapter = false;
                adnetworkStatus = AdnetworkStatus.LOADED;
                ((Listener) listener).onLoaded(LorlevikRewardedVideoMaio.this);
            }
        }

        @Override
        public void onOpenAd(String zoneId) {
            ((Listener) listener).onOpened(LorlevikRewardedVideoMaio.this);
        }

        @Override
        public void onStartedAd(String zoneId) {
            ((Listener) listener).onStarted(LorlevikRewardedVideoMaio.this);
        }

        @Override
        public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
            // The reward is signalled on every finish; playtime, skipped and duration are not
            // checked.
            listener.onShouledReward(LorlevikRewardedVideoMaio.this);
        }

        @Override
        public void onClosedAd(String zoneId) {
            ((Listener) listener).onClosed(LorlevikRewardedVideoMaio.this);
        }

        @Override
        public void onClickedAd(String zoneId) {
            ((Listener) listener).onClicked(LorlevikRewardedVideoMaio.this);
        }

        @Override
        public void onFailed(FailNotificationReasonExtend reason, String zoneId) {
            // The status becomes NOT_DISPLAYABLE for every reason, even when the notification
            // below is suppressed.
            adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;

            if (reason == FailNotificationReasonExtend.VIDEO) {
                ((Listener) listener).onFailedToPlay(LorlevikRewardedVideoMaio.this, LorlevikErrorCode.VIDEO_PLAY_FAILED, reason.toString(), new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
                return;
            } else {
                // Non-video failures after the first load outcome are not reported. For example, a
                // first AD_STOCK_OUT maps to NO_ADS and a first NETWORK maps to LOAD_FAILED, but
                // any second failure returns here.
                if (!mIsInitialNotificationForAdapter) {
                    return;
                }
                mIsInitialNotificationForAdapter = false;

                if (reason == FailNotificationReasonExtend.AD_STOCK_OUT) {
                    ((Listener) listener).onFailedToLoad(LorlevikRewardedVideoMaio.this, LorlevikErrorCode.NO_ADS, reason.toString(), new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
                } else {
                    ((Listener) listener).onFailedToLoad(LorlevikRewardedVideoMaio.this, LorlevikErrorCode.LOAD_FAILED, reason.toString(), new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
                }
            }
        }
    }
}
