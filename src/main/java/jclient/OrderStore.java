package jclient;

public class OrderStore {
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void addOrderListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeView(Object listener) {
        listeners.remove(listener);
    }
}
