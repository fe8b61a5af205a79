package jclient;

public enum ContractState {
    /**
     * NONE is the only constant, so every field below belongs to one instance shared by the whole
     * program.
     */
    NONE;

    /** A missing state is the empty one. */
    public static boolean isEmpty(ContractState state) {
        return state == null || state == NONE;
    }

    /** Whether the states are the same, an empty state being NONE. */
    public static boolean isSame(ContractState a, ContractState b) {
        // Null and NONE both map to NONE, and NONE is the only value, so this is true for every
        // pair.
        return (isEmpty(a) ? NONE : a) == (isEmpty(b) ? NONE : b);
    }

    /**
     * Setting any of these on NONE changes them for every holder of a ContractState; all start at
     * zero, false or null.
     */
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

    private int markState;
    private int pendingState;
    private int bidTick;
    private int askTick;

    public int getMarkState() {
        return markState;
    }

    public void setMarkState(int markState) {
        this.markState = markState;
    }

    public int getPendingState() {
        return pendingState;
    }

    public void setPendingState(int pendingState) {
        this.pendingState = pendingState;
    }

    public int getBidTick() {
        return bidTick;
    }

    public void setBidTick(int bidTick) {
        this.bidTick = bidTick;
    }

    public int getAskTick() {
        return askTick;
    }

    public void setAskTick(int askTick) {
        this.askTick = askTick;
    }

    private String bidExchange;
    private String bondAttributes;

    /** The exchanges quoting the best bid, as delivered with the quote. */
    public String getBidExchange() {
        return bidExchange;
    }

    public void setBidExchange(String bidExchange) {
        this.bidExchange = bidExchange;
    }

    public String getBondAttributes() {
        return bondAttributes;
    }

    public void setBondAttributes(String bondAttributes) {
        this.bondAttributes = bondAttributes;
    }
}
