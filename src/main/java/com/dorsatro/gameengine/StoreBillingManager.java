/*
 * Connects the game to the Google Play Billing library. init parses a JSON table that maps
 * game-side product names to store ids and types, builds the BillingClient and starts the
 * connection; onBillingSetupFinished then fetches product details, the subscription list and any
 * owned purchases. Product details are cached by store id and reported to CommonFunction as one
 * JSON array once every detail query has answered. New and existing purchases pass through
 * handlePurchase, which verifies each one and then consumes or acknowledges it; the completion
 * callbacks build a JSON receipt and report it. All state lives in the single instance from
 * getInstance, and purchase handling stays off until resumePurchaseHandling is called.
 */
package com.dorsatro.gameengine;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dorsatro.zombie.SmartApplication;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

/**
 * Acts as its own connection, product-details and purchase listener, so every store callback lands
 * in this object and works on the maps and counters below.
 */
public class StoreBillingManager implements BillingClientStateListener, ProductDetailsResponseListener, PurchasesUpdatedListener {
    /**
     * Product kinds named in the config. The serialized names equal the Java names, which matters
     * because the deserializer in init calls valueOf on the raw string, so "consumable",
     * "non_consumable" and "subs" are the only accepted spellings.
     */
    private enum ProductType {
        @SerializedName("consumable")
        consumable,
        @SerializedName("non_consumable")
        non_consumable,
        @SerializedName("subs")
        subs
    }

    /**
     * One config entry: field a holds the store product id and field b its kind. Both are filled
     * by the custom deserializer in init, not through these annotations.
     */
    private static class ProductConfig {
        @SerializedName("id")
        public String a;
        @SerializedName("type")
        public ProductType b;
    }

    /**
     * The Gson shape sent to CommonFunction, used both for purchase receipts from
     * buildPurchaseJson and for the product listing in onProductDetailsResponse. Fields left null
     * are omitted under Gson's default settings, so the listing carries no cipheredReceipt key.
     */
    private static class PurchaseRecord {
        @SerializedName("name")
        public String a;
        @SerializedName("id")
        public String b;
        @SerializedName("type")
        public String c;
        @SerializedName("title")
        public String d;
        @SerializedName("description")
        public String e;
        @SerializedName("price")
        public String f;
        @SerializedName("currencyCode")
        public String g;
        @SerializedName("expiryTimestamp")
        public Long h;
        @SerializedName("transactionId")
        public String i;
        @SerializedName("cipheredReceipt")
        public String j;
        @SerializedName("receipt")
        public String k;
    }

    /**
     * Guards init so the client is built and connected at most once.
     */
    private boolean started = false;
    /**
     * Starts true, so handlePurchase drops every purchase until resumePurchaseHandling clears it.
     */
    private boolean purchaseHandlingPaused = true;
    /**
     * Keyed by the game-side name, with the store id inside each value, so any lookup by store id
     * has to scan the entries.
     */
    private Map<String, ProductConfig> productConfigs = new HashMap<>();
    /**
     * Keyed by store product id. It is cleared at the start of each queryProductDetails and
     * refilled by onProductDetailsResponse, so it stays empty or partial until the responses
     * arrive.
     */
    private Map<String, ProductDetails> productDetails = new HashMap<>();
    /**
     * Replaced as a whole by loadSubscriptionPurchases and read by getExpiryTimestamp.
     */
    private List<Purchase> subscriptionPurchases = new ArrayList<>();
    /**
     * Purchases whose consume request is in flight; consumePurchase sends nothing for a purchase
     * already in the set.
     */
    private Set<Purchase> pendingConsumes = new HashSet<>();
    /**
     * Purchases whose acknowledge request is in flight, guarded the same way by
     * acknowledgePurchase.
     */
    private Set<Purchase> pendingAcknowledgements = new HashSet<>();

    private BillingClient billingClient = null;
    /**
     * Number of detail queries still outstanding, 0, 1 or 2. queryProductDetails sets it and each
     * successful response counts it down.
     */
    private int pendingProductQueries = 0;
    /**
     * Set to 2 by restorePurchases and counted down once per restore query.
     */
    private int pendingRestores = 0;
    /**
     * Changed only by the connection callbacks.
     */
    private boolean billingReady = false;
    /**
     * Wait before the next reconnect attempt; scheduleReconnect doubles it after each use.
     */
    private long retryDelayMillis = 1000L;

