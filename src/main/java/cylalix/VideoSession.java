/*
 * Declares the measurement calls a video ad player makes: lifecycle, playback milestones, volume,
 * fullscreen, views and errors. It is implemented by RealVideoSession and NoOpVideoSession. It
 * also holds ErrorListener and the SessionState hierarchy that RealVideoSession uses to decide
 * whether a call may be forwarded.
 */
package cylalix;

import android.view.View;

import com.iab.omid.library.fluctjp.adsession.AdEvents;
import com.iab.omid.library.fluctjp.adsession.AdSession;
import com.iab.omid.library.fluctjp.adsession.ErrorType;
import com.iab.omid.library.fluctjp.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.fluctjp.adsession.media.MediaEvents;

import java.util.List;

import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;

public interface VideoSession {
    void resumeByUser();

    void mute();

    void unmute();

    void skip();

    void error(ErrorType errorType, String message);

    void complete();

    void addErrorListener(ErrorListener listener);

    void fail(ErrorType errorType, ErrorContainer errorContainer);

    void enterFullscreen();

    void thirdQuartile();

    void impressionOccurred();

    void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose);

    void removeErrorListener(ErrorListener listener);

    void loadAd(boolean isSkippable);

    void playerStarted(float initialVolume);

    void firstQuartile();

    void finishWithResourceError();

    void exitFullscreen();

    void midpoint();

    void finish();

    void start();

    void pause();

    void registerAdView(View adView);

    void clickthrough();

    /**
     * Receives the name of the state in which a call was rejected, such as "ReadyToStart" or
     * "Destroyed".
     */
    interface ErrorListener {
        void onError(String message);
    }

    /**
     * The private constructor means only the three nested classes can extend it. Each returns a
     * fixed name from toString, which becomes the error message sent to listeners and to error().
     */
    abstract class SessionState {
        private SessionState(){
        }

        @Override
        public abstract String toString();


        static class ReadyState extends SessionState {
            @Override
            public String toString() {
                return "ReadyToStart";
            }
        }

        /**
         * Holds everything created by start(); all fields are final, so these values stay fixed
         * for the life of the started session.
         */
        static class StartedState extends SessionState {
            final AdSession adSession;
            /**
             * Verification events not yet executed, taken from the native session at start; sent
             * only by finishWithResourceError.
             */
            final List<String> verificationEvents;
            final AdEvents adEvents;
            final MediaEvents mediaEvents;
            final float duration;
            final float skipOffset;


            StartedState(AdSession adSession,
                         List<String> verificationEvents,
                         AdEvents adEvents,
                         MediaEvents mediaEvents,
                         float duration,
                         float skipOffset) {
                this.adSession = adSession;
                this.verificationEvents = verificationEvents;
                this.adEvents = adEvents;
                this.mediaEvents = mediaEvents;
                this.duration = duration;
                this.skipOffset = skipOffset;
            }

            @Override
            public String toString() {
                return "Started";
            }
        }

        static class DestroyedState extends SessionState {

            @Override
            public String toString() {
                return "Destroyed";
            }
        }
    }

}
