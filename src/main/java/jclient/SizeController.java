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
}
