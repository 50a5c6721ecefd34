package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing library's inventory of owned products. The billing stand-in hands out
 * empty ones: nothing is owned.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
