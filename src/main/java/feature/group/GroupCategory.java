package feature.group;

/**
 * What a group event carries: a contract alone or an order.
 */
public enum GroupCategory {
    CONTRACT,
    /**
     * Whenever the event carries an order; the contract may be set as well.
     */
    ORDER
}
