package jclient;

/** A page of the orders waiting in one pending state. */
public abstract class PendingOrdersPage extends TablePage {
    /**
     * Null until setPendingType is called.
     */
    private jfix.PendingType pendingType;

    public jfix.PendingType getPendingType() {
        return pendingType;
    }

    public void setPendingType(jfix.PendingType pendingType) {
        this.pendingType = pendingType;
    }
}