    /**
     * Retries of connects, consumes and acknowledgements are posted to the main looper through
     * this shared handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each call waits the current delay and then doubles it for the next call, capped at 900000 ms
     * (15 minutes). Attempts therefore wait 1 s, 2 s, 4 s and so on up to 512 s on the tenth call,
     * and 900 s from the eleventh on.
     */
    private void scheduleReconnect() {
        mainHandler.postDelayed(() -> billingClient.startConnection(this), retryDelayMillis);
        retryDelayMillis = Math.min(retryDelayMillis * 2, 15 * 60 * 1000L);
    }

    /**
     * Refreshes the subscription cache that getExpiryTimestamp reads. The callback does not check
     * the result code before replacing the list.
     */
    private void loadSubscriptionPurchases() {
        var checkSubsStart = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        billingClient.queryPurchasesAsync(checkSubsStart,
             (billingResult, purchases) -> {
                 // Clearing first drops subscriptions that the store no longer returns.
                 subscriptionPurchases.clear();
                 subscriptionPurchases.addAll(purchases);
            }
        );
    }

    /**
     * Acknowledges a non-consumable or subscription purchase. On success it reloads subscriptions,
     * so getExpiryTimestamp sees the newly acknowledged one, and then reports the receipt JSON. On
     * failure it retries every 3 seconds with the same purchase.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if (!pendingAcknowledgements.contains(purchase)) {
            pendingAcknowledgements.add(purchase);

            AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            billingClient.acknowledgePurchase(ackParams, billingResult -> {
                // Removed before the result is examined, so the delayed retry below passes the
                // contains guard again.
                pendingAcknowledgements.remove(purchase);

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadSubscriptionPurchases();

                    var productJson = buildPurchaseJson(purchase);
                    if (CommonFunction.getInstance().getStorePurchaseCallback())
                        CommonFunction.onStorePurchased(productJson);
                }
                else {
                    // We can't handle this request appropriately, so we're going to retry after a delay.
                    mainHandler.postDelayed(() -> acknowledgePurchase(purchase), 3000);
                }
            });
        }
    }

    /**
     * Runs every owned in-app and subscription purchase through handlePurchase, which skips
     * purchases that are acknowledged, not yet PURCHASED, unverified, or arriving while handling
     * is paused. Called after setup, on resume and when the store reports an item as already
     * owned.
     */
    private void processExistingPurchases() {
        // Only query when the billing client is connected.
        if (billingClient == null || !billingClient.isReady()) return;

        var checkInAppStart = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        // The in-app and subscription queries are independent, and their callbacks may arrive in
        // either order.
        billingClient.queryPurchasesAsync(checkInAppStart,
            (billingResult, purchases) -> {
                for (var purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        );

        var checkSubsStart = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        billingClient.queryPurchasesAsync(checkSubsStart,
            (billingResult, purchases) -> {
                for (var purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        );
    }

    /**
     * Consumes a consumable purchase so the product can be bought again. The receipt is reported
     * only after the store confirms the consume, and failures retry every 3 seconds.
     */
    private void consumePurchase(Purchase purchase) {
        if (!pendingConsumes.contains(purchase)) {
            pendingConsumes.add(purchase);

            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            billingClient.consumeAsync(consumeParams,
                (billingResult, purchaseToken) -> {
                    // Removed before the result check for the same reason as in
                    // acknowledgePurchase: the retry must get past the guard.
                    pendingConsumes.remove(purchase);

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        var productJson = buildPurchaseJson(purchase);
                        if (CommonFunction.getInstance().getStorePurchaseCallback())
                            CommonFunction.onStorePurchased(productJson);
                    }
                    else {
                        // We can't handle this request appropriately, so we're going to retry after a delay.
                        mainHandler.postDelayed(() -> consumePurchase(purchase), 3000);
                    }
                }
            );
        }
    }

    static private StoreBillingManager instance = null;
    /**
     * Creates the shared instance on first use; synchronized so concurrent first calls get the
     * same object.
     */
    static public synchronized StoreBillingManager getInstance() {
        if (instance == null) instance = new StoreBillingManager();
        return instance;
    }

    private ProductConfig getProductConfig(String productName) {
        return productConfigs.get(productName);
    }

    /**
     * Returns a JSON array with one record per product id in the purchase. Ids missing from the
     * cached details or from the config are skipped, so a purchase of an unknown product yields
     * "[]". An empty string comes back only if serialization throws.
     */
    private String buildPurchaseJson(Purchase purchase) {
        // Create a JSON array of purchase records
        List<PurchaseRecord> productArray = new ArrayList<>();

        // Add all products in the purchase to the JSON array.
        for (var productId : purchase.getProducts()) {
            var productDetail = productDetails.get(productId);
            if (productDetail == null) continue; // Somehow we don't know about that purchase?

            // Look up the product type and name from the config table.
            var productType = ProductType.consumable;
            String productName = "";
            // The first config entry whose store id matches wins; if two names share one id,
            // HashMap iteration order decides which name is used.
            for (var entry : productConfigs.entrySet()) {
                var config = entry.getValue();
                if (productId.equals(config.a)) {
                    productType = config.b;
                    productName = entry.getKey();
                    break;
                }
            }
            if (productName.isEmpty()) continue;

            // Fill in the purchase data JSON record
            var p = new PurchaseRecord();

            p.a = productName;
            p.b = productDetail.getProductId();
            p.c = productType.name();
            p.d = productDetail.getTitle();
            p.e = productDetail.getDescription();

            // Price is the micros amount divided by a million, so 1990000 micros becomes 1.99. The
            // pattern "0" with English symbols gives a period as decimal separator and no
            // grouping, and 340 fraction digits avoids rounding, so this prints "1.99". A missing
            // offer prints "0".
            double price = 0;
            if (productType == ProductType.subs) {
                var subscriptionOfferDetails = productDetail.getSubscriptionOfferDetails();
                // Only the first pricing phase of the first offer is read, for both the price and
                // the currency.
                if (subscriptionOfferDetails != null)
                    price = (double)subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000d;

                var df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                df.setMaximumFractionDigits(340);
                p.f = df.format(price);

                p.g = subscriptionOfferDetails != null ? subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode() : "";
            }
            else {
                var oneTimeOfferDetails = productDetail.getOneTimePurchaseOfferDetails();
                if (oneTimeOfferDetails != null)
                    price = (double)oneTimeOfferDetails.getPriceAmountMicros() / 1000000d;

                var df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                df.setMaximumFractionDigits(340);
                p.f = df.format(price);

                p.g = oneTimeOfferDetails != null ? oneTimeOfferDetails.getPriceCurrencyCode() : "";
            }

            // Compute the expiry date for subscriptions. Android gives us the start date and we have to advance it
            // based on subscription length.
            long expiryDate = 0;
            // Steps forward from the purchase time by whole billing periods until the date passes
            // now, then stores it as a yyyyMMddHHmmss number, so numeric order matches time order.
            // Example: a "P1M" subscription bought 40 days ago advances twice and ends about 20
            // days ahead. A purchase time that is not before now leaves 0.
            if (productType == ProductType.subs) {
                var d1 = new Date(purchase.getPurchaseTime());

                Calendar c = Calendar.getInstance();
                c.setTime(d1);

                var currentDate = new Date();

                // This should stop when c is now after the currentDate, because then we have a future
                // expiry date.
                for(;c.getTime().before(currentDate);) {
                    var subscriptionOfferDetails = productDetail.getSubscriptionOfferDetails();
                    if (subscriptionOfferDetails != null) {
                        var billingPeriod = subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                        // Billing periods are ISO 8601 durations, and only these five values move
                        // the calendar.
                        switch(billingPeriod) {
                            case "P1W":
                                c.add(Calendar.HOUR, 24 * 7);
                                break;
                            case "P1M":
                                c.add(Calendar.MONTH, 1);
                                break;
                            case "P3M":
                                c.add(Calendar.MONTH, 3);
                                break;
                            case "P6M":
                                c.add(Calendar.MONTH, 6);
                                break;
                            case "P1Y":
                                c.add(Calendar.YEAR, 1);
                                break;
                        }

                        // Recomputed after every step, so the kept value is the date from the last
                        // step, the first one past now.
                        var dateStr = DateFormat.format("yyyyMMddHHmmss", c.getTime());
                        expiryDate = Long.parseLong(dateStr.toString());
                    }
                }
            }
            else if (productType == ProductType.non_consumable) {
                // Non-consumables get this fixed constant, and consumables keep 0.
                expiryDate = 20991231235959L;
            }
            p.h = expiryDate;

            // The order id, signature and original JSON from the store are copied unchanged into
            // transactionId, cipheredReceipt and receipt.
            p.i = purchase.getOrderId();
            p.j = purchase.getSignature();
            p.k = purchase.getOriginalJson();

            productArray.add(p);
        }

        // Serialize the receipt!
        String productJson = "";
        try {
            var gson = new Gson();
            productJson = gson.toJson(productArray);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return productJson;
    }

    /**
     * Called once by each restore query callback. Completion is reported, with success, when the
     * second callback brings the count to zero.
     */
    private void onRestoreStepDone() {
        --pendingRestores;
        if (pendingRestores > 0) return;

        CommonFunction.onStorePurchaseRestoreCompleted(true, "");
    }

    /**
     * Shared entry point for every purchase path. It does nothing while handling is paused, for
     * purchases not in PURCHASED state, for purchases already acknowledged, and when
     * PurchaseVerifier rejects the JSON and signature. A skipped purchase is seen again by the
     * next processExistingPurchases.
     */
    private void handlePurchase(Purchase purchase) {
        // if purchase handling has been temporarily paused, just ignore whatever is happening
        if (purchaseHandlingPaused) return;
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;
        // Acknowledge the purchase if it hasn't already been acknowledged.
        if (purchase.isAcknowledged()) return;

        if (!PurchaseVerifier.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature()))
            return;

        // Look at the type of product being purchased
        boolean needsConsume = true;
        // needsConsume starts true. One configured non-consumable or subscription id in the
        // purchase switches it to acknowledgment, and ids not found in the config leave it
        // consumable.
        for (var productId : purchase.getProducts()) {
            for (var entry : productConfigs.values()) {
                if (productId.equals(entry.a)) {
                    if (entry.b != ProductType.consumable) needsConsume = false;
                    break;
                }
            }
        }

        if (needsConsume) {
            consumePurchase(purchase);
        }
        else {
            if (!purchase.isAcknowledged()) acknowledgePurchase(purchase);
        }
    }

    // Queries the store for the details of all configured products
    public void queryProductDetails() {
        // Splits the configured products into one INAPP list and one SUBS list, since each request
        // names a single product type; consumable and non_consumable both go into INAPP.
        var inAppProductList = new ArrayList<QueryProductDetailsParams.Product>();
        var subsProductList = new ArrayList<QueryProductDetailsParams.Product>();
        for (var entry : productConfigs.entrySet()) {
            String productId = entry.getValue().a;
            ProductType productType = entry.getValue().b;
            switch (productType) {
                case consumable :
                case non_consumable :
                    inAppProductList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
                    break;
                case subs :
                    subsProductList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
                    break;
            }
        }

        // The cache and the counter are reset before anything is sent, so the count matches only
        // the queries issued below. With no configured products nothing is sent and no refresh
        // callback follows.
        productDetails.clear();
        pendingProductQueries = 0;

        // Both increments happen before either query goes out, so the first response cannot bring
        // the counter to zero while the second query is still unsent.
        if (inAppProductList.size() > 0) ++pendingProductQueries;
        if (subsProductList.size() > 0) ++pendingProductQueries;

        if (inAppProductList.size() > 0) {
            var queryParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(inAppProductList)
                    .build();
            billingClient.queryProductDetailsAsync(queryParams, this);
        }

        if (subsProductList.size() > 0) {
            var queryParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(subsProductList)
                    .build();
            billingClient.queryProductDetailsAsync(queryParams, this);
        }
    }

    // Reports every acknowledged purchase as restored
    public void restorePurchases() {
        // reset count to 2
        pendingRestores = 2;

        // Only acknowledged purchases are reported, so purchases still waiting for handlePurchase
        // are left out of the restore.
        QueryPurchasesParams inAppQuery = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        billingClient.queryPurchasesAsync(inAppQuery, (billingResult, purchases) -> {
            for (var purchase : purchases) {
                if (!purchase.isAcknowledged()) continue;

                var purchaseJson = buildPurchaseJson(purchase);
                if (CommonFunction.getInstance().getStorePurchaseCallback())
                    CommonFunction.onStorePurchaseRestored(purchaseJson);
            }

            // Counted as done after its purchases are reported, whatever the result code, so
            // completion is always reported after both callbacks.
            onRestoreStepDone();
        });

        QueryPurchasesParams subsQuery = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryPurchasesAsync(subsQuery, (billingResult, purchases) -> {
            for (var purchase : purchases) {
                if (!purchase.isAcknowledged()) continue;

                var purchaseJson = buildPurchaseJson(purchase);
                if (CommonFunction.getInstance().getStorePurchaseCallback())
                    CommonFunction.onStorePurchaseRestored(purchaseJson);
            }

            onRestoreStepDone();
        });
    }

    // Whether the billing client is connected and store commerce is available.
    public boolean isBillingReady() {
        return billingReady;
    }

    /////////////////////
    // BillingClientStateListener
    @Override
    public void onBillingServiceDisconnected() {
        // Readiness drops at once so isBillingReady reflects the loss, and a reconnect is
        // scheduled with the growing delay.
        billingReady = false;
        scheduleReconnect();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On success, readiness is set and three independent async requests follow: product
        // details, the subscription cache and the reprocessing of owned purchases.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingReady = true;
            queryProductDetails();
            loadSubscriptionPurchases();
            processExistingPurchases();
            return;
        }

        // Any other response code is treated as a failed connection and retried after the backoff
        // delay.
        billingReady = false;
        scheduleReconnect();
    }

    /////////////////////
    // ProductDetailsResponseListener
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        var responseCode = billingResult.getResponseCode();
        var purchaseMsg = billingResult.getDebugMessage();
        // A failed response reports "code message" to the game and returns without counting down
        // pendingProductQueries.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            if (CommonFunction.getInstance().getStorePurchaseCallback())
                CommonFunction.onStoreProductsRefreshFailed(responseCode + " " + purchaseMsg);
            return;
        }

        // Counted down before merging, so the check below knows whether this was the last
        // outstanding query.
        --pendingProductQueries;

        for (var productDetail : queryProductDetailsResult.getProductDetailsList()) {
            // Both responses merge into the same map keyed by product id.
            productDetails.put(productDetail.getProductId(), productDetail);
        }

        // Only the response that brings the count to zero builds the listing, and it uses
        // everything cached, so the game gets a single combined list.
        if (pendingProductQueries == 0) {
            // Create a JSON array of product records
            var productArray = new ArrayList<PurchaseRecord>();

            // Add all product IDs to the JSON array.
            for (var productDetail : productDetails.values()) {
                // Look up the product type and name from the config table.
                var productType = ProductType.consumable;
                String productName = "";
                for (var entry : productConfigs.entrySet()) {
                    var config = entry.getValue();
                    if (productDetail.getProductId().equals(config.a)) {
                        productType = config.b;
                        productName = entry.getKey();
                        break;
                    }
                }
                // Details for ids that no config entry names are left out of the listing.
                if (productName.isEmpty()) continue;

                // Fill in the product data JSON record
                var p = new PurchaseRecord();

                p.a = productName;
                p.b = productDetail.getProductId();
                p.c = productType.name();
                p.d = productDetail.getTitle();
                p.e = productDetail.getDescription();

                double price = 0;
                if (productType == ProductType.subs) {
                    var subscriptionOfferDetails = productDetail.getSubscriptionOfferDetails();
                    if (subscriptionOfferDetails != null)
                        price = (double)subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000d;

                    var df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                    df.setMaximumFractionDigits(340);
                    p.f = df.format(price);

                    p.g = subscriptionOfferDetails != null ? subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode() : "";
                }
                else {
                    var oneTimeOfferDetails = productDetail.getOneTimePurchaseOfferDetails();
                    if (oneTimeOfferDetails != null)
                        price = (double)oneTimeOfferDetails.getPriceAmountMicros() / 1000000d;

                    var df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                    df.setMaximumFractionDigits(340);
                    p.f = df.format(price);

                    p.g = oneTimeOfferDetails != null ? oneTimeOfferDetails.getPriceCurrencyCode() : "";
                }

                // Listing records carry no expiry or transaction data, so these are set to 0 and
                // empty strings; cipheredReceipt stays null.
                p.h = 0L;
                p.i = "";
                p.k = "";

                productArray.add(p);
            }

            // Serialize the product list
            String productJson = "";
            try {
                var gson = new Gson();
                productJson = gson.toJson(productArray);
            } catch(Exception e) {
                e.printStackTrace();
            }

            if (CommonFunction.getInstance().getStorePurchaseCallback())
                CommonFunction.onStoreProductsRefreshed(productJson);
        }
    }

