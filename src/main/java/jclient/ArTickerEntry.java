package jclient;

public class ArTickerEntry {
    private int size;
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();
    private boolean empty;

    public int size() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void addAll(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void add(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
