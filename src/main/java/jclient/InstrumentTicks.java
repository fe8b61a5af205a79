package jclient;

/**
 * Returned by {@link Instrument2#getTicks()}.
 */
public class InstrumentTicks {

    /** Not set until the DLV has been loaded. */
    private app.brabeto.Feature2 dlv = app.brabeto.Feature2.NOT_SET;

    /**
     * NOT_SET rather than null before loading, unless setDlv is given null.
     */
    public app.brabeto.Feature2 getDlv() {
        return dlv;
    }

    public void setDlv(app.brabeto.Feature2 dlv) {
        this.dlv = dlv;
    }
}
