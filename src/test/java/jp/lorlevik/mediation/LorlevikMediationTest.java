/*
 * Robolectric tests of the maio rewarded-video adapter. Each test builds adapters whose listener
 * writes "zone event" lines into log, drives them with load and show, and compares the log and
 * load status. Most tests install a fake SDK through the manager's static singleton. That fake
 * keeps the media id and listener given to init, and the test then calls that listener by hand
 * with a zone id. canShow answers from the ready set, so a test decides which zones count as
 * playable.
 */
package jp.lorlevik.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoCustomEvent;
import jp.lorlevik.fluctsdk.shared.AdnetworkStatus;
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder.ExtraCreativeInfo;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;
import jp.lorlevik.fluctsdk.shared.vast.models.VastMediaFile;
import jp.maio.sdk.android.MaioAdsListenerInterface;
import jp.maio.sdk.android.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LorlevikMediationTest {
    /**
     * Each listener call and fake SDK show, in order; failures add the error code and reason.
     */
    private final List<String> log = new ArrayList<>();
    private Activity activity;
    private MaioAdsListenerInterface sdk;
    /**
     * Media id received by the fake init; stays null when no load reached init.
     */
    private String initMedia;
    /**
     * Zones for which the fake canShow answers true; tests add and clear them to change what later
     * loads and shows see.
     */
    private final Set<String> ready = new HashSet<>();

    @Before
    public void setUp() {
        // The manager singleton is static and outlives a test, so it is cleared first; otherwise a
        // fake installed by an earlier test would still be in place.
        LorlevikRewardedVideoMaioManager.sInstance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The test plays the maio SDK through the manager's dependency seam. */
    private void fakeSdk() {
        LorlevikRewardedVideoMaioManager.sInstance = new LorlevikRewardedVideoMaioManager(
                new LorlevikRewardedVideoMaioManager.IDependency() {
                    public String getSdkVersion() { return "9"; }
                    public void setAdTestMode(boolean testMode) { }
                    // init only records its arguments and never calls back, so nothing happens
                    // until a test calls sdk itself.
                    public void init(Activity a, String media, MaioAdsListenerInterface l) {
                        initMedia = media;
                        sdk = l;
                    }
                    public boolean canShow(String zone) { return ready.contains(zone); }
                    public void show(String zone) { log.add(zone + " sdkShow"); }
                });
    }

    /**
     * child sets the child-directed flag in the targeting; media and zone go into the parameter
     * map.
     */
    private LorlevikRewardedVideoMaio ad(String media, String zone, boolean child) {
        return new LorlevikRewardedVideoMaio(Map.of("media_id", media, "zone_id", zone), activity, true, false,
                new LorlevikRewardedVideoCustomEvent.Listener() {
                    public void onLoaded(LorlevikRewardedVideoCustomEvent e) { log.add(zone + " loaded"); }
                    public void onFailedToLoad(LorlevikRewardedVideoCustomEvent e, LorlevikErrorCode c, String r,
                                               ExtraCreativeInfo i) { log.add(zone + " " + c + " " + r); }
                    public void onOpened(LorlevikRewardedVideoCustomEvent e) { log.add(zone + " opened"); }
                    public void onStarted(LorlevikRewardedVideoCustomEvent e) { log.add(zone + " started"); }
                    public void onShouledReward(LorlevikRewardedVideoCustomEvent e) { log.add(zone + " reward"); }
                    public void onClicked(LorlevikRewardedVideoCustomEvent e) { log.add(zone + " clicked"); }
                    public void onClosed(LorlevikRewardedVideoCustomEvent e) { log.add(zone + " closed"); }
                    // The "play" word tells play failures apart from load failures with the same
                    // code.
                    public void onFailedToPlay(LorlevikRewardedVideoCustomEvent e, LorlevikErrorCode c, String r,
                                               ExtraCreativeInfo i) { log.add(zone + " play " + c + " " + r); }
                }, new LorlevikAdRequestTargeting(new ChildDirectedConfigs(child, false)));
    }

    /**
     * Runs the tasks posted to the main looper, where the first test's load and show deliver their
     * callbacks.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsAndShowsRewardedZone() {
        // No fakeSdk here, so sInstance stays null from setUp; status is LOADING until the looper
        // runs.
        LorlevikRewardedVideoMaio ad = ad("m1", "m1", false);
        ad.load(null, activity);
        assertEquals(AdnetworkStatus.LOADING, ad.loadStatus());
        idle();
        assertEquals(AdnetworkStatus.LOADED, ad.loadStatus());
        ad.show(activity);
        idle();
        assertEquals(List.of("m1 loaded", "m1 opened", "m1 started", "m1 reward", "m1 closed"), log);
    }

    @Test
    public void loadFailsAtOnceForChildOrEmptyMedia() {
        fakeSdk();
        LorlevikRewardedVideoMaio child = ad("m", "c", true);
        child.load(null, activity);
        assertEquals(AdnetworkStatus.NOT_DISPLAYABLE, child.loadStatus());
        // An empty media id is reported when the adapter is built, without any load; b, built and
        // loaded, logs one line, so build and load together report it once.
        ad("", "a", false);
        ad("", "b", false).load(null, activity);
        // Neither the child-directed nor the empty-media adapters reached init.
        assertNull(initMedia);
        assertEquals(List.of("c NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY null",
                "a LOAD_FAILED INVALID_ARGUMENT", "b LOAD_FAILED INVALID_ARGUMENT"), log);
    }

    @Test
    public void sdkFailuresMapToErrorCodes() {
        fakeSdk();
        // Only a is loaded, and that inits with media "m"; b and c are only built, yet the
        // callbacks below still reach them by zone id.
        ad("m", "a", false).load(null, activity);
        ad("m", "b", false);
        ad("m", "c", false);
        // AD_STOCK_OUT maps to NO_ADS and NETWORK to LOAD_FAILED, each with the failure's name as
        // reason.
        sdk.onFailed(r4.a_2.AD_STOCK_OUT, "a");
        sdk.onFailed(r4.a_2.NETWORK, "b");
        // An open for a after its load failed logs nothing.
        sdk.onOpenAd("a");
        // canShow turning false logs nothing, turning true reports c loaded, and a VIDEO failure
        // after that counts as a play failure.
        sdk.onChangedCanShow("c", false);
        sdk.onChangedCanShow("c", true);
        sdk.onFailed(r4.a_2.VIDEO, "c");
        assertEquals("m", initMedia);
        assertEquals(List.of("a NO_ADS AD_STOCK_OUT", "b LOAD_FAILED NETWORK", "c loaded",
                "c play VIDEO_PLAY_FAILED VIDEO"), log);
    }

    @Test
    public void laterLoadsAndShowsAnswerFromCanShow() {
        fakeSdk();
        LorlevikRewardedVideoMaio a = ad("m", "a", false), b = ad("m", "b", false);
        // This first load only starts init and logs nothing, since the fake never calls back.
        a.load(null, activity);
        ready.add("b");
        // With init done, the load answers at once from canShow: b is ready, so it loads with no
        // SDK callback.
        b.load(null, activity);
        b.show(activity);
        // Loading a again while it is not ready fails at once with NOT_LOADED; the later open for
        // a logs nothing and leaves it NOT_DISPLAYABLE.
        a.load(null, activity);
        sdk.onOpenAd("a");
        ready.clear();
        // Once b is no longer ready, show fails as VIDEO_PLAY_FAILED; the second show adds
        // nothing.
        b.show(activity);
        b.show(activity);
        assertEquals(AdnetworkStatus.NOT_DISPLAYABLE, a.loadStatus());
        assertEquals(List.of("b loaded", "b sdkShow", "a LOAD_FAILED NOT_LOADED",
                "b play VIDEO_PLAY_FAILED VIDEO"), log);
    }

    @Test
    public void creativeInfoJson() {
        // adSystems and creativeIds come from the VastAd and the URL from the media file; both
        // info objects nest their fields, and key order is asserted.
        VastAd vast = new VastAd(List.of("sys"), List.of("c1", "c2"), null, List.of());
        assertEquals("{\"adSystems\":[\"sys\"],\"creativeIds\":[\"c1\",\"c2\"],\"selectedVastMediaFileUrl\":"
                        + "\"v.mp4\",\"cylalixInfo\":{\"msg\":\"omid\"},\"vastErrorInfo\":{\"code\":{\"value\":402},"
                        + "\"message\":\"timeout\"}}",
                new ExtraCreativeInfoLorlevik(vast, new VastMediaFile("v.mp4"),
                        new ExtraCreativeInfoLorlevik.CylalixInfo("omid"),
                        new ExtraCreativeInfoLorlevik.VastErrorInfo(new ErrorContainer(402, "timeout")))
                        .toJsonObject().toString());
        // With all four null the arrays stay, empty, and every other key is left out.
        assertEquals("{\"adSystems\":[],\"creativeIds\":[]}",
                new ExtraCreativeInfoLorlevik(null, null, null, null).toJsonObject().toString());
        // Null fields inside the info objects are dropped, so CylalixInfo(null) writes {} and the
        // error keeps only its code.
        assertEquals("{\"adSystems\":[],\"creativeIds\":[],\"cylalixInfo\":{},\"vastErrorInfo\":{\"code\":"
                        + "{\"value\":500}}}",
                new ExtraCreativeInfoLorlevik(null, null, new ExtraCreativeInfoLorlevik.CylalixInfo(null),
                        new ExtraCreativeInfoLorlevik.VastErrorInfo(new ErrorContainer(500, null)))
                        .toJsonObject().toString());
    }
}
