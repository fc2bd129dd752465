// Stand-in for Play Games Services v2's AchievementsClient (outside code, not served by any registry).
// Unlocks are recorded in memory; with no achievement totals here, steps unlock nothing. Tests clear
// the static collections between runs.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Set;

public class AchievementsClient {
    private static final Set<String> unlocked = new HashSet<>();

    AchievementsClient() {
    }

    public Task<Intent> getAchievementsIntent() {
        return PlayGames.answer(() -> new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    public Task<Void> unlockImmediate(String id) {
        return PlayGames.answer(() -> {
            unlocked.add(id);
            return null;
        });
    }

    /** The result tells whether the achievement is unlocked. */
    public Task<Boolean> setStepsImmediate(String id, int numSteps) {
        return PlayGames.answer(() -> unlocked.contains(id));
    }
}
