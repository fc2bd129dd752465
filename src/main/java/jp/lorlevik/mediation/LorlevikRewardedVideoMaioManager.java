/*
 * Shares the single Maio SDK listener among rewarded video adapters, keeping one adapter listener
 * per zone ID and routing each SDK callback to the listener registered for that zone. The first
 * load with a media ID sets test mode and initializes the SDK. Later loads check canShow at once
 * and answer with a synthetic can-show or a NOT_LOADED failure. Failures reported by load, show or
 * the SDK's onFailed remove the zone's listener, so that zone hears nothing more until an adapter
 * registers again. IDependency wraps the static SDK calls so tests can inject their own.
 */
package jp.lorlevik.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

import jp.maio.sdk.android.MaioAdsListenerInterface;
import jp.maio.sdk.android.a_2;

class LorlevikRewardedVideoMaioManager {

    public interface MaioManagerListener {
        /* Open */
        void onOpenAd(String zoneId);

        /* Failed */
        void onFailed(LorlevikRewardedVideoMaio.FailNotificationReasonExtend reason, String zoneId);

        /* Start */
        void onStartedAd(String zoneId);

        /* Finish */
        void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId);

        /* Clicked */
        void onClickedAd(String zoneId);

        /* Closed */
        void onClosedAd(String zoneId);

