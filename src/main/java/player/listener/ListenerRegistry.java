/*
 * Declares registration of a single listener typed as ProductInfo.
 */
package player.listener;

import billing.model.ProductInfo;

public interface ListenerRegistry {
    void addListener(ProductInfo listener);
}
