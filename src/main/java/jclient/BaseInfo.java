package jclient;

public class BaseInfo {

    /**
     * Starts null, so getSource returns null until setSource is called.
     */
    private String source;

    /** The news source the item comes from; empty or null when not known. */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
