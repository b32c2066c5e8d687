/*
 * Reads the product's fields once, in the constructor, into final public fields.
 */
package billing.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A store product as PurchaseManager reads it from the billing library: the formatted price and
 * the other product fields, taken from the keys PurchaseManager writes.
 */
public class ProductInfo {
    public final String productId;
    public final String type;
    public final String title;
    public final String description;
    public final String price;
    public final String priceCurrencyCode;
    public final long priceAmountMicros;
    public final String freeTrialPeriod;

    public ProductInfo(JSONObject json) throws JSONException {
        // productId and price use getString, so a missing key throws JSONException and no object
        // is built. The other fields use opt, which falls back to an empty string or 0.
        productId = json.getString("productId");
        type = json.optString("type");
        title = json.optString("title");
        description = json.optString("description");
        price = json.getString("price");
        priceCurrencyCode = json.optString("price_currency_code");
        priceAmountMicros = json.optLong("price_amount_micros");
        freeTrialPeriod = json.optString("freeTrialPeriod");
    }
}
