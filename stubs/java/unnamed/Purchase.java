package unnamed;

/**
 * Stand-in for the billing library's purchase record. The billing stand-in never makes one.
 */
public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
