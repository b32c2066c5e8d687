/*
 * Wraps the Play Billing client to look up product prices, launch one-time and subscription
 * purchase flows, and keep a record of owned products. startConnection must run first, because it
 * builds the billingClient that every other method uses, and on a successful setup it fetches
 * existing purchases of both types. Each purchase result, whether from a fetch or from a new
 * purchase, goes through handlePurchases. That method checks the signature, acknowledges new
 * purchases, and records ownership in two in-memory maps and in the PREF_BILLING preferences under
 * keys of the form productType + productId. Product price lookups come back asynchronously and are
 * handed to a ListenerRegistry as ProductInfo objects built from JSON.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import com.google.common.collect.ImmutableList;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.license.LicenseVerifier;
import billing.model.ProductInfo;
import player.listener.ListenerRegistry;
import player.listener.PlaybackListener;

public class PurchaseManager implements PurchasesUpdatedListener {
    /**
     * Receives onFinished once both initial purchase queries have reported, and receives onFailed
     * with a product id after an acknowledgement succeeds.
     */
    private final PlaybackListener callback;

    private final Activity activity;
    /**
     * Owned one-time products keyed by the first product id of each purchase; a later purchase
     * with the same id replaces the earlier entry.
     */
    private final HashMap<String, Purchase> inAppPurchases;
    private final HashMap<String, Purchase> subscriptionPurchases;
    /**
     * Key handed to LicenseVerifier to check each purchase's original JSON against its signature.
     */
    private final String publicKey;
    /**
     * Null until startConnection runs, so every query or purchase method depends on that call
     * having been made.
     */
    private BillingClient billingClient;
    /**
     * Counts finished purchase queries during the initial fetch; countSetupDone compares it
     * against 2.
     */
    private int setupCount = 0;

    public PurchaseManager(Activity activity, String publicKey, PlaybackListener callback) {
        this.activity = activity;
        this.publicKey = publicKey;
        this.callback = callback;
        this.inAppPurchases =  new HashMap<>();
        this.subscriptionPurchases =  new HashMap<>();
    }

    private void logEvent(String messsage) {
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put("withEventProperties", messsage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The toast is skipped when no activity is held, but the message is still passed on to
     * logEvent.
     */
    private void showToast(String message) {
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        logEvent(message);
    }

    private void logMessage(String message) {
    }

    /*
        Product types:
            - "inapp"      -> For one-time purchase
            - "subs"       -> For Subscription Purchase
     */
    private void queryProductDetails(String productId, String productType, ListenerRegistry listener) {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
        );
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        requestProductDetails(queryParams, listener);
    }

    private void countSetupDone() {
        setupCount++;
        // Any call after the second also reaches this check and calls onFinished again.
        if (setupCount >= 2) { // 2 because both purchase queries (inapp and subs) have to finish
            callback.onFinished();
        }
    }

    /**
     * Starts the in-app and subscription queries together, and their callbacks may arrive in
     * either order. initialFetch decides whether each callback counts toward the setup total.
     */
    private void queryPurchases(boolean initialFetch) {
        // Resetting here means the two callbacks from this round are counted from zero, e.g. 0 → 1
        // → 2, and onFinished fires on the second.
        setupCount = 0;

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                (dr, list) -> {
                    onInAppQueried(initialFetch, dr, list);
                }
        );

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                (dr, list) -> {
                    onSubsQueried(initialFetch, dr, list);
                }
        );
    }

    private SharedPreferences.Editor getPrefsEditor() {
        // Opens a new editor on each call, so each write made through it is committed on its own.
        return activity.getSharedPreferences("PREF_BILLING", Context.MODE_PRIVATE).edit();
    }

    private void cachePurchase(String productType, Purchase purchase) {
        // Any type other than "inapp" is stored as a subscription.
        if (productType.equals("inapp")) {
            inAppPurchases.put(purchase.getProducts().get(0), purchase);
        } else {
            subscriptionPurchases.put(purchase.getProducts().get(0), purchase);
        }
    }

    private void onInAppQueried(boolean initialFetch, BillingResult dr, List<Purchase> list) {
        // An empty result skips handling but still counts toward setup, so onFinished fires even
        // when nothing is owned.
        if (list.size() > 0) {
            handlePurchases(list, "inapp");
        }
        if (initialFetch) countSetupDone();
    }

    private void onSubsQueried(boolean initialFetch, BillingResult dr, List<Purchase> list) {
        if (list.size() > 0) {
            handlePurchases(list, "subs");
        }
        if (initialFetch) countSetupDone();
    }

    /**
     * Reads only the first returned product. A product with subscription offers is priced from the
     * first offer's pricing phases; otherwise the one-time offer is used; if it has neither,
     * nothing is sent to the listener.
     */
    private void onProductDetailsReceived(ListenerRegistry listener, BillingResult dr, List<ProductDetails> list) {
        if (dr.getResponseCode() == 0) {

            if (list.size() > 0) {
                // Get the product details object
                try {
                    // Subscription offers are checked first, so a product carrying both kinds of
                    // offer is reported with subscription pricing.
                    if (list.get(0).getSubscriptionOfferDetails() != null) {
                        String priceFormatted = "";
                        String freeTrialPeriod = "";
                        String priceCurrencyCode = "";
                        long priceAmountMicros = 0;
                        String itemType = list.get(0).getProductType();
                        String title = list.get(0).getTitle();
                        String productId = list.get(0).getProductId();
                        String descripricion = list.get(0).getDescription();

                        // Each phase overwrites the price fields, so the last phase wins. With
                        // phases [free P1W at 0 micros, P1M at 4990000 micros] the result is price
                        // from P1M, 4990000 micros, and freeTrialPeriod "P1W".
                        for (ProductDetails.PricingPhase pricingPhase : list.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList()) {
                            priceFormatted = pricingPhase.getFormattedPrice();
                            priceAmountMicros = pricingPhase.getPriceAmountMicros();
                            // Only a zero-priced phase sets the trial period; with no such phase
                            // it stays "".
                            if (priceAmountMicros == 0) {
                                freeTrialPeriod = pricingPhase.getBillingPeriod();
                            }
                            priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
                        }

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("price", priceFormatted);
                        jsonObject.put("freeTrialPeriod", freeTrialPeriod);
                        jsonObject.put("price_currency_code", priceCurrencyCode);
                        jsonObject.put("price_amount_micros", priceAmountMicros);
                        jsonObject.put("type", itemType);
                        jsonObject.put("title", title);
                        jsonObject.put("productId", productId);
                        jsonObject.put("description", descripricion);

                        // The subscription JSON carries freeTrialPeriod, while the one-time JSON
                        // built below leaves that key out.
                        ProductInfo productInfo = new ProductInfo(jsonObject);
                        listener.addListener((productInfo));
                    } else if (list.get(0).getOneTimePurchaseOfferDetails() != null) {
                        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOffer = list.get(0).getOneTimePurchaseOfferDetails();
                        String priceFormatted = oneTimePurchaseOffer.getFormattedPrice();
                        long priceAmountMicros = oneTimePurchaseOffer.getPriceAmountMicros();
                        String priceCurrencyCode = oneTimePurchaseOffer.getPriceCurrencyCode();
                        String itemType = list.get(0).getProductType();
                        String title = list.get(0).getTitle();
                        String productId = list.get(0).getProductId();
                        String descripricion = list.get(0).getDescription();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("price", priceFormatted);
                        jsonObject.put("price_currency_code", priceCurrencyCode);
                        jsonObject.put("price_amount_micros", priceAmountMicros);
                        jsonObject.put("type", itemType);
                        jsonObject.put("title", title);
                        jsonObject.put("productId", productId);
                        jsonObject.put("description", descripricion);

                        ProductInfo productInfo = new ProductInfo(jsonObject);
                        listener.addListener((productInfo));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Response codes other than 0 (OK) leave the listener without any ProductInfo.
            logMessage("[IAP] Failed to receive products");
        }

    }

    /**
     * Runs in the acknowledgement callback; only a success code caches and persists the purchase.
     * Any other code leaves the purchase unrecorded until a later query handles it again.
     */
    private void onPurchaseAcknowledged(String productType, Purchase purchase, BillingResult ds) {
        if (ds.getResponseCode() == 0) {
            cachePurchase(productType, purchase);
            // The preference key joins type and id with no separator, e.g. "inapp" + "premium"
            // gives "inapppremium".
            savePurchaseState(productType + purchase.getProducts().get(0), true);
            callback.onFailed(purchase.getProducts().get(0));
        }
    }

    /**
     * Callback of purchaseInApp's details query; launches the purchase screen for the first
     * matching product or shows a toast on failure.
     */
    private void launchInAppFlow(Activity activity, BillingResult dr, List<ProductDetails> list) {
        if (dr.getResponseCode() == 0) {
            if (list.size() > 0) {
                ProductDetails productDetails = list.get(0);

                // Set the parameters for the billing flow
                ImmutableList<BillingFlowParams.ProductDetailsParams> productList = ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productList)
                        .build();

                // Launch the billing flow
                billingClient.launchBillingFlow(activity, billingFlowParams);
            } else {
                showToast("Purchase Item not Found");
            }
        } else {
            showToast("Error Purchase" + dr.getDebugMessage());
        }
    }

    private void launchSubsFlow(Activity activity, BillingResult dr, List<ProductDetails> list) {
        if (dr.getResponseCode() == 0) {
            if (list.size() > 0) {
                ProductDetails productDetails = list.get(0);
                // Subscription launches need an offer token, and only the first offer's token is
                // used.
                String offerToken = productDetails.getSubscriptionOfferDetails() != null ? productDetails.getSubscriptionOfferDetails().get(0).getOfferToken() : null;

                ImmutableList<BillingFlowParams.ProductDetailsParams> productList = offerToken != null ? ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build()
                ) : null;
                // With no subscription offer both values stay null, and no flow launches and no
                // toast is shown.
                BillingFlowParams billingFlowParams = productList != null ? BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productList)
                        .build() : null;

                // Launch the billing flow
                if (billingFlowParams != null)
                    billingClient.launchBillingFlow(activity, billingFlowParams);
            } else {
                showToast("Purchase Item not Found");
            }
        } else {
            showToast("Error Subscribe" + dr.getDebugMessage());
        }
    }

    /**
     * The purchase result does not come back here; it arrives later through onPurchasesUpdated.
     */
    public void purchaseInApp(Activity activity, String productId) {
        logMessage("[IAP] Purchase requested");
        // Query the product details
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("inapp")
                        .build()
        );
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        // Launching waits for the details query because the billing flow needs a ProductDetails
        // object, not just an id.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                (dr, list) -> launchInAppFlow(activity, dr, list)
        );
    }


    public void purchaseSubs(Activity activity, String productId) {
        logMessage("[IAP] Purchase requested");
        // Query the product details
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("subs")
                        .build()
        );
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        // Same two-step path as purchaseInApp, but the callback needs an offer token, which only
        // subscription products have.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                (dr, list) -> launchSubsFlow(activity, dr, list)
        );
    }

    public void queryInAppProduct(String productId, ListenerRegistry listener) {
        queryProductDetails(productId, "inapp", listener);
    }

    public void querySubsProduct(String productId, ListenerRegistry listener) {
        queryProductDetails(productId, "subs", listener);
    }

    /**
     * Always looks up the one-time product type, the same as loadInAppDetails.
     */
    public void observe(String productId, ListenerRegistry listener) {
        queryInAppProduct(productId, listener);
    }

    public void loadInAppDetails(String productId, ListenerRegistry listener) {
        queryInAppProduct(productId, listener);
    }

    public void loadSubscriptionDetails(String productId, ListenerRegistry listener) {
        querySubsProduct(productId, listener);
    }

    /**
     * Called by the billing client after a purchase flow ends. A success or an already-owned
     * result triggers a fresh query of all purchases rather than handling the list passed in.
     */
    @Override
    public void onPurchasesUpdated(BillingResult dr, List<Purchase> list) {
        if (dr.getResponseCode() == 0
                && list != null) {
            // false keeps these results from counting toward the setup total, so onFinished is not
            // fired from here.
            queryPurchases(false);
        } else if (dr
                .getResponseCode() == 7) { // item already owned
            queryPurchases(false);
        } else if (dr.getResponseCode() == 1) {
            showToast("Purchase Canceled");
        } else {
            // Handle any other error message
            showToast("Error Message" + dr.getDebugMessage());
        }

    }

    /**
     * The loop stops at the first purchased item whose signature fails, so purchases after it in
     * the list are not processed in that call.
     */
    void handlePurchases(List<Purchase> purchases, String productType) {
        int purchaseState;
        for (Purchase purchase : purchases) {
            purchaseState = purchase.getPurchaseState();
            if (purchaseState == 1) { // purchased

                if (!verifySignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    showToast("Error : Invalid Purchase");
                    return;
                }

                // An unacknowledged purchase is cached and saved only in the acknowledgement
                // callback. An already-acknowledged one that is missing from preferences is saved
                // right away.
                if (!purchase.isAcknowledged()) {
                    com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams =
                            com.android.billingclient.api.AcknowledgePurchaseParams
                                    .newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                            ds -> onPurchaseAcknowledged(productType, purchase, ds)
                    );
                } else if (!isPurchaseSaved(productType + purchase.getProducts().get(0))) {
                    savePurchaseState(productType + purchase.getProducts().get(0), true);
                }

                // Acknowledged purchases are cached on every pass, so each query refreshes the
                // in-memory maps.
                if (purchase.isAcknowledged()) {
                    cachePurchase(productType, purchase);
                }

            } else if (purchaseState == 2) { // pending
                showToast("Purchase is Pending. Please complete Transaction");
            } else if (purchaseState == 0) { // unspecified state
                // An unspecified state clears the stored flag for that product, so isPurchaseSaved
                // returns false for it.
                savePurchaseState(productType + purchase.getProducts().get(0), false);
                showToast("Purchase Status Unknown");
            }
        }
    }

    /*
            Initialize a connection with the billing server
     */
    public void startConnection() {
        // The client reports purchase results back to this object through onPurchasesUpdated
        // because of setListener(this).
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult dr) {
                // Purchases are fetched only after a successful setup. A failed setup or a later
                // disconnect does nothing, so onFinished never fires in those cases.
                if (dr.getResponseCode() == 0) {
                    queryPurchases(true);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void savePurchaseState(String key, boolean value) {
        // commit writes synchronously, so the flag is stored before handlePurchases checks it
        // again.
        getPrefsEditor().putBoolean(key, value).commit();
    }

    private boolean verifySignature(String signedData, String signature) {
        // An IOException from verification counts as an invalid signature.
        try {
            return LicenseVerifier.verifyLicense(publicKey, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    private SharedPreferences getPrefs() {
        return activity.getSharedPreferences("PREF_BILLING", Context.MODE_PRIVATE);
    }

    private boolean isPurchaseSaved(String productId) {
        // A key that was never stored reads as false.
        return getPrefs().getBoolean(productId, false);
    }

    private void requestProductDetails(QueryProductDetailsParams productDetailsParams, ListenerRegistry listener) {
        // Query the product details async
        billingClient.queryProductDetailsAsync(productDetailsParams,
                (dr, list) -> onProductDetailsReceived(listener, dr, list)
        );
    }

    // Getters

    public ArrayList<String> getInAppPurchaseIds() {
        // Returns a new list, so changes to it do not affect the map.
        return new ArrayList<>(inAppPurchases.keySet());
    }

    public ArrayList<String> getSubscriptionPurchaseIds() {
        return new ArrayList<>(subscriptionPurchases.keySet());
    }
}
