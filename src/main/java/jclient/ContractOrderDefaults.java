package jclient;

/**
 * The order defaults kept with one contract: the quantity last used for it, Integer.MAX_VALUE
 * while none is kept.
 */
public class ContractOrderDefaults {

    /**
     * Integer.MAX_VALUE marks that no quantity is kept; callers must test for it.
     */
    private int quantity = Integer.MAX_VALUE;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
