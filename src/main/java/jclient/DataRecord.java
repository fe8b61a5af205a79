package jclient;

public class DataRecord {
    private boolean combo;
    /**
     * Starts at 1, so a record whose factor is never set leaves leg values unscaled.
     */
    private int comboFactor = 1;

    /** True when there is no record. */
    public static boolean isNull(DataRecord record) {
        return record == null;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    /** The factor the legs of a combo are scaled by; 1 until it is adjusted. */
    public int getComboFactor() {
        return comboFactor;
    }

    public void setComboFactor(int comboFactor) {
        this.comboFactor = comboFactor;
    }

    /** Sends the requests made for this record to the server. */
    public MessageSender getSender() {
        // Read from the session context on every call, not kept in the record.
        return AppContext.getInstance().getMessageSender();
    }
}
