package jclient;

public enum ContractState {
    NONE;

    private int selection;
    private boolean loaded;
    private boolean dynamicColors;
    private boolean dynamicAlert;

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean hasDynamicColors() {
        return dynamicColors;
    }

    public void setDynamicColors(boolean dynamicColors) {
        this.dynamicColors = dynamicColors;
    }

    public boolean isDynamicAlert() {
        return dynamicAlert;
    }

    public void setDynamicAlert(boolean dynamicAlert) {
        this.dynamicAlert = dynamicAlert;
    }

    private Object markState;
    private Object pendingState;
    private Object bidTick;
    private Object askTick;

    public Object getMarkState() {
        return markState;
    }

    public void setMarkState(Object markState) {
        this.markState = markState;
    }

    public Object getPendingState() {
        return pendingState;
    }

    public void setPendingState(Object pendingState) {
        this.pendingState = pendingState;
    }

    public Object getBidTick() {
        return bidTick;
    }

    public void setBidTick(Object bidTick) {
        this.bidTick = bidTick;
    }

    public Object getAskTick() {
        return askTick;
    }

    public void setAskTick(Object askTick) {
        this.askTick = askTick;
    }
}
