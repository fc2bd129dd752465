/*
 * Connects the game to Google Play Games Services. initialize reads a JSON configuration that maps
 * the game's leaderboard and achievement names to service IDs, then starts the SDK and creates the
 * sign-in, leaderboard, achievement and snapshot clients from the current activity. The other
 * public methods translate a name through those maps, start an asynchronous Play Games task and
 * report its outcome through CommonFunction's static game-play callbacks, but only while
 * getGamePlayCallback returns true. The clients stay null until initialize runs with an activity
 * available, so initialize must be called first. Score loads and score submissions share the
 * forceReload flag.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dorsatro.zombie.SmartApplication;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GamesServiceManager {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static GamesServiceManager s_instance;
    private boolean initialized = false;
    private boolean debugMode = false;
    private boolean autoConnect = false;
    private boolean notificationEnabled = false;
    /**
     * Written only by the isAuthenticated listener registered in initialize, so it stays false
     * until that asynchronous check completes; signIn does not update it.
     */
    private boolean authenticated = false;
    /**
     * Keyed by the names the game uses and filled from the "leaderboards" and "achievements" JSON
     * objects; a name not in the configuration gives a null config.
     */
    private Map<String, LeaderboardConfig> leaderboardConfigs = new HashMap<>();
    private Map<String, AchievementConfig> achievementConfigs = new HashMap<>();
    /**
     * These clients are created together in initialize and only when an activity exists; each
     * stays null otherwise, and methods treat null as "service unavailable".
     */
    private GamesSignInClient signInClient = null;
    private LeaderboardsClient leaderboardsClient = null;
    private AchievementsClient achievementsClient = null;
    private SnapshotsClient snapshotsClient = null;
    /**
     * Empty until the current player is fetched after a successful authentication check, and reset
     * to empty when that check fails.
     */
    private String playerId = "";
    /**
     * Passed to loadPlayerCenteredScores. It starts true, is cleared after a load that returns at
     * least one score, and is set again after a successful submission, so the first load after a
     * new score bypasses cached data.
     */
    private boolean forceReload = true;

    /**
     * Returns null for unknown names; callers check for null before using the ID.
     */
    private LeaderboardConfig getLeaderboardConfig(String leaderboardName) {
        return leaderboardConfigs.get(leaderboardName);
    }

    private AchievementConfig getAchievementConfig(String achievementName) {
        return achievementConfigs.get(achievementName);
    }

    public static synchronized GamesServiceManager getInstance() {
        if (s_instance == null) {
            s_instance = new GamesServiceManager();
        }
        return s_instance;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * Runs once per process. Expects JSON with boolean "debug", "autoconnect" and "notification"
     * keys plus "leaderboards" and "achievements" objects mapping each name to an object with an
     * "id" (and, for achievements, an "incremental" flag). If a key is missing, Gson's get returns
     * null and the accessor call throws; initialized is then still false, so a later call starts
     * over.
     */
    public synchronized void initialize(String data) {
        if (initialized) {
            return;
        }
        // Without Google Play services available, nothing is configured and the clients stay null,
        // so every later call returns early or reports failure.
        if (!CommonFunction.getInstance().isGoogleApiAvailable()) {
            return;
        }

        // First pass reads only the three top-level flags.
        JsonObject gamesServiceJson = (new GsonBuilder()).create().fromJson(data, JsonObject.class);
        debugMode = gamesServiceJson.get("debug").getAsBoolean();
        autoConnect = gamesServiceJson.get("autoconnect").getAsBoolean();
        notificationEnabled = gamesServiceJson.get("notification").getAsBoolean();

        GsonBuilder builder = new GsonBuilder();
        // The custom deserializer reads the "id" value directly, so any other keys in a
        // leaderboard entry are ignored.
        builder.registerTypeAdapter(LeaderboardConfig.class, (JsonDeserializer<LeaderboardConfig>) (d, t, c) -> {
            JsonObject jo = d.getAsJsonObject();
            LeaderboardConfig config = new LeaderboardConfig();
            config.leaderboardId = jo.get("id").getAsString();
            return config;
        });
        Gson gson = builder.create();
        // The data is parsed again with the Gson instance that carries the adapter, and that
        // instance converts the "leaderboards" subtree into the name-to-config map.
        gamesServiceJson = gson.fromJson(data, JsonObject.class);
        Type type = (new com.google.gson.reflect.TypeToken<Map<String, LeaderboardConfig>>() {
        }).getType();
        // Replaces the empty map from the field initializer; a name listed twice in the JSON ends
        // up with a single entry.
        leaderboardConfigs = gson.fromJson(gamesServiceJson.get("leaderboards"), type);

        builder = new GsonBuilder();
        // Achievement entries need both "id" and "incremental"; either one missing makes the
        // accessor throw.
        builder.registerTypeAdapter(AchievementConfig.class, (JsonDeserializer<AchievementConfig>) (d, t, c) -> {
            JsonObject jo = d.getAsJsonObject();
            AchievementConfig config = new AchievementConfig();
            config.achievementId = jo.get("id").getAsString();
            config.incremental = jo.get("incremental").getAsBoolean();
            return config;
        });
        gson = builder.create();
        gamesServiceJson = gson.fromJson(data, JsonObject.class);
        type = (new com.google.gson.reflect.TypeToken<Map<String, AchievementConfig>>() {
        }).getType();
        achievementConfigs = gson.fromJson(gamesServiceJson.get("achievements"), type);

        // The SDK is initialized with the application object, before any client is requested from
        // the activity.
        PlayGamesSdk.initialize(SmartApplication.getInstance());

        Activity activity = SmartApplication.getInstance().getActivity();
        // With no activity at this moment, the clients remain null while initialized still becomes
        // true, so a repeated initialize returns early and the clients stay null.
        if (activity != null)
        {
            signInClient = PlayGames.getGamesSignInClient(activity);
            // The result arrives asynchronously; until this listener runs, isAuthenticated reports
            // false and getPlayerId returns an empty string.
            signInClient.isAuthenticated().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult().isAuthenticated()) {
                    authenticated = true;
                    // The player ID is fetched only after authentication succeeds; if this second
                    // task fails, authenticated stays true while playerId stays empty.
                    PlayGames.getPlayersClient(activity).getCurrentPlayer().addOnCompleteListener(playerTask -> {
                        if (playerTask.isSuccessful()) {
                            playerId = playerTask.getResult().getPlayerId();
                        }
                    });
                }
                else
                {
                    // A failed task and an unauthenticated result are treated alike.
                    authenticated = false;
                    playerId = "";
                }
            });
            leaderboardsClient = PlayGames.getLeaderboardsClient(activity);
            achievementsClient = PlayGames.getAchievementsClient(activity);
            snapshotsClient = PlayGames.getSnapshotsClient(activity);
        }

        // Set only after configuration parsing succeeded, so a parse failure allows a retry.
        initialized = true;
    }

    public Boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * An empty name loads every saved game the service lists and reports each one through its own
     * onGamePlayDataLoaded call. A non-empty name opens just that snapshot. Every failure is
     * reported with code 0 and the requested name, which is empty in the load-all case.
     */
    public void loadGameData(String gameDataName) {
        if (snapshotsClient == null)
            return;
        if (gameDataName.isEmpty()) {
            // The true argument forces a fresh metadata listing from the server instead of a
            // cached one.
            snapshotsClient.load(true).addOnSuccessListener(metadataBufferAnnotatedData -> {
                SnapshotMetadataBuffer buffer = metadataBufferAnnotatedData.get();
                if (buffer != null) {
                    for (SnapshotMetadata metadata : buffer) {
                        // Each open is an independent task, so results arrive in any order and one
                        // failed snapshot does not stop the others.
                        snapshotsClient.open(metadata.getUniqueName(), true).addOnSuccessListener(snapshotResult -> {
                            Snapshot snapshot = null;
                            // On a conflict the snapshot from getSnapshot is read and the conflict
                            // is left unresolved; a conflict without a snapshot is reported as a
                            // null snapshot.
                            if (snapshotResult.isConflict()) {
                                SnapshotsClient.SnapshotConflict snapshotConflict = snapshotResult.getConflict();
                                if (snapshotConflict != null) {
                                    snapshot = snapshotConflict.getSnapshot();
                                }
                            } else {
                                snapshot = snapshotResult.getData();
                            }
                            if (snapshot == null) {
                                if (CommonFunction.getInstance().getGamePlayCallback()) {
                                    CommonFunction.onGamePlayDataLoadFailed(gameDataName, 0, "Snapshot is null.");
                                }
                            } else {
                                try {
                                    if (CommonFunction.getInstance().getGamePlayCallback()) {
                                        String name = snapshot.getMetadata().getUniqueName();
                                        String deviceName = snapshot.getMetadata().getDeviceName();
                                        if (deviceName == null) {
                                            deviceName = "";
                                        }
                                        long time = snapshot.getMetadata().getLastModifiedTimestamp();
                                        // The byte count is passed alongside the array; for
                                        // example, a 512-byte save is reported with length 512.
                                        byte[] data = snapshot.getSnapshotContents().readFully();
                                        CommonFunction.onGamePlayDataLoaded(name, deviceName, time, data, data.length);
                                    }
                                } catch (IOException e) {
                                    // A read error is reported as a failure, but the snapshot is
                                    // still discarded and closed below.
                                    if (CommonFunction.getInstance().getGamePlayCallback()) {
                                        CommonFunction.onGamePlayDataLoadFailed(gameDataName, 0, e.getMessage());
                                    }
                                }
                                // Only read, so the opened snapshot is closed unchanged.
                                snapshotsClient.discardAndClose(snapshot);
                            }
                        }).addOnFailureListener(e -> {
                            if (CommonFunction.getInstance().getGamePlayCallback()) {
                                CommonFunction.onGamePlayDataLoadFailed(gameDataName, 0, e.getMessage());
                            }
                        });
                    }
                    // The buffer is released once all open tasks have been started, after each
                    // unique name has already been read from it.
                    buffer.release();
                }
            }).addOnFailureListener(e -> {
                if (CommonFunction.getInstance().getGamePlayCallback()) {
                    CommonFunction.onGamePlayDataLoadFailed(gameDataName, 0, e.getMessage());
                }
            });
        } else {
            // The second argument makes the service create the snapshot when no save with this
            // name exists yet.
            snapshotsClient.open(gameDataName, true).addOnSuccessListener(snapshotResult -> {
                Snapshot snapshot = null;
                if (snapshotResult.isConflict()) {
                    SnapshotsClient.SnapshotConflict snapshotConflict = snapshotResult.getConflict();
                    if (snapshotConflict != null) {
                        snapshot = snapshotConflict.getSnapshot();
                    }
                } else {
                    snapshot = snapshotResult.getData();
                }
                if (snapshot == null) {
                    if (CommonFunction.getInstance().getGamePlayCallback()) {
                        CommonFunction.onGamePlayDataLoadFailed(gameDataName, 0, "Snapshot is null.");
                    }
                } else {
                    try {
                        if (CommonFunction.getInstance().getGamePlayCallback()) {
                            String name = snapshot.getMetadata().getUniqueName();
                            String deviceName = snapshot.getMetadata().getDeviceName();
                            if (deviceName == null) {
                                deviceName = "";
                            }
                            long time = snapshot.getMetadata().getLastModifiedTimestamp();
                            byte[] data = snapshot.getSnapshotContents().readFully();
                            CommonFunction.onGamePlayDataLoaded(name, deviceName, time, data, data.length);
                        }
                    } catch (IOException e) {
                        if (CommonFunction.getInstance().getGamePlayCallback()) {
                            CommonFunction.onGamePlayDataLoadFailed(gameDataName, 0, e.getMessage());
                        }
                    }
                    // Called after both a successful read and a failed read, so the snapshot never
                    // stays open.
                    snapshotsClient.discardAndClose(snapshot);
                }
            }).addOnFailureListener(e -> {
                if (CommonFunction.getInstance().getGamePlayCallback()) {
                    CommonFunction.onGamePlayDataLoadFailed(gameDataName, 0, e.getMessage());
                }
            });
        }
    }

    public void onPause() {
    }

    /**
     * Reports the player's rank on the all-time public board. A missing client produces no
     * callback at all, while an unknown name produces a failure callback.
     */
    public void loadLeaderboardRank(String leaderboardName) {
        if (leaderboardsClient != null) {
            LeaderboardConfig config = getLeaderboardConfig(leaderboardName);
            if (config != null) {
                // One player-centred result is requested; the rank of the first returned entry is
                // reported.
                leaderboardsClient.loadPlayerCenteredScores(config.leaderboardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 1, forceReload).addOnSuccessListener(annotatedScores -> {
                    LeaderboardsClient.LeaderboardScores scoreData = annotatedScores.get();
                    // An empty result is reported as a "No scores." failure, and forceReload stays
                    // set so the next call reloads.
                    if ((scoreData != null) && (scoreData.getScores().getCount() >= 1)) {
                        forceReload = false;
                        LeaderboardScore score = scoreData.getScores().get(0);
                        if (CommonFunction.getInstance().getGamePlayCallback()) {
                            CommonFunction.onGamePlayRankRetrieved(leaderboardName, score.getRank());
                        }
                    } else {
                        if (CommonFunction.getInstance().getGamePlayCallback()) {
                            CommonFunction.onGamePlayRankRetrieveFailed(leaderboardName, 0, "No scores.");
                        }
                    }
                    // The score buffer is released in both branches after its data has been read.
                    if (scoreData != null) {
                        scoreData.release();
                    }
                }).addOnFailureListener(e -> {
                    if (CommonFunction.getInstance().getGamePlayCallback()) {
                        CommonFunction.onGamePlayRankRetrieveFailed(leaderboardName, 0, e.getMessage());
                    }
                });
            } else {
                if (CommonFunction.getInstance().getGamePlayCallback()) {
                    CommonFunction.onGamePlayRankRetrieveFailed(leaderboardName, 0, "Leaderboard not found.");
                }
            }
        }
    }

    /**
     * timeSpan 0 selects daily, 1 selects weekly, and any other value selects all-time; collection
     * 1 selects friends and any other value selects public. The caller's original collection and
     * timeSpan values are passed back in the callbacks, not the mapped constants.
     */
    public void loadScore(String leaderboardName, int collection, int timeSpan, Boolean playerCentered, int maxResult) {
        LeaderboardConfig config = getLeaderboardConfig(leaderboardName);
        if (leaderboardsClient != null && config != null) {
            int newTimeSpan = LeaderboardVariant.TIME_SPAN_ALL_TIME;
            switch (timeSpan) {
                case 0:
                    newTimeSpan = LeaderboardVariant.TIME_SPAN_DAILY;
                    break;
                case 1:
                    newTimeSpan = LeaderboardVariant.TIME_SPAN_WEEKLY;
                    break;
            }
            int newCollection = LeaderboardVariant.COLLECTION_PUBLIC;
            if (collection == 1)
                newCollection = LeaderboardVariant.COLLECTION_FRIENDS;
            // A request is made only for a single player-centred score; other combinations return
            // without a request or a callback.
            if (playerCentered && maxResult == 1) {
                leaderboardsClient.loadPlayerCenteredScores(config.leaderboardId, newTimeSpan, newCollection, 1, forceReload).addOnSuccessListener(annotatedScores -> {
                    LeaderboardsClient.LeaderboardScores scoreData = annotatedScores.get();
                    if ((scoreData != null) && (scoreData.getScores().getCount() >= 1)) {
                        forceReload = false;
                        LeaderboardScore score = scoreData.getScores().get(0);
                        if (CommonFunction.getInstance().getGamePlayCallback()) {
                            // The raw score value is reported, not its formatted display string.
                            CommonFunction.onGamePlayScoreRetrieved(leaderboardName, collection, timeSpan, score.getRawScore());
                        }
                    } else {
                        if (CommonFunction.getInstance().getGamePlayCallback()) {
                            CommonFunction.onGamePlayScoreRetrieveFailed(leaderboardName, collection, timeSpan, 0, "No scores.");
                        }
                    }
                    if (scoreData != null) {
                        scoreData.release();
                    }
                }).addOnFailureListener(e -> {
                    if (CommonFunction.getInstance().getGamePlayCallback()) {
                        CommonFunction.onGamePlayScoreRetrieveFailed(leaderboardName, collection, timeSpan, 0, e.getMessage());
                    }
                });
            }
        } else {
            // Reached when the client is missing or the leaderboard name is unknown.
            if (CommonFunction.getInstance().getGamePlayCallback()) {
                CommonFunction.onGamePlayScoreRetrieveFailed(leaderboardName, collection, timeSpan, 0, "Null.");
            }
        }
    }

    /**
     * Opens the named snapshot, creating it if absent, replaces its contents with data and commits
     * it. Success or failure is reported per name, with code 0 for every failure.
     */
    public void saveGameData(String gameDataName, byte[] data) {
        if (snapshotsClient == null)
            return;
        snapshotsClient.open(gameDataName, true).addOnSuccessListener(snapshotResult -> {
            Snapshot snapshot = null;
            // On a conflict the new data is written into the snapshot from getSnapshot and
            // committed, and the conflicting version is left as it is.
            if (snapshotResult.isConflict()) {
                SnapshotsClient.SnapshotConflict snapshotConflict = snapshotResult.getConflict();
                if (snapshotConflict != null) {
                    snapshot = snapshotConflict.getSnapshot();
                }
            } else {
                snapshot = snapshotResult.getData();
            }
            if (snapshot == null) {
                if (CommonFunction.getInstance().getGamePlayCallback()) {
                    CommonFunction.onGamePlayDataSaveFailed(gameDataName, 0, "Snapshot is null.");
                }
            } else {
                // writeBytes replaces the contents rather than appending to them.
                snapshot.getSnapshotContents().writeBytes(data);
                // The game data name doubles as the description shown in the save-game metadata.
                SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().setDescription(gameDataName).build();
                // onGamePlayDataSaved fires only after the commit task succeeds.
                snapshotsClient.commitAndClose(snapshot, metadataChange).addOnSuccessListener(snapshotMetadata -> {
                    if (CommonFunction.getInstance().getGamePlayCallback()) {
                        CommonFunction.onGamePlayDataSaved(gameDataName);
                    }
                }).addOnFailureListener(e -> {
                    if (CommonFunction.getInstance().getGamePlayCallback()) {
                        CommonFunction.onGamePlayDataSaveFailed(gameDataName, 0, e.getMessage());
                    }
                });
            }
        }).addOnFailureListener(e -> {
            if (CommonFunction.getInstance().getGamePlayCallback()) {
                CommonFunction.onGamePlayDataSaveFailed(gameDataName, 0, e.getMessage());
            }
        });
    }

    public void showAchievements() {
        if (achievementsClient != null) {
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                achievementsClient.getAchievementsIntent().addOnSuccessListener(intent -> {
                    // Uses request code 9003; leaderboard screens use 9004, so a result handler
                    // can tell the screens apart.
                    activity.startActivityForResult(intent, 9003);
                });
            }
        }
    }

    public void showLeaderboard(String leaderboardName) {
        if (leaderboardsClient != null) {
            LeaderboardConfig config = getLeaderboardConfig(leaderboardName);
            if (config != null) {
                Activity activity = SmartApplication.getInstance().getActivity();
                if (activity != null) {
                    // The cached client only serves as a readiness check; the intent comes from a
                    // client obtained from the current activity.
                    PlayGames.getLeaderboardsClient(activity).getLeaderboardIntent(config.leaderboardId).addOnSuccessListener(intent -> {
                        activity.startActivityForResult(intent, 9004);
                    });
                }
            }
        }
    }

    /**
     * Opens the list of all leaderboards with the same request code as a single leaderboard
     * screen.
     */
    public void showAllLeaderboards() {
        if (leaderboardsClient != null) {
            Activity activity = SmartApplication.getInstance().getActivity();
            if (activity != null) {
                leaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener(intent -> {
                    activity.startActivityForResult(intent, 9004);
                });
            }
        }
    }

    public void signIn() {
        if (signInClient == null) {
            return;
        }
        // The outcome of the sign-in task is not observed here, so authenticated and playerId keep
        // their previous values.
        signInClient.signIn();
    }

    public void onResume() {
    }

    /**
     * Progress is handled as a whole number: 100 or more unlocks the achievement, 1 to 99 sets the
     * step count, and 0 or less does nothing. Only success is reported; there is no callback on
     * failure.
     */
    public void setAchievementProgress(String achievementName, double progress) {
        AchievementConfig config = getAchievementConfig(achievementName);
        if (achievementsClient != null && config != null) {
            // Flooring means, for example, that 99.9 becomes 99 steps rather than an unlock, and
            // 0.5 becomes 0, which sends nothing.
            int roundedProgress = (int) Math.floor(progress);
            if (roundedProgress >= 100) {
                achievementsClient.unlockImmediate(config.achievementId).addOnSuccessListener(v -> {
                    if (CommonFunction.getInstance().getGamePlayCallback()) {
                        CommonFunction.onGamePlayProgressCompleted(achievementName);
                    }
                });
            } else if (roundedProgress > 0) {
                // setStepsImmediate sets an absolute step count, so repeating the same progress
                // value sends the same count again instead of adding to it.
                achievementsClient.setStepsImmediate(config.achievementId, roundedProgress).addOnSuccessListener(e -> {
                    if (CommonFunction.getInstance().getGamePlayCallback()) {
                        CommonFunction.onGamePlayProgressSubmitted(achievementName, roundedProgress);
                    }
                });
            }
        }
    }

    /**
     * Submits through a client obtained from the current activity. Nothing is reported when the
     * client, the configuration or the activity is missing, or when the submission fails.
     */
    public void submitScore(String leaderboardName, long score) {
        if (leaderboardsClient != null) {
            LeaderboardConfig config = getLeaderboardConfig(leaderboardName);
            if (config != null) {
                Activity activity = SmartApplication.getInstance().getActivity();
                if (activity != null) {
                    PlayGames.getLeaderboardsClient(activity).submitScoreImmediate(config.leaderboardId, score).addOnSuccessListener(submission -> {
                        // The scores just changed, so the next rank or score load must bypass
                        // cached data.
                        forceReload = true;
                        if (CommonFunction.getInstance().getGamePlayCallback()) {
                            // Reports whether this score is a new best for the all-time, weekly
                            // and daily time spans, in that order.
                            CommonFunction.onGamePlayScoreSubmitted(leaderboardName, score, submission.getScoreResult(LeaderboardVariant.TIME_SPAN_ALL_TIME).newBest, submission.getScoreResult(LeaderboardVariant.TIME_SPAN_WEEKLY).newBest, submission.getScoreResult(LeaderboardVariant.TIME_SPAN_DAILY).newBest);
                        }
                    });
                }
            }
        }
    }

    /**
     * Filled by the custom deserializer in initialize, which sets the field directly.
     */
    private static class LeaderboardConfig {
        @SerializedName("id")
        public String leaderboardId;
    }

    private static class AchievementConfig {
        @SerializedName("id")
        public String achievementId;
        @SerializedName("incremental")
        public Boolean incremental;
    }

}
