package jclient;

/**
 * Returned by {@link Instrument2#getTicks()}.
 */
public class InstrumentTicks {

    private Object dlv;

    public Object getDlv() {
        return dlv;
    }

    public void setDlv(Object dlv) {
        this.dlv = dlv;
    }
}
