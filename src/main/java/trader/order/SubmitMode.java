package trader.order;

/** How an order is submitted. */
public enum SubmitMode {
    /** Submitted as the user set it up. */
    NORMAL
}
