/*
 * Tests CommonFunction's Google Play billing flow against the BillingClient test hooks. Products
 * are registered there, purchases are delivered, connections are dropped, and consume and
 * acknowledge requests are recorded. Each test connects through initStorePurchase with the CONFIG
 * catalogue and idles the main looper so the asynchronous billing callbacks run. It then reads the
 * game callbacks that ShadowCommonFunction recorded, along with the values CommonFunction returns
 * directly.
 */
package com.dorsatro.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dorsatro.zombie.AppActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every test first resets the billing test state, then starts the app with the purchase callbacks
 * on and the four CONFIG products registered.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Maps the game's product names to store ids and types; the two subscriptions differ in their
     * billing period so the expiry stepping can be checked.
     */
    private static final String CONFIG = "{\"products\":{"
            + "\"coins\":{\"id\":\"p.coins\",\"type\":\"consumable\"},"
            + "\"noads\":{\"id\":\"p.noads\",\"type\":\"non_consumable\"},"
            + "\"vip\":{\"id\":\"p.vip\",\"type\":\"subs\"},"
            + "\"gold\":{\"id\":\"p.gold\",\"type\":\"subs\"}}}";

    private ActivityController<AppActivity> activity;
    private CommonFunction cf;

    @Before
    public void setUp() {
        BillingClient.resetTestState();
        BillingClient.newBuilder(RuntimeEnvironment.getApplication()).build(); // detach earlier tests' client
        activity = GameHarness.start();
        cf = CommonFunction.getInstance();
        cf.setStorePurchaseCallback(true);
        // Prices are given in micros, so 990000 reads as 0.99; the last argument is an ISO 8601
        // billing period, null for one-time products.
        BillingClient.registerTestProduct("p.coins", "Coins", "A bag of coins", 990000, "USD", null);
        BillingClient.registerTestProduct("p.noads", "No ads", "Removes the ads", 5000000, "USD", null);
        BillingClient.registerTestProduct("p.vip", "VIP", "Weekly VIP pass", 4990000, "EUR", "P1W");
        BillingClient.registerTestProduct("p.gold", "Gold", "Monthly gold pass", 19990000, "EUR", "P1M");
    }

    /**
     * Builds a purchased-state record whose orderId, GPA. followed by the token, is what restores
     * report as transactionId.
     */
    private static Purchase purchase(String product, String token, long time, boolean acknowledged) throws Exception {
        return new Purchase(new JSONObject().put("orderId", "GPA." + token).put("productId", product)
                .put("purchaseTime", time).put("purchaseState", 0).put("purchaseToken", token)
                .put("acknowledged", acknowledged).toString(), "c2lnbmF0dXJl");
    }

    private void connect() {
        cf.initStorePurchase(CONFIG);
        GameHarness.idle();
    }

    /**
     * Matches the yyyyMMddHHmmss number that isStoreProductActive returns for an active
     * subscription.
     */
    private static String format(ZonedDateTime time) {
        return time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    @Test
    public void initConnectsAndRefreshAnswersProductJson() throws Exception {
        cf.initStorePurchase(CONFIG);
        // Connecting finishes only when the looper runs, so payments are unavailable until the
        // idle.
        assertFalse(cf.canStoreMakePayments());
        GameHarness.idle();
        assertTrue(cf.canStoreMakePayments());
        // Connecting triggers one product refresh of its own.
        assertEquals(1, ShadowCommonFunction.named("onStoreProductsRefreshed").size());

        cf.refreshStoreProducts();
        GameHarness.idle();
        List<String> refreshed = ShadowCommonFunction.named("onStoreProductsRefreshed");
        assertEquals(2, refreshed.size());
        String last = refreshed.get(1);
        // Strips the callback name and the closing parenthesis, leaving the product JSON array.
        JSONArray products = new JSONArray(last.substring("onStoreProductsRefreshed(".length(), last.length() - 1));
        Map<String, String> byName = new HashMap<>();
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = products.getJSONObject(i);
            byName.put(p.getString("name"), p.getString("id") + " " + p.getString("type") + " "
                    + p.getString("title") + " " + p.getString("price") + " " + p.getString("currencyCode") + " / " + p.getString("description"));
        }
        assertEquals(4, byName.size());
        assertEquals("p.coins consumable Coins 0.99 USD / A bag of coins", byName.get("coins"));
        // 5000000 micros are printed as 5, with no trailing decimals.
        assertEquals("p.noads non_consumable No ads 5 USD / Removes the ads", byName.get("noads"));
        assertEquals("p.vip subs VIP 4.99 EUR / Weekly VIP pass", byName.get("vip"));

        cf.initStorePurchase("{\"products\":{}}"); // only the first init counts
        GameHarness.idle();
        // The second init was ignored, so no further refresh was added.
        assertEquals(2, ShadowCommonFunction.named("onStoreProductsRefreshed").size());
    }

    @Test
    public void launchedPurchaseEndsCancelled() {
        connect();
        // An unknown product name launches nothing and reports nothing.
        cf.purchaseStoreProduct("unknown");
        GameHarness.idle();
        assertTrue(ShadowCommonFunction.named("onStorePurchaseCanceled").isEmpty());

        cf.purchaseStoreProduct("coins");
        GameHarness.idle();
        // The test billing flow ends as a user cancel and is reported as a cancel, not as a
        // purchase.
        assertEquals(List.of("onStorePurchaseCanceled(productJson)"), ShadowCommonFunction.named("onStorePurchaseCanceled"));
        assertTrue(ShadowCommonFunction.named("onStorePurchased").isEmpty());
    }

    @Test
    public void handedInPurchasesAreRefusedOnEveryRoute() throws Exception {
        connect();
        long now = Instant.now().toEpochMilli();
        // These three purchases arrive unacknowledged; each is reported as completed, but none is
        // consumed, acknowledged, reported as purchased or failed, even after resuming and
        // re-buying.
        BillingClient.deliverTestPurchase(BillingClient.ProductType.INAPP, purchase("p.coins", "t1", now, false));
        BillingClient.deliverTestPurchase(BillingClient.ProductType.INAPP, purchase("p.noads", "t2", now, false));
        BillingClient.deliverTestPurchase(BillingClient.ProductType.SUBS, purchase("p.vip", "t3", now, false));
        GameHarness.idle();
        assertEquals(3, ShadowCommonFunction.named("onStorePurchaseCompleted").size());

        activity.pause().resume(); // resume reprocesses the held purchases
        GameHarness.idle();
        cf.purchaseStoreProduct("noads"); // already owned: reprocessed, not failed
        GameHarness.idle();

        assertTrue(BillingClient.consumeRequests.isEmpty());
        assertTrue(BillingClient.acknowledgeRequests.isEmpty());
        assertTrue(ShadowCommonFunction.named("onStorePurchased").isEmpty());
        assertTrue(ShadowCommonFunction.named("onStorePurchaseFailed").isEmpty());
        // The unacknowledged vip subscription counts as inactive.
        assertEquals(0, cf.isStoreProductActive("vip"));
    }

    @Test
    public void restoreReportsAcknowledgedPurchasesThenCompletes() throws Exception {
        connect();
        long now = Instant.now().toEpochMilli();
        BillingClient.deliverTestPurchase(BillingClient.ProductType.INAPP, purchase("p.coins", "t1", now, false));
        BillingClient.deliverTestPurchase(BillingClient.ProductType.INAPP, purchase("p.noads", "t2", now, true));
        GameHarness.idle();
        ShadowCommonFunction.calls.clear();

        // Only the acknowledged noads purchase is restored, and the unacknowledged coins purchase
        // is left out. Completion then follows with true and an empty message.
        cf.restoreStorePurchases();
        GameHarness.idle();
        assertEquals(2, ShadowCommonFunction.calls.size());
        String restored = ShadowCommonFunction.calls.get(0);
        assertTrue(restored.startsWith("onStorePurchaseRestored("));
        JSONObject record = new JSONArray(restored.substring("onStorePurchaseRestored(".length(), restored.length() - 1))
                .getJSONObject(0);
        assertEquals("noads", record.getString("name"));
        assertEquals("GPA.t2", record.getString("transactionId"));
        // A non-consumable reports this fixed expiry value.
        assertEquals(20991231235959L, record.getLong("expiryTimestamp"));
        assertEquals("onStorePurchaseRestoreCompleted(true, )", ShadowCommonFunction.calls.get(1));
    }

    @Test
    public void subscriptionExpiryStepsByItsBillingPeriod() throws Exception {
        // Dropping the nanoseconds keeps the formatted seconds equal to those in the purchase
        // time.
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault()).withNano(0);
        ZonedDateTime weekly = now.minusDays(10), monthly = now.minusDays(40);
        // The purchases exist before connecting, so the query made on connect finds them.
        BillingClient.deliverTestPurchase(BillingClient.ProductType.SUBS,
                purchase("p.vip", "t1", weekly.toInstant().toEpochMilli(), true));
        BillingClient.deliverTestPurchase(BillingClient.ProductType.SUBS,
                purchase("p.gold", "t2", monthly.toInstant().toEpochMilli(), true));
        connect();

        // Bought 10 days ago, the weekly pass steps 7 days at a time; the first end after now is
        // 14 days after purchase. The monthly pass, bought 40 days ago, is still expired after one
        // month, so its end comes after two.
        assertEquals(format(weekly.plusDays(14)), String.valueOf(cf.isStoreProductActive("vip")));
        assertEquals(format(monthly.plusMonths(1).plusMonths(1)), String.valueOf(cf.isStoreProductActive("gold")));
        // A consumable and an unknown name both answer 0.
        assertEquals(0, cf.isStoreProductActive("coins"));
        assertEquals(0, cf.isStoreProductActive("unknown"));
    }

    @Test
    public void lostConnectionFailsCallsAndReconnectsWithDoublingDelay() {
        connect();
        BillingClient.dropTestConnection();
        GameHarness.idle();
        assertFalse(cf.canStoreMakePayments());

        cf.purchaseStoreProduct("coins");
        cf.refreshStoreProducts();
        GameHarness.idle();
        assertEquals("onStoreProductsRefreshFailed(-1 Not connected to the billing service.)",
                ShadowCommonFunction.named("onStoreProductsRefreshFailed").get(0));
        // A purchase tried while disconnected fails with empty arguments.
        assertEquals(List.of("onStorePurchaseFailed(, )"), ShadowCommonFunction.named("onStorePurchaseFailed"));

        GameHarness.advance(Duration.ofMillis(999));
        assertFalse(cf.canStoreMakePayments());
        GameHarness.advance(Duration.ofMillis(1));
        assertTrue(cf.canStoreMakePayments());

        BillingClient.dropTestConnection();
        GameHarness.idle();
        GameHarness.advance(Duration.ofMillis(1999));
        assertFalse(cf.canStoreMakePayments());
        GameHarness.advance(Duration.ofMillis(1));
        assertTrue(cf.canStoreMakePayments());
    }
}
