/*
 * Checks the video ad measurement session and the initializer that builds it.
 * VideoSessionInitializer reports one InitResult: a NoOpVideoSession when measurement is off or
 * there is no ad, a RealVideoSession when it is on, or a Failure that carries the init error.
 * RealVideoSession moves from ready-to-start to started to destroyed. While it is started, its
 * events reach the state's AdSession and are recorded in that session's events list. A call made
 * in the wrong state is reported to the error listeners under the name of the current state.
 */
package cylalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.iab.omid.library.fluctjp.adsession.AdSession;
import com.iab.omid.library.fluctjp.adsession.AdSessionContext;
import com.iab.omid.library.fluctjp.adsession.ErrorType;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.cylalix.LorlevikOpenMeasurement;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cylalix.VideoSessionInitializer.InitResult;

@RunWith(RobolectricTestRunner.class)
public class VideoSessionTest {
    /**
     * The first Linear value reappears in the start event and the second in the loaded event. The
     * [REASON] placeholder in the tracking URL is replaced with 3 on a resource error.
     */
    private final VastAd ad = new VastAd(List.of("sys"), List.of("c1"),
            new VastAd.Creative(new VastAd.Linear(30.7f, 5.9f)), List.of("https://v.example/x?r=[REASON]"));
    private final AdEventTracker tracker = new AdEventTracker();
    private final LogWriter logWriter = new LogWriter();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> errors = new ArrayList<>();
    private final RealVideoSession session = new RealVideoSession(ad,
            new LorlevikOpenMeasurement.NativeAdSession(new AdSessionContext(), ad.verificationNotExecutedTrackings),
            logWriter, tracker);

    private static AdSession omid(VideoSession s) {
        // Reads the session's current state directly, so it works only between start and finish;
        // in any other state the cast throws ClassCastException.
        return ((VideoSession.SessionState.StartedState) ((RealVideoSession) s).state).adSession;
    }

    /**
     * Builds the initializer with a factory that fixes whether measurement is enabled and, when
     * error is non-null, replaces the measurement's init result with that error. start must report
     * exactly one result synchronously.
     */
    private InitResult init(VastAd vast, boolean on, Throwable error) {
        List<InitResult> results = new ArrayList<>();
        new VideoSessionInitializer(context, vast, tracker, logWriter, results::add,
                new VideoSessionInitializer.CylalixFactory() {
                    public LorlevikOpenMeasurement create(Context c, AdEventTracker t,
                                                          LorlevikOpenMeasurement.Callback cb) {
                        return new LorlevikOpenMeasurement(c, t, e -> cb.onInitializeResult(error == null ? e : error));
                    }

                    public boolean isCylalixEnabled() {
                        return on;
                    }
                }).start();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void measuredSessionSendsPlaybackEvents() {
        List<InitResult> results = new ArrayList<>();
        new VideoSessionInitializer(context, ad, tracker, logWriter, results::add).start();
        VideoSession s = ((InitResult.Success) results.get(0)).session;
        s.addErrorListener(errors::add);
        s.start();
        AdSession omid = omid(s);
        // loadAd(true) produces the loaded event carrying the second Linear value. enterFullscreen
        // produces two player state changes, EXPANDED and then FULLSCREEN. fail is passed to the
        // AdSession as an error event, not to the error listeners.
        s.loadAd(true);
        s.playerStarted(0.5f);
        s.impressionOccurred();
        s.enterFullscreen();
        s.midpoint();
        s.fail(ErrorType.GENERIC, new ErrorContainer(402, "timeout"));
        s.complete();
        s.finish();
        assertEquals(List.of("start", "loaded skippable 5.9 true STANDALONE", "start 30.7 0.5", "impressionOccurred",
                "playerStateChange EXPANDED", "playerStateChange FULLSCREEN", "midpoint",
                "error GENERIC: 402: timeout", "complete", "finish"), omid.events);
        // None of these calls reported a state error or sent a tracking URL.
        assertTrue(errors.isEmpty() && tracker.sent.isEmpty());
    }

    @Test
    public void initializerHandsNoOpWhenOffOrWithoutAdAndTheFailure() {
        Throwable boom = new IllegalStateException();
        assertTrue(((InitResult.Success) init(ad, false, null)).session instanceof NoOpVideoSession);
        assertTrue(((InitResult.Success) init(null, true, null)).session instanceof NoOpVideoSession);
        assertTrue(((InitResult.Success) init(ad, true, null)).session instanceof RealVideoSession);
        assertSame(boom, ((InitResult.Failure) init(ad, true, boom)).error);
    }

    @Test
    public void sessionRefusesEventsBeforeStartAndAfterFinish() {
        session.addErrorListener(errors::add);
        // Before start, midpoint and addFriendlyObstruction each report ReadyToStart. A second
        // start while started reports Started to the listeners and also reaches the AdSession as
        // an error event. After finish, mute and start each report Destroyed.
        session.midpoint();
        session.addFriendlyObstruction(null, null);
        session.start();
        AdSession omid = omid(session);
        session.start();
        session.finish();
        session.mute();
        session.start();
        assertEquals(List.of("ReadyToStart", "ReadyToStart", "Started", "Destroyed", "Destroyed"), errors);
        assertEquals(List.of("start", "error GENERIC: Started", "finish"), omid.events);
    }

    @Test
    public void resourceErrorSendsVerificationEventsOnceAndFinishes() {
        session.addErrorListener(errors::add);
        // Before start the call only reports ReadyToStart. The first call after start sends each
        // verification URL with [REASON] set to 3 and finishes the session. The third call finds
        // the session destroyed and reports Destroyed, and nothing is sent a second time.
        session.finishWithResourceError();
        session.start();
        AdSession omid = omid(session);
        session.finishWithResourceError();
        session.finishWithResourceError();
        assertEquals(List.of("https://v.example/x?r=3"), tracker.sent);
        assertEquals(List.of("start", "finish"), omid.events);
        assertEquals(List.of("ReadyToStart", "Destroyed"), errors);
    }
}
