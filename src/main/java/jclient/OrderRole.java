package jclient;

/**
 * The place of an order among its related orders: a child (of a bracket, hedge or scale parent)
 * or not.
 */
public enum OrderRole {
    STANDALONE,
    CHILD;

    /**
     * Only CHILD counts as a child.
     */
    public boolean isChild() {
        return this == CHILD;
    }
}
