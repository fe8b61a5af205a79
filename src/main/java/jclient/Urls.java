package jclient;

/**
 * Returned by {@link AppContext#getUrls()}.
 */
public class Urls {

    /**
     * All three are null until set, and the getters give no default.
     */
    private String contractDescriptionUrl;
    private String fxNewsUrl;
    private String oirNewsUrl;

    public String getContractDescriptionUrl() {
        return contractDescriptionUrl;
    }

    public void setContractDescriptionUrl(String contractDescriptionUrl) {
        this.contractDescriptionUrl = contractDescriptionUrl;
    }

    public String getFxNewsUrl() {
        return fxNewsUrl;
    }

    public void setFxNewsUrl(String fxNewsUrl) {
        this.fxNewsUrl = fxNewsUrl;
    }

    public String getOirNewsUrl() {
        return oirNewsUrl;
    }

    public void setOirNewsUrl(String oirNewsUrl) {
        this.oirNewsUrl = oirNewsUrl;
    }
}
