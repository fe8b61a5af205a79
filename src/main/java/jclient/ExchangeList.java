package jclient;

public class ExchangeList {
    private java.util.Vector items;
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public java.util.Vector getItems() {
        return items;
    }

    public void setItems(java.util.Vector items) {
        this.items = items;
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    public void add(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
