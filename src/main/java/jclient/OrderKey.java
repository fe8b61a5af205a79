package jclient;

/**
 * Returned by {@link Order#getOrderKey()}.
 */
public class OrderKey {

    /**
     * 0 until setValue is called.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
