// Stand-in for Play Billing's BillingClient (not served here). It connects at once and answers as a
// store where nothing has been paid: no purchases are owned, product queries return details with
// fixed prices, and every purchase flow ends USER_CANCELED with no purchase. Only a test's own call to
// the *ForTest methods (which the app never calls) makes it report an owned or a new purchase.
// All answers arrive on the main thread, as with the real library.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    private static final Map<String, List<Purchase>> ownedForTest = new HashMap<>();
    private static Purchase nextPurchaseForTest;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored, and nothing here binds to the Play Store service.
        return new Builder();
    }

    /** For tests only: the purchases of productType that queryPurchasesAsync reports as owned. */
    public static synchronized void setOwnedPurchasesForTest(String productType, List<Purchase> purchases) {
        ownedForTest.put(productType, new ArrayList<>(purchases));
    }

    /** For tests only: the next purchase flow ends OK with this purchase instead of USER_CANCELED. */
    public static synchronized void completeNextPurchaseFlowForTest(Purchase purchase) {
        nextPurchaseForTest = purchase;
    }

    /** For tests only: back to a store where nothing is owned. */
    public static synchronized void resetForTest() {
        ownedForTest.clear();
        nextPurchaseForTest = null;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always reports setup OK on the next main-loop turn. The real client can instead report
        // SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE or a later disconnection.
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned;
        synchronized (BillingClient.class) {
            List<Purchase> list = ownedForTest.get(params.getProductType());
            owned = list == null ? new ArrayList<Purchase>() : new ArrayList<>(list);
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(describe(product.getProductId(), product.getProductType()));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /** Fixed prices: subscriptions by period named in the id (year, week, else month), one-time items. */
    private static ProductDetails describe(String productId, String productType) {
        String id = productId == null ? "" : productId.toLowerCase();
        if (ProductType.SUBS.equals(productType)) {
            String period = id.contains("year") || id.contains("annual") ? "P1Y" : id.contains("week") ? "P1W" : "P1M";
            // A subscription such as "premium_weekly" gets P1W at 1,990,000 micros, shown as
            // "$1.99". The real client returns the prices configured for the app, in the user's
            // currency.
            long micros = "P1Y".equals(period) ? 29_990_000L : "P1W".equals(period) ? 1_990_000L : 4_990_000L;
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(formatPrice(micros), micros, "USD", period);
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                    "offer-" + productId, new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            return new ProductDetails(productId, productType, productId, "", null, Collections.singletonList(offer));
        }
        long micros = 19_990_000L;
        return new ProductDetails(productId, productType, productId, "",
                new ProductDetails.OneTimePurchaseOfferDetails(formatPrice(micros), micros, "USD"), null);
    }

    private static String formatPrice(long micros) {
        return String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    /**
     * The activity is ignored and no purchase screen is shown. The call itself always returns OK,
     * even when the flow then reports USER_CANCELED. A completed test purchase is filed under the
     * first product's type, or INAPP when no product is given.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = nextPurchaseForTest;
            nextPurchaseForTest = null;
        }
        if (purchase == null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "Purchase canceled"), null));
        } else {
            String type = params.getProductDetailsParamsList().isEmpty() ? ProductType.INAPP
                    : params.getProductDetailsParamsList().get(0).getProductDetails().getProductType();
            synchronized (BillingClient.class) {
                List<Purchase> owned = ownedForTest.get(type);
                if (owned == null) ownedForTest.put(type, owned = new ArrayList<>());
                owned.add(purchase);
            }
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        }
        return result(BillingResponseCode.OK, "");
    }

    /** Acknowledges the purchase: an owned test purchase with that token reads as acknowledged after. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        synchronized (BillingClient.class) {
            for (List<Purchase> owned : ownedForTest.values()) {
                for (int i = 0; i < owned.size(); i++) {
                    Purchase p = owned.get(i);
                    if (p.getPurchaseToken().equals(params.getPurchaseToken()) && !p.isAcknowledged()) {
                        try {
                            JSONObject json = new JSONObject(p.getOriginalJson()).put("acknowledged", true);
                            owned.set(i, new Purchase(json.toString(), p.getSignature()));
                        } catch (JSONException e) {
                            // Left as it was.
                        }
                    }
                }
            }
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /**
         * Does nothing in this stub. The real builder records the setting, and its build() throws
         * unless it was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}
