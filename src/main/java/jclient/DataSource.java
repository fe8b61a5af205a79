package jclient;

public class DataSource {
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
