package jclient;

public class DataRecord {
    private boolean combo;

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
}
