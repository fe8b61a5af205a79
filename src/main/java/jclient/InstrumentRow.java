package jclient;

public class InstrumentRow {
    private boolean changed;

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public String nextRow;
}