        /* Changed can show */
        void onChangedCanShow(String zoneId, boolean newValue);
    }

    interface IDependency {
        String getSdkVersion();
        void setAdTestMode(boolean testMode);
        void init(Activity activity, String mediaId, MaioAdsListenerInterface listener);
        boolean canShow(String zoneId);
        void show(String zoneId);
    }

    /**
     * Package-visible so tests can preset an instance; getInstance builds one only while this is
     * null.
     */
    @VisibleForTesting
    static LorlevikRewardedVideoMaioManager sInstance;
    @NonNull
    private final IDependency deps;

    @VisibleForTesting
    LorlevikRewardedVideoMaioManager(@NonNull IDependency deps) {
        this.deps = deps;
    }

    @NonNull
    static LorlevikRewardedVideoMaioManager getInstance() {
        if (sInstance == null) {
            // Created lazily on first use, and each IDependency method here forwards to a single
            // static call on a_2.
            sInstance = new LorlevikRewardedVideoMaioManager(new IDependency() {
                @Override
                public String getSdkVersion() {
                    return a_2.w();
                }
                @Override
                public void setAdTestMode(boolean testMode) {
                    a_2.H(testMode);
                }
                @Override
                public void init(Activity activity, String mediaId, MaioAdsListenerInterface listener) {
                    a_2.B(activity, mediaId, listener);
                }
                @Override
                public boolean canShow(String zoneId) {
                    return a_2.o(zoneId);
                }
                @Override
                public void show(String zoneId) {
                    a_2.J(zoneId);
                }
            });
        }
        return sInstance;
    }

    /**
     * One SDK listener serves every zone and dispatches by zone ID.
     */
    private final MaioAdsListener mMaioListener = new MaioAdsListener();              // API Listener for Maio
    /**
     * HashMap keyed by zone ID, so registering a second listener for a zone replaces the first.
     */
    private Map<String, LorlevikRewardedVideoMaio.MaioAdsListenerExtend> mMaioAdsListenerExtends = new HashMap<>();   // Adapter listener for mediation

    /**
     * Set before init and never reset, so the SDK is initialized once with the media ID and test
     * mode of the first valid load. Later loads with another media ID do not reinitialize.
     */
    private Boolean mIsInitialized = false;

    void addListener(@NonNull String zoneId, @NonNull LorlevikRewardedVideoMaio.MaioAdsListenerExtend extend) {
        mMaioAdsListenerExtends.put(zoneId, extend);
    }

    String getSdkVersion() {
        return deps.getSdkVersion();
    }

    void load(@Nullable String mediaId, String zoneId, Boolean testMode, Activity activity) {
        // A null or empty media ID fails every registered listener with INVALID_ARGUMENT, not just
        // the one for zoneId, and removes none of them.
        if (mediaId == null || mediaId.isEmpty()) {
            for(Map.Entry<String, LorlevikRewardedVideoMaio.MaioAdsListenerExtend> elem : mMaioAdsListenerExtends.entrySet() ){
                elem.getValue().onFailed(LorlevikRewardedVideoMaio.FailNotificationReasonExtend.INVALID_ARGUMENT, zoneId);
            }
            return;
        }

        if (!mIsInitialized) {
            mIsInitialized = true;
            deps.setAdTestMode(testMode);
            // On this first load no answer is sent here; the result arrives later through the
            // SDK's onChangedCanShow or onFailed.
            deps.init(activity, mediaId, mMaioListener);
        } else {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend adsListenerExtend = mMaioAdsListenerExtends.get(zoneId);
            if (adsListenerExtend != null) {
                // Later loads answer at once: ready zones get onChangedCanShow(true), and others
                // get a NOT_LOADED failure and lose their listener. A zone with no registered
                // listener gets no answer.
                if(deps.canShow(zoneId)) {
                    adsListenerExtend.onChangedCanShow(zoneId, true);
                }else{
                    adsListenerExtend.onFailed(LorlevikRewardedVideoMaio.FailNotificationReasonExtend.NOT_LOADED, zoneId);
                    mMaioAdsListenerExtends.remove(zoneId);
                }
            }
        }
    }

    void show(String zoneId) {
        // If the zone cannot show, its listener gets a VIDEO failure and is removed; with no
        // listener the call does nothing.
        if(deps.canShow(zoneId)){
            deps.show(zoneId);
        }else{
            if(mMaioAdsListenerExtends.get(zoneId) != null){
                LorlevikRewardedVideoMaio.MaioAdsListenerExtend adsListenerExtend = mMaioAdsListenerExtends.get(zoneId);
                adsListenerExtend.onFailed(LorlevikRewardedVideoMaio.FailNotificationReasonExtend.VIDEO, zoneId);
                mMaioAdsListenerExtends.remove(zoneId);
            }
        }
    }

    /**
     * The callbacks look the listener up through getInstance(), so they read whatever instance
     * sInstance holds. They drop events for zones with no listener, including a null zone ID.
     */
    class MaioAdsListener implements MaioAdsListenerInterface {
        @Override
        public void onInitialized() {
        }

        @Override
        public void onChangedCanShow(@Nullable String zoneId, boolean newValue) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listenerExtend = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listenerExtend != null) {
                listenerExtend.onChangedCanShow(zoneId, newValue);
            }
        }

        @Override
        public void onOpenAd(@Nullable String zoneId) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listenerExtend = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listenerExtend != null) {
                listenerExtend.onOpenAd(zoneId);
            }
        }

        @Override
        public void onStartedAd(@Nullable String zoneId) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listenerExtend = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listenerExtend != null) {
                listenerExtend.onStartedAd(zoneId);
            }
        }

        @Override
        public void onFinishedAd(int playtime, boolean skipped, int duration, @Nullable String zoneId) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listenerExtend = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listenerExtend != null) {
                listenerExtend.onFinishedAd(playtime, skipped, duration, zoneId);
            }
        }

        @Override
        public void onClickedAd(@Nullable String zoneId) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listenerExtend = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listenerExtend != null) {
                listenerExtend.onClickedAd(zoneId);
            }
        }

        @Override
        public void onClosedAd(@Nullable String zoneId) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listenerExtend = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listenerExtend != null) {
                listenerExtend.onClosedAd(zoneId);
            }
        }

        @Override
        public void onFailed(r4.a_2 reason, String zoneId) {
            LorlevikRewardedVideoMaio.MaioAdsListenerExtend listenerExtend = getInstance().mMaioAdsListenerExtends.get(zoneId);
            if (listenerExtend != null) {
                // The SDK reason is converted by constant name, and then the zone's listener is
                // removed, so later callbacks for that zone are dropped.
                listenerExtend.onFailed(LorlevikRewardedVideoMaio.FailNotificationReasonExtend.valueOf(reason.toString()), zoneId);
                LorlevikRewardedVideoMaioManager.this.mMaioAdsListenerExtends.remove(zoneId);
            }
        }
    }

}
