package jutils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The subscribers of one owner.
 */
public class SubscriberList extends CopyOnWriteArrayList<Object> {
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so this is not serialized: a deserialized list has a null owner.
     */
    private final transient Object owner;

    public SubscriberList(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }
}
