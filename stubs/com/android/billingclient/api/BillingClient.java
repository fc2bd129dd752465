// Stand-in for Google Play Billing's BillingClient (outside code, not served here). It answers
// unpaid: a connection succeeds, every product asked for that the catalog holds is listed, no purchase is held, and a
// launched purchase flow ends USER_CANCELED. Every answer is posted on the main looper. While not
// connected, calls answer SERVICE_DISCONNECTED.
// Test seams (static, shared by all clients; resetTestState() clears all but the connection):
// - registerTestProduct(id, name, description, priceAmountMicros, currencyCode, billingPeriod): the
//   catalog that product queries answer from (billingPeriod such as "P1M", subscriptions only). An id
//   never registered is left out of the answer.
// - deliverTestPurchase(productType, purchase): holds the purchase, so queryPurchasesAsync of that
//   type answers it, and hands it with OK to the PurchasesUpdatedListener of the last built client
//   when that client is connected.
// - consumeRequests / acknowledgeRequests: the purchase token of every consume / acknowledge asked.
//   One that answers OK drops the held purchase / marks it acknowledged.
// - dropTestConnection(): the last built client loses its connection and its state listener gets
//   onBillingServiceDisconnected.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BillingClient {
    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    private record TestProduct(String name, String description, ProductDetails.PricingPhase price) {}

    private static final Map<String, TestProduct> catalog = new HashMap<>();
    private static final Map<String, List<Purchase>> heldPurchases = new HashMap<>();
    public static final List<String> consumeRequests = new ArrayList<>();
    public static final List<String> acknowledgeRequests = new ArrayList<>();
    private static BillingClient lastBuilt;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private BillingClientStateListener stateListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * The stand-in never drops a connection by itself and holds only what tests deliver, so
     * pending purchases and auto reconnection change nothing here.
     */
    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            lastBuilt = new BillingClient(listener);
            return lastBuilt;
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        stateListener = listener;
        post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        var result = result();
        var list = new ArrayList<ProductDetails>();
        if (ready) {
            for (var product : params.productList) {
                var entry = catalog.get(product.productId);
                if (entry == null) continue;
                list.add(new ProductDetails(product.productId, product.productType, entry.name(), entry.description(), entry.price()));
            }
        }
        post(() -> listener.onProductDetailsResponse(result, new QueryProductDetailsResult(list)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        var result = result();
        var list = ready ? new ArrayList<>(held(params.productType)) : new ArrayList<Purchase>();
        post(() -> listener.onQueryPurchasesResponse(result, list));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        consumeRequests.add(params.purchaseToken);
        var result = result();
        if (ready) {
            for (var list : heldPurchases.values())
                list.removeIf(p -> Objects.equals(p.getPurchaseToken(), params.purchaseToken));
        }
        post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        acknowledgeRequests.add(params.purchaseToken);
        var result = result();
        if (ready) {
            for (var list : heldPurchases.values())
                list.replaceAll(p -> Objects.equals(p.getPurchaseToken(), params.purchaseToken) ? p.acknowledged() : p);
        }
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** OK when the flow is shown (it then ends USER_CANCELED); ITEM_ALREADY_OWNED for a held product. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result();
        for (var item : params.productDetailsParamsList) {
            for (var list : heldPurchases.values()) {
                for (var purchase : list) {
                    if (purchase.getProducts().contains(item.productDetails.getProductId()))
                        return new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
                }
            }
        }
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private BillingResult result() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to the billing service.");
    }

    private static List<Purchase> held(String productType) {
        return heldPurchases.computeIfAbsent(productType, t -> new ArrayList<>());
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // Test seams (see the top comment).

    public static void registerTestProduct(String productId, String name, String description, long priceAmountMicros,
                                           String currencyCode, String billingPeriod) {
        catalog.put(productId, new TestProduct(name, description,
                new ProductDetails.PricingPhase(priceAmountMicros, currencyCode, billingPeriod)));
    }

    public static void deliverTestPurchase(String productType, Purchase purchase) {
        held(productType).add(purchase);
        var client = lastBuilt;
        if (client != null && client.ready) {
            post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.OK, ""), List.of(purchase)));
        }
    }

    public static void dropTestConnection() {
        var client = lastBuilt;
        if (client == null) return;
        client.ready = false;
        if (client.stateListener != null) post(client.stateListener::onBillingServiceDisconnected);
    }

    public static void resetTestState() {
        catalog.clear();
        heldPurchases.clear();
        consumeRequests.clear();
        acknowledgeRequests.clear();
    }
}
