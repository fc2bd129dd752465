/*
 * Reports one VAST video ad's playback to the OM SDK (com.iab.omid) through an AdSession and its
 * AdEvents and MediaEvents. The state field moves from ReadyState to StartedState in start(), then
 * to DestroyedState in finish(), and never returns to Ready. Most event methods hand an action to
 * withStartedState. It runs the action only in StartedState and otherwise calls reportError, which
 * logs through error() and gives each ErrorListener the state name. start() must therefore come
 * before loadAd, playerStarted and the other events, and it captures the duration and skip offset
 * they read later. SessionFactory holds all OM SDK object creation, so the five-argument
 * constructor can take another implementation.
 */
package cylalix;

import android.view.View;

import com.iab.omid.library.fluctjp.adsession.AdEvents;
import com.iab.omid.library.fluctjp.adsession.AdSession;
import com.iab.omid.library.fluctjp.adsession.AdSessionConfiguration;
import com.iab.omid.library.fluctjp.adsession.AdSessionContext;
import com.iab.omid.library.fluctjp.adsession.CreativeType;
import com.iab.omid.library.fluctjp.adsession.ErrorType;
import com.iab.omid.library.fluctjp.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.fluctjp.adsession.ImpressionType;
import com.iab.omid.library.fluctjp.adsession.Owner;
import com.iab.omid.library.fluctjp.adsession.media.InteractionType;
import com.iab.omid.library.fluctjp.adsession.media.MediaEvents;
import com.iab.omid.library.fluctjp.adsession.media.PlayerState;
import com.iab.omid.library.fluctjp.adsession.media.Position;
import com.iab.omid.library.fluctjp.adsession.media.VastProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.cylalix.AdVerificationErrorReason;
import jp.lorlevik.fluctsdk.shared.cylalix.LorlevikOpenMeasurement;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.MacroKeyValue;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;

/**
 * Drives one CYLALIX ad session through the states in SessionState. A call that needs a running
 * session, made before start() or after finish(), is not forwarded; it only produces an error
 * report.
 */
public class RealVideoSession implements VideoSession {

    /**
     * Log tag used by every logger call in this class.
     */
    private static final String TAG = "VideoCylalixSession";

    /**
     * Listeners told by reportError whenever a call arrives in the wrong state, in the order they
     * were added; a listener added twice is called twice.
     */
    private final List<ErrorListener> listeners = new ArrayList<>();

    private final LogWriter logger;

    /**
     * Supplies the AdSessionContext for start() and the not-yet-executed verification events that
     * start() copies into StartedState.
     */
    private final LorlevikOpenMeasurement.NativeAdSession nativeSession;

    /**
     * Read only in start(), for linear.duration and linear.skipoffset; floatValue() is called on
     * both, so either being null makes start() throw a NullPointerException.
     */
    private final VastAd vastAd;

    /**
     * Used only by finishWithResourceError, to send the stored verification events with the
     * resource-load error macros.
     */
    private final AdEventTracker tracker;

    /**
     * AdSessionやAdEventsなどを抽象化する
     */
    private final SessionFactory factory;

    /**
     * The only mutable lifecycle value: it becomes StartedState only in start() and DestroyedState
     * only in finish(), and nothing sets it back to ReadyState, so a finished session cannot be
     * started again.
     */
    SessionState state = new SessionState.ReadyState();

    /**
     * Production constructor: it delegates with a SessionFactory whose six methods each pass their
     * arguments unchanged to the matching static OM SDK factory.
     */
    RealVideoSession(VastAd vastAd,
                     LorlevikOpenMeasurement.NativeAdSession nativeSession,
                     LogWriter logger,
                     AdEventTracker tracker) {

        this(vastAd, nativeSession, logger, tracker, new SessionFactory() {
            @Override
            public AdSessionConfiguration createConfiguration(CreativeType type,
                                                              ImpressionType impressionType,
                                                              Owner impressionOwner,
                                                              Owner mediaEventsOwner,
                                                              boolean isolateVerificationScripts) {
                return AdSessionConfiguration.createAdSessionConfiguration(
                        type,
                        impressionType,
                        impressionOwner,
                        mediaEventsOwner,
                        isolateVerificationScripts
                );
            }

            @Override
            public AdSession createAdSession(AdSessionConfiguration configuration,
                                             AdSessionContext context) {
                return AdSession.createAdSession(configuration, context);
            }

            @Override
            public AdEvents createAdEvents(AdSession adSession) {
                return AdEvents.createAdEvents(adSession);
            }

            @Override
            public MediaEvents createMediaEvents(AdSession adSession) {
                return MediaEvents.createMediaEvents(adSession);
            }

            @Override
            public VastProperties createNonSkippableProperties(boolean isAutoPlay, Position position) {
                return VastProperties.createVastPropertiesForNonSkippableMedia(isAutoPlay, position);
            }

            @Override
            public VastProperties createSkippableProperties(float skipOffset, boolean isAutoPlay, Position position) {
                return VastProperties.createVastPropertiesForSkippableMedia(skipOffset, isAutoPlay, position);
            }
        });
    }

