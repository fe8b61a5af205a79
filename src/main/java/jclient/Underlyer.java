package jclient;

public enum Underlyer {
    NONE;
    private boolean resolved;
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();
    private String key;

    public boolean isResolved() {
        return resolved;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
