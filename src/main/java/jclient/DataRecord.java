package jclient;

public class DataRecord {
    private boolean combo;

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }
}
