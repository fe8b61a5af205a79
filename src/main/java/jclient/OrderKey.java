package jclient;

/**
 * Returned by {@link Order#getOrderKey()}.
 */
public class OrderKey {

    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
