package jfix;

/**
 * The key a combo order is known by in the server's messages: the id of its order.
 */
public class ComboKey {
    private final String comboKey;

    public ComboKey(String comboKey) {
        this.comboKey = comboKey;
    }

    public String getComboKey() {
        return comboKey;
    }

    @Override
    public String toString() {
        // The bare key, so it prints where the order id is expected.
        return comboKey;
    }
}
