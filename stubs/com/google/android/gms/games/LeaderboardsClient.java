// Stand-in for Play Games Services v2's LeaderboardsClient (outside code, not served by any registry).
// Submitted scores are kept in memory per leaderboard; a higher score is better. The signed-in player is
// the only one on every board, so in each collection a player with a score in the time span ranks first.
// Test seams: tests clear the static collections here, in SnapshotsClient and in AchievementsClient
// between runs, and seed the static `submitted` with older scores.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient {
    // Each submitted score as {score, time in ms}, by leaderboard id.
    private static final Map<String, List<long[]>> submitted = new HashMap<>();

    LeaderboardsClient() {
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return PlayGames.answer(() -> new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId));
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return PlayGames.answer(() -> new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"));
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        return PlayGames.answer(() -> {
            List<long[]> scores = submitted.computeIfAbsent(leaderboardId, k -> new ArrayList<>());
            boolean[] newBest = new boolean[3];
            for (int span = 0; span < newBest.length; span++) {
                Long best = best(scores, span);
                newBest[span] = best == null || score > best;
            }
            scores.add(new long[] {score, System.currentTimeMillis()});
            return new ScoreSubmissionData(newBest);
        });
    }

    /** Nothing is cached, so forceReload changes nothing. */
    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        return PlayGames.answer(() -> {
            List<LeaderboardScore> page = new ArrayList<>();
            Long best = best(submitted.get(leaderboardId), span);
            if (best != null && maxResults > 0) {
                page.add(new LeaderboardScore(1, best));
            }
            return new AnnotatedData<>(new LeaderboardScores(new LeaderboardScoreBuffer(page)));
        });
    }

    /** The highest score submitted since the start of the day, week or (all-time) ever; null if none. */
    private static Long best(List<long[]> scores, int span) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (span == LeaderboardVariant.TIME_SPAN_WEEKLY) {
            start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        }
        long from = span == LeaderboardVariant.TIME_SPAN_ALL_TIME ? Long.MIN_VALUE : start.getTimeInMillis();
        Long best = null;
        if (scores != null) {
            for (long[] s : scores) {
                if (s[1] >= from && (best == null || s[0] > best)) {
                    best = s[0];
                }
            }
        }
        return best;
    }

    public static class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(LeaderboardScoreBuffer scores) {
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }

        /** The scores live on the heap, so there is nothing to free. */
        public void release() {
        }
    }
}
