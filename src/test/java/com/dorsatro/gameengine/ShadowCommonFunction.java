/*
 * Replaces each native game callback of CommonFunction with a Robolectric shadow that appends a
 * text form of the call to one static list, so tests can assert which callbacks fired and in what
 * order. Every @Implementation method passes its name and arguments to record, which joins them as
 * name(arg, arg), and named filters that list by name. The list is static and shared by all tests
 * in the JVM, so entries from earlier tests stay until it is cleared.
 */
package com.dorsatro.gameengine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Sees CommonFunction's native callbacks into the game. Each call is recorded as
 * "name(arg, arg)"; byte arrays are recorded as their text. Tests clear it in their setup.
 */
@Implements(CommonFunction.class)
public class ShadowCommonFunction {
    /**
     * Static and unsynchronized, it keeps entries in the order the shadowed callbacks ran. Tests
     * compare it with List.of(...), so both the content and the order of the strings must match
     * exactly.
     */
    public static final List<String> calls = new ArrayList<>();

    /**
     * Builds one entry per call. The varargs array is empty for callbacks without parameters,
     * which gives an entry such as onStoreReviewed().
     */
    private static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            // Appending a byte[] directly would print only its type and identity hash, so it is
            // decoded with the platform default charset; the bytes of "hi" record as hi. Other
            // values go through StringBuilder.append, so null prints as null, a double 0.5 as 0.5
            // and a boolean as true.
            Object arg = args[i] instanceof byte[] ? new String((byte[]) args[i]) : args[i];
            // The separator goes only before the second and later arguments, so
            // onStorePurchased("p1") records as onStorePurchased(p1).
            call.append(i > 0 ? ", " : "").append(arg);
        }
        calls.add(call.append(')').toString());
    }

    /** The recorded calls whose name is the given one. */
    public static List<String> named(String name) {
        List<String> found = new ArrayList<>();
        for (String call : calls) {
            // Appending "(" stops a name from also matching longer names that begin with it:
            // named("onStoreReview") finds nothing, while a bare prefix check would return both
            // onStoreReviewed() and onStoreReviewFailed(...).
            if (call.startsWith(name + "(")) found.add(call);
        }
        return found;
    }

    /**
     * Each shadow below only records its call, so the real native method body does not run under
     * Robolectric.
     */
    @Implementation
    protected static void onAdsInitCompleted(String networkKey) {
        record("onAdsInitCompleted", networkKey);
    }

    @Implementation
    protected static void onAdsInterstitialDidClose() {
        record("onAdsInterstitialDidClose");
    }

    @Implementation
    protected static void onAdsInterstitialFailed() {
        record("onAdsInterstitialFailed");
    }

    @Implementation
    protected static void onAdsInterstitialReady() {
        record("onAdsInterstitialReady");
    }

    @Implementation
    protected static void onAdsInterstitialReward() {
        record("onAdsInterstitialReward");
    }

    @Implementation
    protected static void onAdsInterstitialWillStart() {
        record("onAdsInterstitialWillStart");
    }

    @Implementation
    protected static void onAdsVideoDidClose() {
        record("onAdsVideoDidClose");
    }

    @Implementation
    protected static void onAdsVideoFailed() {
        record("onAdsVideoFailed");
    }

    @Implementation
    protected static void onAdsVideoReady() {
        record("onAdsVideoReady");
    }

    @Implementation
    protected static void onAdsVideoReward() {
        record("onAdsVideoReward");
    }

    @Implementation
    protected static void onAdsVideoWillStart() {
        record("onAdsVideoWillStart");
    }

    @Implementation
    protected static void onCommonCallback(String callbackId, String callbackMessage) {
        record("onCommonCallback", callbackId, callbackMessage);
    }

    @Implementation
    protected static void onGamePlayConnectionChanged(int connectStatus, String connectMessage) {
        record("onGamePlayConnectionChanged", connectStatus, connectMessage);
    }

    @Implementation
    protected static void onGamePlayDataLoadFailed(String dataFilename, int dataErrorCode, String dataErrorReason) {
        record("onGamePlayDataLoadFailed", dataFilename, dataErrorCode, dataErrorReason);
    }

    /**
     * dataBytes is recorded as text and dataBytesLength separately, so a test sees both the
     * payload and the length the caller passed.
     */
    @Implementation
    protected static void onGamePlayDataLoaded(String dataFilename, String dataFileDescription, long dataModifiedTime, byte[] dataBytes, int dataBytesLength) {
        record("onGamePlayDataLoaded", dataFilename, dataFileDescription, dataModifiedTime, dataBytes, dataBytesLength);
    }

    @Implementation
    protected static void onGamePlayDataSaveFailed(String dataFilename, int errorCode, String errorReason) {
        record("onGamePlayDataSaveFailed", dataFilename, errorCode, errorReason);
    }

    @Implementation
    protected static void onGamePlayDataSaved(String saveDataFilename) {
        record("onGamePlayDataSaved", saveDataFilename);
    }

    @Implementation
    protected static void onGamePlayProgressCompleted(String achievementId) {
        record("onGamePlayProgressCompleted", achievementId);
    }

    @Implementation
    protected static void onGamePlayProgressReset() {
        record("onGamePlayProgressReset");
    }

    @Implementation
    protected static void onGamePlayProgressSubmitFailed(String achievementId, int errorCode, String errorReason) {
        record("onGamePlayProgressSubmitFailed", achievementId, errorCode, errorReason);
    }

    /**
     * achievementPercent is a double, so a value of 50 records as 50.0.
     */
    @Implementation
    protected static void onGamePlayProgressSubmitted(String achievementId, double achievementPercent) {
        record("onGamePlayProgressSubmitted", achievementId, achievementPercent);
    }

    @Implementation
    protected static void onGamePlayRankRetrieveFailed(String leaderboardId, int errorCode, String errorReason) {
        record("onGamePlayRankRetrieveFailed", leaderboardId, errorCode, errorReason);
    }

    @Implementation
    protected static void onGamePlayRankRetrieved(String leaderboardId, long rankInformation) {
        record("onGamePlayRankRetrieved", leaderboardId, rankInformation);
    }

    @Implementation
    protected static void onGamePlayScoreRetrieveFailed(String leaderboardId, int timeScope, int timeCollection, int errorCode, String errorReason) {
        record("onGamePlayScoreRetrieveFailed", leaderboardId, timeScope, timeCollection, errorCode, errorReason);
    }

    @Implementation
    protected static void onGamePlayScoreRetrieved(String leaderboardId, int timeScope, int timeCollection, long scoreInformation) {
        record("onGamePlayScoreRetrieved", leaderboardId, timeScope, timeCollection, scoreInformation);
    }

    @Implementation
    protected static void onGamePlayScoreSubmitFailed(String leaderboardId, int errorCode, String errorReason) {
        record("onGamePlayScoreSubmitFailed", leaderboardId, errorCode, errorReason);
    }

    /**
     * The three booleans are recorded in parameter order, for example onGamePlayScoreSubmitted(lb,
     * 100, true, false, false).
     */
    @Implementation
    protected static void onGamePlayScoreSubmitted(String leaderboardId, long scoreValue, boolean scoreBest, boolean scoreRank, boolean scoreFirst) {
        record("onGamePlayScoreSubmitted", leaderboardId, scoreValue, scoreBest, scoreRank, scoreFirst);
    }

    @Implementation
    protected static void onNetworkConnection(boolean connection, String hostUrl) {
        record("onNetworkConnection", connection, hostUrl);
    }

    @Implementation
    protected static void onStoreProductsRefreshFailed(String errorReason) {
        record("onStoreProductsRefreshFailed", errorReason);
    }

    @Implementation
    protected static void onStoreProductsRefreshed(String purchaseItems) {
        record("onStoreProductsRefreshed", purchaseItems);
    }

    @Implementation
    protected static void onStorePurchaseCanceled(String purchaseId) {
        record("onStorePurchaseCanceled", purchaseId);
    }

    @Implementation
    protected static void onStorePurchaseCompleted() {
        record("onStorePurchaseCompleted");
    }

    @Implementation
    protected static void onStorePurchaseFailed(String purchaseId, String errorReason) {
        record("onStorePurchaseFailed", purchaseId, errorReason);
    }

    @Implementation
    protected static void onStorePurchaseRestoreCompleted(boolean connected, String errorReason) {
        record("onStorePurchaseRestoreCompleted", connected, errorReason);
    }

    @Implementation
    protected static void onStorePurchaseRestored(String purchaseId) {
        record("onStorePurchaseRestored", purchaseId);
    }

    @Implementation
    protected static void onStorePurchased(String purchaseId) {
        record("onStorePurchased", purchaseId);
    }

    @Implementation
    protected static void onStoreReviewFailed(String errorReason) {
        record("onStoreReviewFailed", errorReason);
    }

    @Implementation
    protected static void onStoreReviewed() {
        record("onStoreReviewed");
    }
}
