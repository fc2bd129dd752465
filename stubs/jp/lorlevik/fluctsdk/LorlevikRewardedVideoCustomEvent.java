// Stand-in for the Lorlevik ad SDK's LorlevikRewardedVideoCustomEvent (outside code, not served by any
// registry): the base of a mediation adapter (the project's LorlevikRewardedVideoMaio) and its listener.
package jp.lorlevik.fluctsdk;

import android.app.Activity;

import java.util.Map;

import jp.lorlevik.fluctsdk.shared.AdnetworkStatus;
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;

/**
 * Base for a rewarded-video adapter: a subclass loads and shows an ad and reports each step
 * through Listener, while the constructor keeps only testMode and listener, dropping payload,
 * debug and targeting.
 */
public abstract class LorlevikRewardedVideoCustomEvent {

    public interface Listener {
        void onLoaded(LorlevikRewardedVideoCustomEvent customEvent);

        void onFailedToLoad(LorlevikRewardedVideoCustomEvent customEvent, LorlevikErrorCode errorCode,
                            String adnetworkErrorCode, FullscreenVideoLogEventBuilder.ExtraCreativeInfo info);

        void onOpened(LorlevikRewardedVideoCustomEvent customEvent);

        void onStarted(LorlevikRewardedVideoCustomEvent customEvent);

        void onShouledReward(LorlevikRewardedVideoCustomEvent customEvent);

        void onClicked(LorlevikRewardedVideoCustomEvent customEvent);

        void onClosed(LorlevikRewardedVideoCustomEvent customEvent);

        void onFailedToPlay(LorlevikRewardedVideoCustomEvent customEvent, LorlevikErrorCode errorCode,
                            String adnetworkErrorCode, FullscreenVideoLogEventBuilder.ExtraCreativeInfo info);
    }

    protected final Boolean testMode;
    protected final Listener listener;
    protected AdnetworkStatus adnetworkStatus;

    public LorlevikRewardedVideoCustomEvent(Map<String, String> payload, Boolean testMode, Boolean debug,
                                            Listener listener, LorlevikAdRequestTargeting targeting) {
        this.testMode = testMode;
        this.listener = listener;
    }

    public abstract String getName();

    public abstract String getSdkVersion();

    public abstract void load(Map<String, String> payload, Activity activity);

    public abstract AdnetworkStatus loadStatus();

    public abstract void show(Activity activity);
}
