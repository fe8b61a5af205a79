package feature.details.order;

/**
 * A details item that an order editing component is bound to. Fields marked advanced show only in
 * the wizard's advanced mode; a handled field needs no further action from its container.
 */
public class OrderField extends OrderItem {
    private boolean advanced;
    private boolean handled;

    public boolean isAdvanced() {
        return advanced;
    }

    public void setAdvanced(boolean advanced) {
        this.advanced = advanced;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
