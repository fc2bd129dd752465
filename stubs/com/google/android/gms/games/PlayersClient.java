// Stand-in for Play Games Services v2's PlayersClient (outside code, not served by any registry).
// The player id is made once per install and kept in the app's SharedPreferences.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class PlayersClient {
    private final Context context;

    PlayersClient(Context context) {
        this.context = context;
    }

    public Task<Player> getCurrentPlayer() {
        return PlayGames.answer(() -> {
            SharedPreferences prefs = context.getSharedPreferences("play_games", Context.MODE_PRIVATE);
            String playerId = prefs.getString("player_id", null);
            if (playerId == null) {
                playerId = UUID.randomUUID().toString();
                prefs.edit().putString("player_id", playerId).apply();
            }
            return new Player(playerId);
        });
    }
}
