// Stand-in for Play Games Services v2's ScoreSubmissionData (outside code, not served by any registry).
package com.google.android.gms.games.leaderboard;

public class ScoreSubmissionData {
    // Whether the score was a new best, indexed by LeaderboardVariant time span.
    private final boolean[] newBest;

    public ScoreSubmissionData(boolean[] newBest) {
        this.newBest = newBest;
    }

    public Result getScoreResult(int timeSpan) {
        return new Result(newBest[timeSpan]);
    }

    public static final class Result {
        public final boolean newBest;

        private Result(boolean newBest) {
            this.newBest = newBest;
        }
    }
}
