package jclient;

/**
 * Returned by {@link AppContext#getExecutions()}.
 */
public class SessionExecutions {

    private int size;

    public int size() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
