package jclient;

/**
 * Returned by {@link Contract2#getSizeController()}.
 */
public class SizeController {

    private int sizeLimit;
    private int size;

    public void setSizeLimit(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** Brings the size back within the limit once one is set. */
    public void refresh() {
        // A limit of 0 or below means no limit. Otherwise a size of 500 with a limit of 300
        // becomes 300.
        if (sizeLimit > 0 && size > sizeLimit) {
            size = sizeLimit;
        }
    }
}
