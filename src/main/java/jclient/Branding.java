package jclient;

/**
 * Returned by {@link AppContext#getBranding()}.
 */
public class Branding {

    private String site;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
