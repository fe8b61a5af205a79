package jclient;

/**
 * Returned by {@link Contract2#getSecurity()}.
 */
public class Security {

    private String cusip;

    /** The CUSIP of the security; null while none is known. */
    public String getCusip() {
        return cusip;
    }

    public void setCusip(String cusip) {
        this.cusip = cusip;
    }
}
