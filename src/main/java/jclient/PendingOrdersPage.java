package jclient;

public class PendingOrdersPage {
    private jfix.PendingType pendingType;

    public jfix.PendingType getPendingType() {
        return pendingType;
    }

    public void setPendingType(jfix.PendingType pendingType) {
        this.pendingType = pendingType;
    }
}
