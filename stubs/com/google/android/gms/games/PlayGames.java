// Stand-in for Play Games Services v2's PlayGames entry point (outside code, not served by any registry).
// The clients keep what they are given in memory for the process and answer from it.
// Test seam: set failNextCall to a message and the next task a Play Games client hands back fails with it.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public final class PlayGames {
    public static String failNextCall;

    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient(activity);
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient();
    }

    /** Runs call (one at a time) and hands its result back as a task; failNextCall or a throw fails it. */
    static synchronized <T> Task<T> answer(Callable<T> call) {
        if (failNextCall != null) {
            Exception e = new Exception(failNextCall);
            failNextCall = null;
            return Tasks.forException(e);
        }
        try {
            return Tasks.forResult(call.call());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