    /**
     * Only stores the references; no OM SDK object is created until start() runs in ReadyState.
     */
    RealVideoSession(VastAd vastAd,
                     LorlevikOpenMeasurement.NativeAdSession nativeSession,
                     LogWriter logger,
                     AdEventTracker tracker,
                     SessionFactory factory) {
        this.vastAd = vastAd;
        this.nativeSession = nativeSession;
        this.logger = logger;
        this.tracker = tracker;
        this.factory = factory;
    }

    /**
     * MediaEvents#resume()
     */
    @Override
    public void resumeByUser() {
        // The debug log is written before the state check, so it appears even when the call ends
        // up only reporting an error.
        logger.debug(TAG, "notifyPlayerResumeByUserInteraction");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.mediaEvents.resume();
            }
        });
    }

    /**
     * MediaEvents#volumeChange(0)
     */
    @Override
    public void mute() {
        logger.debug(TAG, "notifyPlayerMute");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                //0.0f(最小) ~ 1.0f(最大)
                state.mediaEvents.volumeChange(0.0f);
            }
        });
    }

    @Override
    public void unmute() {
        logger.debug(TAG, "notifyPlayerUnmute");
        // Unmute always reports full volume 1.0 and mute always reports 0.0; no earlier volume is
        // remembered, so unmuting after a lowered volume still reports 1.0.
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                //0.0f(最小) ~ 1.0f(最大)
                state.mediaEvents.volumeChange(1.0f);
            }
        });
    }

    /**
     * MediaEvents#skipped()
     */
    @Override

    public void skip() {
        logger.debug(TAG, "notifyPlayerSkipped");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.mediaEvents.skipped();
            }
        });
    }

    @Override
    public void error(ErrorType errorType, String message) {
        logger.debug(TAG, "Error raised.");
        AdSession adSession = null;
        // Only StartedState holds an AdSession, so in ReadyState or DestroyedState the error is
        // only logged at error level and never reaches the OM SDK. Listeners are not notified
        // here; that happens only in reportError.
        if (state instanceof SessionState.StartedState) {
            adSession = ((SessionState.StartedState) state).adSession;
        }
        if (adSession != null) {
            adSession.error(errorType, message);
            logger.warn(TAG, String.format(Locale.ROOT, "%s: %s", errorType.toString(), message));
        } else {
            logger.error(TAG, String.format(Locale.ROOT, "[AdSession not defined] %s: %s"
                    , errorType.toString(), message));
        }
    }

    /**
     * MediaEvents#complete()
     */
    @Override
    public void complete() {
        logger.debug(TAG, "notifyPlayerComplete");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.mediaEvents.complete();
            }
        });
    }

    /**
     * {@link com.iab.omid.library.fluctjp.adsession.AdSession#finish()}
     */
    @Override
    public void finish() {
        // The finally block sets DestroyedState even if adSession.finish() throws. A second
        // finish(), or a finish() in ReadyState, only logs and still leaves DestroyedState; unlike
        // the event methods, it reports no error.
        try {
            if (state instanceof SessionState.StartedState) {
                logger.debug(TAG, "Finishing session...");
                ((SessionState.StartedState) state).adSession.finish();
            } else {
                logger.debug(TAG, "Session already finished.");
            }
        } finally {
            state = new SessionState.DestroyedState();
        }
    }

    /**
     * エラー発生時に通知を受けるリスナーを登録する
     */
    @Override
    public void addErrorListener(ErrorListener listener) {
        // Listeners are stored as given, with no duplicate check.
        listeners.add(listener);
    }

    @Override
    public void fail(ErrorType errorType, ErrorContainer errorContainer) {
        // The container's code and message are joined as "code: message", e.g. code 405 and
        // message "x" give "405: x". The result goes through error(), so the same StartedState
        // check decides whether the OM SDK sees it.
        error(errorType, String.format(Locale.ROOT, "%d: %s", errorContainer.errorCode.value, errorContainer.message));
    }

    @Override
    public void enterFullscreen() {
        logger.debug(TAG, "notifyPlayerEnterFullscreen");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                // Two state changes are sent in this fixed order, EXPANDED then FULLSCREEN;
                // exitFullscreen sends NORMAL then COLLAPSED.
                state.mediaEvents.playerStateChange(PlayerState.EXPANDED);
                state.mediaEvents.playerStateChange(PlayerState.FULLSCREEN);
            }
        });
    }

    @Override
    public void thirdQuartile() {
        logger.debug(TAG, "notifyPlayerThirdQuartile");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.mediaEvents.thirdQuartile();
            }
        });
    }

    /**
     * AdEvents#impressionOccurred()
     */
    @Override
    public void impressionOccurred() {
        logger.debug(TAG, "notifyImpressionOccurred");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.adEvents.impressionOccurred();
            }
        });
    }

    /**
     * 遮蔽情報（View）を登録する
     */
    @Override
    public void addFriendlyObstruction(final View obstruction, final FriendlyObstructionPurpose friendlyObstructionPurpose) {
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                // No detailed reason is passed (null third argument), only the view and its
                // purpose.
                state.adSession.addFriendlyObstruction(obstruction, friendlyObstructionPurpose, null);
            }
        });
    }

    @Override
    public void removeErrorListener(ErrorListener listener) {
        // ArrayList.remove(Object) drops only the first matching registration per call; removing a
        // listener that was never added changes nothing.
        listeners.remove(listener);
    }

    /**
     * AdEvents#loadedを通知する。trueならスキップ可能、falseならスキップ不可のVastPropertiesを使う
     */
    @Override
    public void loadAd(final boolean isSkippable) {
        // Both branches use auto-play true and Position.STANDALONE; the skippable branch also
        // passes the skipOffset captured from the VAST skipoffset in start(). Either way
        // AdEvents.loaded is reached through notifyLoaded.
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                //スキップができる動画ならVastPropertyのスキップオフセットに設定値を信じる
                VastProperties props = isSkippable
                        ? factory.createSkippableProperties(state.skipOffset, true, Position.STANDALONE)
                        : factory.createNonSkippableProperties(true, Position.STANDALONE);

                notifyLoaded(props);
            }
        });
    }

    /**
     * Called only from inside loadAd's action, so the state has just been checked as Started and
     * this nested check passes in the same call.
     */
    private void notifyLoaded(final VastProperties props) {
        logger.debug(TAG, "notifyLoaded");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.adEvents.loaded(props);
            }
        });
    }

    /**
     * MediaEvents#start(duration, volume)
     */
    @Override
    public void playerStarted(final float initialVolume) {
        logger.debug(TAG, "notifyPlayerStarted");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                // The duration comes from StartedState, not from the caller: a VAST duration of 30
                // becomes start(30.0f, initialVolume).
                state.mediaEvents.start(state.duration, initialVolume);
            }
        });
    }

    @Override
    public void firstQuartile() {
        logger.debug(TAG, "notifyPlayerFirstQuartile");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.mediaEvents.firstQuartile();
            }
        });
    }

    /**
     * ERROR_DURING_RESOURCE_LOADで未実行の検証イベントを送信し、セッションを終了する
     */
    @Override
    public void finishWithResourceError() {
        logger.debug(TAG, "Finish w/ ERROR_DURING_RESOURCE_LOAD.");

        // The macros are built before the state check, so they are built even when nothing is
        // sent; basic values are merged first, then the verification error reason.
        final MacroKeyValue macroKeyValue = new MacroKeyValue();
        MacroKeyValue.mergeBasic(macroKeyValue);
        MacroKeyValue.mergeAdVerification(macroKeyValue, AdVerificationErrorReason.ERROR_DURING_RESOURCE_LOAD);

        // Outside StartedState nothing is sent and finish() is not called, so a ReadyState session
        // stays ready and only reports an error.
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                tracker.sendTrackingEvents(state.verificationEvents, macroKeyValue);
                // finish() runs after the events are handed to the tracker and moves the session
                // to DestroyedState, so later event calls only report errors.
                finish();
            }
        });
    }

    @Override
    public void exitFullscreen() {
        logger.debug(TAG, "notifyPlayerExitFullscreen");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.mediaEvents.playerStateChange(PlayerState.NORMAL);
                state.mediaEvents.playerStateChange(PlayerState.COLLAPSED);
            }
        });
    }

    @Override
    public void midpoint() {
        logger.debug(TAG, "notifyPlayerMidpoint");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.mediaEvents.midpoint();
            }
        });
    }

    /**
     * ReadyToStart状態のときだけセッションを開始する。それ以外はエラーを報告する
     */
    @Override
    public void start() {
        // Only ReadyState creates an AdSession; a repeated start() or a start() after finish()
        // goes to reportError instead.
        if (state instanceof SessionState.ReadyState) {
            // Configuration: video creative, impressions counted from begin-to-render, native
            // ownership of both impression and media events, and verification scripts not
            // isolated.
            final AdSession adSession = factory.createAdSession(factory.createConfiguration(
                    CreativeType.VIDEO,
                    ImpressionType.BEGIN_TO_RENDER,
                    Owner.NATIVE,
                    Owner.NATIVE,
                    false), nativeSession.getAdSessionContext());

            final AdEvents adEvents = factory.createAdEvents(adSession);
            // Both event objects are created from the new AdSession before it is started and
            // before state changes, so they are ready in StartedState when the first forwarded
            // call arrives.
            final MediaEvents mediaEvents = factory.createMediaEvents(adSession);

            // State becomes Started before adSession.start(), so a repeated start() reports an
            // error instead of creating a second AdSession.
            state = createStartedState(adSession, nativeSession, adEvents, mediaEvents,
                    vastAd.creative.linear.duration.floatValue(), vastAd.creative.linear.skipoffset.floatValue());

            // If adSession.start() throws, state is already StartedState, so later calls are still
            // forwarded to this AdSession.
            adSession.start();
        } else {
            reportError();
        }
    }


    @Override
    public void pause() {
        logger.debug(TAG, "notifyPlayerPauseByUserInteraction");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.mediaEvents.pause();
            }
        });
    }

    @Override
    public void registerAdView(final View view) {
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.adSession.registerAdView(view);
            }
        });
    }


    /**
     * MediaEvents#adUserInteraction(CLICK)
     */
    @Override
    public void clickthrough() {
        logger.debug(TAG, "notifyClickthroughInteraction");
        withStartedState(new StartedAction() {
            @Override
            public void run(SessionState.StartedState state) {
                state.mediaEvents.adUserInteraction(InteractionType.CLICK);
            }
        });
    }

    /**
     * The message is the state name. Usually it is "ReadyToStart" or "Destroyed", but a repeated
     * start() gives "Started", and error() then forwards GENERIC "Started" to the live AdSession.
     */
    private void reportError() {
        error(ErrorType.GENERIC, state.toString());
        // Each listener gets the same state string, in the order it was added.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onError(state.toString());
        }
    }

    /**
     * Started状態のときだけactionを実行し、それ以外はエラーを報告する
     */
    private void withStartedState(StartedAction action) {
        // The action runs synchronously on the current StartedState; any other state turns the
        // call into an error report and the action is dropped.
        if (state instanceof SessionState.StartedState) {
            action.run((SessionState.StartedState) state);
        } else {
            reportError();
        }
    }

    /**
     * Copies the creative timing into the new state, e.g. a VAST duration of 15 and skipoffset of
     * 5 give duration 15.0f and skipOffset 5.0f. The verification event list is fetched from the
     * native session at this point.
     */
    private static SessionState.StartedState createStartedState(
            AdSession adSession,
            LorlevikOpenMeasurement.NativeAdSession nativeSession,
            AdEvents adEvents,
            MediaEvents mediaEvents,
            float duration,
            float skipOffset) {
        return new SessionState.StartedState(
                adSession,
                nativeSession.getVerificationNotExecutedEvents(),
                adEvents,
                mediaEvents,
                duration,
                skipOffset);
    }

    /**
     * Receives the already-narrowed StartedState, so each action reaches the AdSession and event
     * objects without its own cast.
     */
    private interface StartedAction {
        void run(SessionState.StartedState state);
    }

    /**
     * Covers every OM SDK object this class creates: configuration, session, both event objects
     * and both kinds of VastProperties. The four-argument constructor supplies the implementation
     * that calls the static factories.
     */
    interface SessionFactory {
        AdSessionConfiguration createConfiguration(CreativeType type,
                                                   ImpressionType impressionType,
                                                   Owner impressionOwner,
                                                   Owner mediaEventsOwner,
                                                   boolean isolateVerificationScripts);

        AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context);

        AdEvents createAdEvents(AdSession adSession);

        MediaEvents createMediaEvents(AdSession adSession);

        VastProperties createNonSkippableProperties(boolean isAutoPlay,
                                                    Position position);

        VastProperties createSkippableProperties(float skipOffset,
                                                 boolean isAutoPlay,
                                                 Position position);
    }
}
