package trader.order.proc;

/**
 * Why an order is copied: as a new order like it (DUPLICATE) or as the changed version of the
 * same order (MODIFY).
 */
public enum CloningType {
    DUPLICATE,
    MODIFY
}
