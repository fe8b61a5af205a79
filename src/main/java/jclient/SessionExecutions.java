package jclient;

/**
 * Returned by {@link AppContext#getExecutions()}.
 */
public class SessionExecutions {

    private Object size;

    public Object size() {
        return size;
    }

    public void setSize(Object size) {
        this.size = size;
    }
}
