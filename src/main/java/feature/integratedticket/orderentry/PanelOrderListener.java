package feature.integratedticket.orderentry;

/**
 * The order listener the order entry panel registers with the order registry.
 */
class PanelOrderListener extends NewswireOwner {
    PanelOrderListener(OrderEntryPanel2 panel) {
        // All behaviour comes from NewswireOwner; this type only names the registered listener.
        super(panel);
    }
}
