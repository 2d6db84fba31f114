package gameservices;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the games services (achievements and leaderboards), a sign-in service that is not
 * rebuilt here. It keeps what it is given and logs each call; it shows no screens of its own.
 */
public class GamesService {
    static final String TAG = "GamesService";

    public final Set<String> unlocked = new HashSet<>();
    public final Map<String, Integer> bestScores = new HashMap<>();
    // The last screen asked for: "leaderboards" or "achievements".
    public String shown;

    public void unlock(String achievementId) {
        unlocked.add(achievementId);
        Log.i(TAG, "unlock " + achievementId);
    }

    public void submitScore(String leaderboardId, int score) {
        bestScores.merge(leaderboardId, score, Math::max);
        Log.i(TAG, "submit " + score + " to " + leaderboardId);
    }

    public void showLeaderboards() {
        shown = "leaderboards";
        Log.i(TAG, "show leaderboards");
    }

    public void showAchievements() {
        shown = "achievements";
        Log.i(TAG, "show achievements");
    }
}
