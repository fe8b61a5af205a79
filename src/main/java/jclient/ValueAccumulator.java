package jclient;

public class ValueAccumulator {
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void add(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
