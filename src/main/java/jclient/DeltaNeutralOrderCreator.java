package jclient;

public class DeltaNeutralOrderCreator extends OrderCreator {
    private boolean processed;

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
