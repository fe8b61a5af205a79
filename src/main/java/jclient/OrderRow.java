package jclient;

public class OrderRow extends ColumnRow {
    /**
     * false until setPending is called.
     */
    private boolean pending;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * 0 until setState is called.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The named order default chosen for the row's order; read back through getNamedDefaultKey. */
    public void setNamedDefault(belvalio.NamedDefaultKey key) {
        setNamedDefaultKey(key);
    }
}
