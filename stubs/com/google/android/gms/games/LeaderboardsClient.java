// Stand-in for the Google Play Games leaderboards (not the real service): each board's best score
// is kept in memory for this process and logged; the leaderboard screen is a plain Intent.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    private static final String TAG = "Leaderboards";
    private static final Map<String, Long> best = new HashMap<String, Long>();

    LeaderboardsClient() {
    }

    public void submitScore(String leaderboardId, long score) {
        Long old = best.get(leaderboardId);
        // Keeps the higher score even for boards where a lower score ranks better.
        if (old == null || score > old)
            best.put(leaderboardId, score);
        Log.i(TAG, "submitted " + score + " to " + leaderboardId + ", best " + best.get(leaderboardId));
    }

    /**
     * The best score submitted to the board in this process, or null.
     */
    public static Long getBestScore(String leaderboardId) {
        return best.get(leaderboardId);
    }

    public Intent getAllLeaderboardsIntent() {
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }
}
