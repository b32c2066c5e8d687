package player.listener;

import product.ProductDetails;

/**
 * Registers ProductDetails instances as listeners.
 */
public interface ListenerRegistry {
    void addListener(ProductDetails listener);
}
