/*
 * Collects VAST details for a fullscreen video log event (ad systems, creative IDs and the chosen
 * media file URI), plus optional CylalixInfo and VAST error info, and serializes them as one JSON
 * object. The public constructor derives the lists and the URI from nullable VAST objects.
 * toJsonObject always writes the two arrays, adds the other keys only when they are present, and
 * nests each helper class's own toJsonObject output.
 */
package jp.lorlevik.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;
import jp.lorlevik.fluctsdk.shared.vast.models.VastMediaFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExtraCreativeInfoLorlevik extends FullscreenVideoLogEventBuilder.ExtraCreativeInfo {
    @NonNull
    public final List<String> adSystems;
    @NonNull
    public final List<String> creativeIds;
    /**
     * Null when no media file was chosen, and then the key is absent from the JSON.
     */
    @Nullable
    public final String selectedVastMediaFileUrl;
    @Nullable
    private final CylalixInfo cylalixInfo;
    @Nullable
    private final VastErrorInfo vastErrorInfo;

    private ExtraCreativeInfoLorlevik(@NonNull List<String> adSystems, @NonNull List<String> creativeIds, @Nullable String selectedVastMediaFileUrl, @Nullable CylalixInfo cylalixInfo, @Nullable VastErrorInfo vastErrorInfo) {
        this.adSystems = adSystems;
        this.creativeIds = creativeIds;
        this.selectedVastMediaFileUrl = selectedVastMediaFileUrl;
        this.cylalixInfo = cylalixInfo;
        this.vastErrorInfo = vastErrorInfo;
    }

    public ExtraCreativeInfoLorlevik(
            @Nullable VastAd vastAd,
            @Nullable VastMediaFile vastMediaFile,
            @Nullable CylalixInfo cylalixInfo,
            @Nullable VastErrorInfo vastErrorInfo
    ) {
        // A null vastAd yields two empty lists, so the JSON still carries adSystems and
        // creativeIds as empty arrays; a null media file leaves the URL out.
        this(
                (vastAd != null) ? vastAd.getAdSystems() : new ArrayList<String>(),
                (vastAd != null) ? vastAd.getCreativeIds() : new ArrayList<String>(),
                (vastMediaFile != null) ? vastMediaFile.uri : null,
                cylalixInfo,
                vastErrorInfo
        );
    }

    @Override
    @NonNull
    public JSONObject toJsonObject() {
        // If put throws, the exception is only printed, and the object is returned with whatever
        // keys were written before the failure.
        JSONObject vastInfo = new JSONObject();
        try {
            vastInfo.put("adSystems", new JSONArray(adSystems));
            vastInfo.put("creativeIds", new JSONArray(creativeIds));
            if (selectedVastMediaFileUrl != null) {
                vastInfo.put("selectedVastMediaFileUrl", selectedVastMediaFileUrl);
            }
            if (cylalixInfo != null) {
                vastInfo.put("cylalixInfo", cylalixInfo.toJsonObject());
            }
            if (vastErrorInfo != null) {
                vastInfo.put("vastErrorInfo", vastErrorInfo.toJsonObject());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vastInfo;
    }

    public static class VastErrorInfo {
        @NonNull
        private final ErrorContainer error;

        public VastErrorInfo(@NonNull ErrorContainer error) {
            this.error = error;
        }

        @NonNull
        public JSONObject toJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                // The code is nested as its own JSON object. org.json's put removes the key when
                // the value is null, so a null message leaves only code.
                jsonObject.put("code", error.errorCode.toJsonObject());
                jsonObject.put("message", error.message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }
    
    public static class CylalixInfo {
        @Nullable
        private final String msg;

        public CylalixInfo(@Nullable String msg) {
            this.msg = msg;
        }

        public JSONObject toJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                // With a null msg, put removes the key, so the result is an empty object.
                jsonObject.put("msg", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }
}
