// Stand-in for the Lorlevik ad SDK's LorlevikRewardedVideo (outside code, not served by any registry).
// One instance per (group id, unit id). loadAd fills on the main looper and calls onLoaded; show runs
// onOpened, onStarted, onShouldReward, onClosed in order on the main looper and uses the ad up; show without
// a loaded ad calls onFailedToPlay(VIDEO_PLAY_FAILED). Every callback gets (group id, unit id).
// Test seam: set nextLoadError and the next loadAd fails with that code (onFailedToLoad); it is then cleared.
package jp.lorlevik.fluctsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LorlevikRewardedVideo {

    public interface Listener {
        void onLoaded(String groupId, String unitId);

        void onFailedToLoad(String groupId, String unitId, LorlevikErrorCode errorCode);

        void onOpened(String groupId, String unitId);

        void onStarted(String groupId, String unitId);

        void onShouldReward(String groupId, String unitId);

        void onClosed(String groupId, String unitId);

        void onFailedToPlay(String groupId, String unitId, LorlevikErrorCode errorCode);
    }

    /** Test seam: the error the next loadAd fails with, or null. */
    public static LorlevikErrorCode nextLoadError;

    private static final Map<String, LorlevikRewardedVideo> instances = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String groupId;
    private final String unitId;
    private Listener listener;
    private boolean loaded;

    private LorlevikRewardedVideo(String groupId, String unitId) {
        this.groupId = groupId;
        this.unitId = unitId;
    }

    public static synchronized LorlevikRewardedVideo getInstance(String groupId, String unitId, Activity activity,
                                                                 LorlevikRewardedVideoSettings settings) {
        String key = groupId + "/" + unitId;
        LorlevikRewardedVideo video = instances.get(key);
        if (video == null) {
            video = new LorlevikRewardedVideo(groupId, unitId);
            instances.put(key, video);
        }
        return video;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        final LorlevikErrorCode error = nextLoadError;
        nextLoadError = null;
        handler.post(() -> {
            if (error != null) {
                loaded = false;
                if (listener != null) listener.onFailedToLoad(groupId, unitId, error);
            } else {
                loaded = true;
                if (listener != null) listener.onLoaded(groupId, unitId);
            }
        });
    }

    public void show() {
        final boolean showable = loaded;
        loaded = false;
        handler.post(() -> {
            if (listener == null) return;
            if (!showable) {
                listener.onFailedToPlay(groupId, unitId, LorlevikErrorCode.VIDEO_PLAY_FAILED);
                return;
            }
            listener.onOpened(groupId, unitId);
            listener.onStarted(groupId, unitId);
            listener.onShouldReward(groupId, unitId);
            listener.onClosed(groupId, unitId);
        });
    }
}
