/*
 * Holds the billing product ids as string constants: one lifetime id under three names, and two
 * subscription ids repeated under many names. All constants resolve to one of the three literal
 * ids, so changing an id means changing only its literal. Two mutable fields receive the
 * subscription ids when initialize runs.
 */
package analytics;

/**
 * Product ids of the premium offers. The screens pass them on to the billing manager: the
 * lifetime id is an in-app product, the monthly and yearly ids are subscriptions. Each screen's
 * monthly and yearly buttons name the same two ids under their own constant names.
 */
public class AnalyticsEvents {

    public static final String PRODUCT_ID = "premium_lifetime";
    public static final String SKU_LIFETIME_PREMIUM = PRODUCT_ID;
    public static final String PRICES = PRODUCT_ID;

    public static final String SKU_MONTHLY_PREMIUM = "premium_monthly";
    public static final String SKU_YEARLY_PREMIUM = "premium_yearly";

    public static final String START_DIALOG = SKU_MONTHLY_PREMIUM;
    public static final String ERROR = SKU_YEARLY_PREMIUM;
    public static final String MESSAGE = SKU_MONTHLY_PREMIUM;
    public static final String REMINDER = SKU_YEARLY_PREMIUM;
    public static final String PRIMARY_ACTION = SKU_MONTHLY_PREMIUM;
    public static final String SECONDARY_ACTION = SKU_YEARLY_PREMIUM;
    public static final String DESTINATION_TIMER = SKU_MONTHLY_PREMIUM;
    public static final String DESTINATION_WORKOUT = SKU_MONTHLY_PREMIUM;
    public static final String DESTINATION_SHARED = SKU_YEARLY_PREMIUM;

    /**
     * Null until initialize runs, so a read before that gives no subscription id.
     */
    public static String monthSku;
    public static String yearSku;

    /**
     * Sets the subscription ids the nutrition screen offers; the main activity calls it on start.
     */
    public static void initialize() {
        monthSku = SKU_MONTHLY_PREMIUM;
        yearSku = SKU_YEARLY_PREMIUM;
    }
}
