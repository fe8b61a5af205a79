package elrelin;

/**
 * The definition of a contract as the server sent it; it holds the same fields as a contract
 * (conid, symbols, exchange group), and the contracts it depends on: its underlyings and, for a
 * basket, its components.
 */
public class SecDef extends Contract2 implements SecDefinition {

    private int[] underlyings = new int[0];
    private BasketComponentList basketComponents;

    /** The contract ids of the underlyings; empty when there are none. */
    public int[] getUnderlyings() {
        // The stored array itself; a change by the caller changes this definition.
        return underlyings;
    }

    public void setUnderlyings(int[] underlyings) {
        // Null is stored as empty so the getter never returns null; the array given is kept, not
        // copied.
        this.underlyings = underlyings == null ? new int[0] : underlyings;
    }

    /** The components of a basket; null for any other contract. */
    public BasketComponentList getBasketComponents() {
        return basketComponents;
    }

    public void setBasketComponents(BasketComponentList basketComponents) {
        this.basketComponents = basketComponents;
    }
}
