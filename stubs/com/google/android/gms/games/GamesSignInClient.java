// Stand-in for Play Games Services v2's GamesSignInClient (outside code, not served by any registry).
// The player counts as signed in.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class GamesSignInClient {
    GamesSignInClient() {
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return PlayGames.answer(AuthenticationResult::new);
    }

    public Task<AuthenticationResult> signIn() {
        return PlayGames.answer(AuthenticationResult::new);
    }
}