    /////////////////////
    // PurchasesUpdatedListener
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        var responseCode = billingResult.getResponseCode();
        var purchaseMsg = billingResult.getDebugMessage();

        // onStorePurchaseCompleted is sent right after the purchases are handed to handlePurchase.
        // The receipts arrive later from the consume or acknowledge callbacks, and none arrive
        // while handling is paused.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (var purchase : purchases) {
                handlePurchase(purchase);
            }

            if (CommonFunction.getInstance().getStorePurchaseCallback())
                CommonFunction.onStorePurchaseCompleted();
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (CommonFunction.getInstance().getStorePurchaseCallback())
                CommonFunction.onStorePurchaseCanceled("productJson");
        } else {
            if (CommonFunction.getInstance().getStorePurchaseCallback())
                CommonFunction.onStorePurchaseFailed("productJson", responseCode + " " + purchaseMsg);
        }
    }

    // Parses the product configuration, then creates the billing client and connects it.
    // Only the first call has any effect.
    public synchronized void init(String configJson) {
        // The config is expected as {"products": {name: {"id": ..., "type": ...}}}. A missing type
        // becomes consumable, and an unknown type makes valueOf throw.
        if (started) return;
        started = true;

        // Parse the configuration into a table of strings to ProductConfig records
        var gsonBuilder = new GsonBuilder();
        // A custom deserializer reads "id" and "type" by hand so that a missing type can default
        // to consumable.
        var productConfigDeserializer = (JsonDeserializer<ProductConfig>)(jsonElement, t, jsonDeserializationContext) -> {
            final var obj = jsonElement.getAsJsonObject();
            final var ret = new ProductConfig();
            ret.a = obj.get("id").getAsString();

            var typeStr = obj.get("type");
            ret.b = typeStr == null ? ProductType.consumable : ProductType.valueOf(typeStr.getAsString());
            return ret;
        };
        gsonBuilder.registerTypeAdapter(ProductConfig.class, productConfigDeserializer);
        Gson gson = gsonBuilder.create();

        var rootObject = gson.fromJson(configJson, JsonObject.class);
        var productsConfig = rootObject.get("products");

        // deserialize into a Map
        Type type = new TypeToken<Map<String,ProductConfig>>(){}.getType();
        // Replaces the empty initial map with the parsed name-to-config table.
        productConfigs = gson.fromJson(productsConfig, type);

        // Create the billing client and connect
        billingClient = BillingClient.newBuilder(SmartApplication.getInstance())
                        .setListener(this)
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                        .enableAutoServiceReconnection()
                        .build();
        // The outcome arrives in onBillingSetupFinished, which drives all further queries.
        billingClient.startConnection(this);
    }

    // Computes the expiry timestamp for the specified entitlement.
    public long getExpiryTimestamp(String productName) {
        // Returns the end of the current period, as a yyyyMMddHHmmss number, for the configured
        // subscription name, using the same stepping as buildPurchaseJson. Only acknowledged
        // cached subscriptions containing its id with loaded details count, and the last matching
        // purchase in the list wins. The result is 0 for an unknown name, no match, or details not
        // yet loaded.
        var config = getProductConfig(productName);
        if (config == null) return 0;

        long expiryDate = 0;
        for (var purchase : subscriptionPurchases) {
            if (!purchase.isAcknowledged()) continue;

            // Look through all products in the subscription and find the one that matches this subscription config.
            for (var productId : purchase.getProducts()) {
                if (!Objects.equals(config.a, productId)) continue;
                var productDetail = productDetails.get(productId);
                if (productDetail == null) continue;

                var d1 = new Date(purchase.getPurchaseTime());

                // Android gives us the start date and we have to advance it based on subscription length.
                Calendar c = Calendar.getInstance();
                c.setTime(d1);

                var currentDate = new Date();
                // Stops at the first step past now, so the kept value is the end of the current
                // billing period.
                for(;c.getTime().before(currentDate);) {
                    var subscriptionOfferDetails = productDetail.getSubscriptionOfferDetails();
                    if (subscriptionOfferDetails != null) {
                        var billingPeriod = subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                        switch(billingPeriod) {
                            case "P1W":
                                c.add(Calendar.HOUR, 24 * 7);
                                break;
                            case "P1M":
                                c.add(Calendar.MONTH, 1);
                                break;
                            case "P3M":
                                c.add(Calendar.MONTH, 3);
                                break;
                            case "P6M":
                                c.add(Calendar.MONTH, 6);
                                break;
                            case "P1Y":
                                c.add(Calendar.YEAR, 1);
                                break;
                        }

                        var dateStr = DateFormat.format("yyyyMMddHHmmss", c.getTime());
                        expiryDate = Long.parseLong(dateStr.toString());
                    }
                }
            }
        }

        return expiryDate;
    }

    // Temporarily stop consuming and acknowledging purchases.
    public void pausePurchaseHandling() {
        purchaseHandlingPaused = true;
    }

    // Use this method to cause purchases to be consumed or acknowledged and delivered to the listener.
    // Until this is called, purchases are not consumed or acknowledged.
    public void resumePurchaseHandling() {
        // Purchases that arrived while paused were dropped by handlePurchase, so they are queried
        // again here.
        purchaseHandlingPaused = false;

        // handle any purchases that arrived while paused
        processExistingPurchases();
    }

    // Launches the purchase UI for a particular product
    public void launchPurchaseFlow(String productName) {
        // Returns silently for an unknown name or for details not yet cached, so a purchase can
        // start only after a product refresh has completed.
        var config = getProductConfig(productName);
        if (config == null) return;

        var productDetail = productDetails.get(config.a);
        if (productDetail == null) return;

        final BillingFlowParams.ProductDetailsParams params;
        // Subscriptions need an offer token, and the first offer's token is used; one-time
        // products need none.
        if (config.b == ProductType.subs) {
            var subscriptionOfferDetails = productDetail.getSubscriptionOfferDetails();
            var offerToken = subscriptionOfferDetails != null
                    ? subscriptionOfferDetails.get(0).getOfferToken()
                    : "";
            params = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetail)
                    .setOfferToken(offerToken)
                    .build();
        }
        else {
            params = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetail)
                    .build();
        }

        var productDetailsParamsList = ImmutableList.of(params);

        var billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // With no current activity no flow is launched and nothing is reported.
        final Activity activity = SmartApplication.getInstance().getActivity();
        if (activity != null) {
            // The flow is started on the activity's UI thread; the purchase itself is reported
            // later through onPurchasesUpdated.
            activity.runOnUiThread(() -> {
                    var billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        // ITEM_ALREADY_OWNED reprocesses owned purchases so an unhandled one gets
                        // consumed or acknowledged. Other launch failures report
                        // onStorePurchaseFailed with empty strings.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            // The user already owns this item, so process the existing purchases.
                            processExistingPurchases();
                        }
                        else {
                            if (CommonFunction.getInstance().getStorePurchaseCallback())
                                CommonFunction.onStorePurchaseFailed("", "");
                        }
                    }
                });
        }
    }
}
