// Stand-in for the Google Play Games SDK (not the real service): hands out the in-memory
// leaderboards client; there is no sign-in.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private static final LeaderboardsClient LEADERBOARDS = new LeaderboardsClient();

    private PlayGames() {
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return LEADERBOARDS;
    }
}
