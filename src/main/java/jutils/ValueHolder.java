package jutils;

/**
 * A wrapper around a value, stored in a model in place of the object that produced it.
 */
public class ValueHolder {
    private Object value;

    public void setValue(Object value) {
        this.value = value;
    }

    /** The value held. */
    public Object getDetails() {
        // Returns what setValue last stored; null until then.
        return value;
    }
}
