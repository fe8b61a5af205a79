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

    /**
     * The names start empty rather than null; the full product name starts null, meaning not
     * given.
     */
    private String companyName = "";
    private String productName = "";
    private String fullProductName;

    /** The company name shown in window titles. */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /** The product name shown in window titles; the full one where it was given. */
    public String getProductName(boolean full) {
        // Falls back to the short name when the full one was never set, even when full is asked
        // for.
        return full && fullProductName != null ? fullProductName : productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setFullProductName(String fullProductName) {
        this.fullProductName = fullProductName;
    }
}
