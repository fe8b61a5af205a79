package jclient;

public class OrderRow extends ColumnRow {
    private boolean order;
    private String note;
    private boolean pending;



    public void setNote(String note) {
        this.note = note;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    private Object state;

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }
}
