/*
 * Covers CommonFunction's Play Games layer: sign-in and player id, cloud saves, leaderboard scores
 * and ranks, achievement progress and the system screens. The client classes keep saved snapshots,
 * submitted scores and open snapshots in static maps and collections, so setUp empties them before
 * each start, and PlayGames.failNextCall fails the next service call with its message. Calls are
 * queued and answered only when the main looper idles, and answers come back as recorded callbacks
 * in ShadowCommonFunction.calls. CONFIG maps the game's names to service ids; names it lacks are
 * reported as failures.
 */
package com.dorsatro.gameengine;

import static com.dorsatro.gameengine.ShadowCommonFunction.calls;
import static com.dorsatro.gameengine.ShadowCommonFunction.named;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    /**
     * Only "high" (id L1) and the incremental "ach" (id A1) are known; every other name counts as
     * unknown.
     */
    private static final String CONFIG = "{\"debug\":true,\"autoconnect\":false,\"notification\":true,"
            + "\"leaderboards\":{\"high\":{\"id\":\"L1\"}},\"achievements\":{\"ach\":{\"id\":\"A1\",\"incremental\":true}}}";
    private Activity activity;
    private CommonFunction cf;

    @Before
    public void setUp() throws Exception {
        // Every declared field is read with get(null), so these classes must declare only static
        // fields, or this throws; only maps and collections are emptied, other values stay.
        for (Class<?> c : Arrays.asList(SnapshotsClient.class, LeaderboardsClient.class, AchievementsClient.class)) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                Object v = f.get(null);
                if (v instanceof Map) ((Map<?, ?>) v).clear();
                if (v instanceof Collection) ((Collection<?>) v).clear();
            }
        }
        // failNextCall is static, so a failure left unused by one test is cleared before the next.
        PlayGames.failNextCall = null;
        activity = GameHarness.start().get();
        cf = CommonFunction.getInstance();
        cf.setGamePlayCallback(true);
        cf.initGamePlay(CONFIG);
    }

    private static Object submitted() throws Exception {
        // Reads the private static map of leaderboard id to submitted entries, each a [score, time
        // in ms] pair.
        Field f = LeaderboardsClient.class.getDeclaredField("submitted");
        f.setAccessible(true);
        return f.get(null);
    }

    @Test
    public void initSignsInAndKnowsThePlayer() {
        // Sign-in and the player lookup run only when the looper idles, so right after init
        // neither is done.
        assertFalse(cf.isGamePlaySignedIn());
        assertEquals("", cf.getGamePlayId());
        GameHarness.idle();
        assertTrue(cf.isGamePlaySignedIn());
        assertFalse(cf.getGamePlayId().isEmpty());
    }

    @Test
    public void failedPlayerLookupLeavesTheIdEmpty() {
        // The failed call here is the player lookup: sign-in still succeeds but the id stays
        // empty.
        PlayGames.failNextCall = "players down";
        GameHarness.idle();
        assertTrue(cf.isGamePlaySignedIn());
        assertEquals("", cf.getGamePlayId());
    }

    @Test
    public void savedSnapshotsLoadByNameAndAllAtOnce() {
        cf.saveGamePlayCloudData("slot1", "abc".getBytes());
        GameHarness.idle();
        cf.saveGamePlayCloudData("slot2", "xy".getBytes());
        GameHarness.idle();
        assertEquals(List.of("onGamePlayDataSaved(slot1)", "onGamePlayDataSaved(slot2)"), calls);
        calls.clear();
        cf.loadGamePlayCloudData("slot1");
        GameHarness.idle();
        cf.loadGamePlayCloudData("");
        GameHarness.idle();
        List<String> loaded = new ArrayList<>();
        // Drops a purely numeric middle argument, turning ", 123, " into ", ", so the expected
        // strings do not depend on that value.
        for (String c : calls) loaded.add(c.replaceAll(", \\d+, ", ", "));
        String prefix = "onGamePlayDataLoaded(slot";
        // Loading "slot1" then "" gives slot1 twice, since an empty name loads every saved slot;
        // the last argument is the data's byte count, 3 for "abc" and 2 for "xy".
        assertEquals(List.of(prefix + "1, " + Build.MODEL + ", abc, 3)", prefix + "1, " + Build.MODEL + ", abc, 3)",
                prefix + "2, " + Build.MODEL + ", xy, 2)"), loaded);
        // No snapshot stays open after the loads.
        assertEquals(List.of(), SnapshotsClient.openSnapshots);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scoresAreSubmittedAndReadByTimeSpan() throws Exception {
        List<long[]> old = new ArrayList<>();
        // A score of 900 dated eight days back: 8 * 24 * 3600 * 1000 ms before now.
        old.add(new long[] {900, System.currentTimeMillis() - 8L * 24 * 3600 * 1000});
        ((Map<String, List<long[]>>) submitted()).put("L1", old);
        cf.submitGamePlayLeaderboardScore("high", 500);
        GameHarness.idle();
        cf.retrieveGamePlayLeaderboardRank("high");
        // Spans 0 and 1 see only the new 500, while spans 2 and 3 also see the older 900 and
        // return it as the best.
        for (int span = 0; span < 4; span++) cf.retrieveGamePlayLeaderboardScore("high", span % 2, span, true, 1);
        // Neither this call, with false, nor the next, with 5, adds a callback to the expected
        // list.
        cf.retrieveGamePlayLeaderboardScore("high", 0, 2, false, 1);
        cf.retrieveGamePlayLeaderboardScore("high", 0, 2, true, 5);
        GameHarness.idle();
        assertEquals(List.of("onGamePlayScoreSubmitted(high, 500, false, true, true)", "onGamePlayRankRetrieved(high, 1)",
                "onGamePlayScoreRetrieved(high, 0, 0, 500)", "onGamePlayScoreRetrieved(high, 1, 1, 500)",
                "onGamePlayScoreRetrieved(high, 0, 2, 900)", "onGamePlayScoreRetrieved(high, 1, 3, 900)"), calls);
    }

    @Test
    public void scoreRequestWithNoScoresReportsAScoreFailure() {
        // With nothing submitted the score request reports "No scores." instead of a score.
        cf.retrieveGamePlayLeaderboardScore("high", 1, 0, true, 1);
        GameHarness.idle();
        assertEquals(List.of("onGamePlayScoreRetrieveFailed(high, 1, 0, 0, No scores.)"), calls);
    }

    @Test
    public void unknownOrEmptyLeaderboardReportsItsFailure() {
        // Both failures for "nope" come before the no-scores failure for "high"; submitting to and
        // showing "nope" record nothing and start no screen.
        cf.retrieveGamePlayLeaderboardRank("high");
        cf.retrieveGamePlayLeaderboardRank("nope");
        cf.retrieveGamePlayLeaderboardScore("nope", 1, 2, true, 1);
        cf.submitGamePlayLeaderboardScore("nope", 5);
        cf.showGamePlayLeaderboard("nope");
        GameHarness.idle();
        assertEquals(List.of("onGamePlayRankRetrieveFailed(nope, 0, Leaderboard not found.)",
                "onGamePlayScoreRetrieveFailed(nope, 1, 2, 0, Null.)",
                "onGamePlayRankRetrieveFailed(high, 0, No scores.)"), calls);
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void serviceFailuresReportTheirMessage() {
        // Each failNextCall is set just before its own call, so every call fails with its own
        // message, and the callbacks come back in call order after one idle.
        String[] names = {"save", "load", "all", "rank", "score"};
        for (String n : names) {
            PlayGames.failNextCall = n + " down";
            switch (n) {
                case "save": cf.saveGamePlayCloudData("s", new byte[1]); break;
                case "load": cf.loadGamePlayCloudData("s"); break;
                case "all": cf.loadGamePlayCloudData(""); break;
                case "rank": cf.retrieveGamePlayLeaderboardRank("high"); break;
                default: cf.retrieveGamePlayLeaderboardScore("high", 1, 0, true, 1);
            }
        }
        GameHarness.idle();
        assertEquals(List.of("onGamePlayDataSaveFailed(s, 0, save down)", "onGamePlayDataLoadFailed(s, 0, load down)",
                "onGamePlayDataLoadFailed(, 0, all down)", "onGamePlayRankRetrieveFailed(high, 0, rank down)",
                "onGamePlayScoreRetrieveFailed(high, 1, 0, 0, score down)"), calls);
    }

    @Test
    public void achievementProgressStepsThenUnlocks() {
        // Four submissions give three callbacks: 1.0, then 99.0 for 99.9, then completed for 100;
        // the unknown name gives none.
        for (double p : new double[] {0.99, 1, 99.9, 100}) cf.submitGamePlayAchievementProgress("ach", p);
        cf.submitGamePlayAchievementProgress("nope", 100);
        GameHarness.idle();
        assertEquals(List.of("onGamePlayProgressSubmitted(ach, 1.0)", "onGamePlayProgressSubmitted(ach, 99.0)",
                "onGamePlayProgressCompleted(ach)"), calls);
    }

    @Test
    public void screensStartWithTheirRequestCodes() {
        // A second init with L9 in place of L1 still opens board L1, so the ids from the first
        // config stay in use.
        cf.initGamePlay(CONFIG.replace("L1", "L9"));
        cf.showGamePlayAchievements();
        GameHarness.idle();
        IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
        cf.showGamePlayLeaderboard("high");
        GameHarness.idle();
        IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        cf.showGamePlayLeaderboards();
        GameHarness.idle();
        IntentForResult boards = shadowOf(activity).getNextStartedActivityForResult();
        // Achievements start with request code 9003, and one leaderboard or all of them with 9004.
        assertEquals(9003, achievements.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
        assertEquals(9004, board.requestCode);
        assertEquals("L1", board.intent.getStringExtra("leaderboardId"));
        assertEquals(9004, boards.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", boards.intent.getAction());
    }
}
