package trader.order;

/**
 * How an order rebuilt from another settles the values the rebuild does not give: DEFAULT keeps
 * the original order's values.
 */
public enum ResolvedValue {
    /**
     * The only value, so every rebuilt order keeps the original order's values.
     */
    DEFAULT
}
