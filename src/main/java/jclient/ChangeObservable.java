package jclient;

public class ChangeObservable {
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void addObserver(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
