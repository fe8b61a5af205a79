package trader.common;

import obtator.trader.common.Browser;

/**
 * Web pages of the broker opened from the application. The base address of each one comes from
 * the system property "trader.link." followed by the key.
 */
public enum ExternalLinks {
    CONTRACT_DETAILS("contractDetails");

    private final String key;

    ExternalLinks(String key) {
        this.key = key;
    }

    public String getBaseUrl() {
        return System.getProperty("trader.link." + key, "");
    }

    /** Opens the page with the given query appended to its base address. */
    public void open(String query) {
        Browser.open(getBaseUrl() + query);
    }
}
