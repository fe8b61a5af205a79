package trader.common;

import obtator.belvalio.Settings2;
import obtator.trader.common.Browser;

/**
 * Web pages opened from the application. The address of each one is the "Links" setting under its
 * key, by default a page of that name on the resource server (see RemoteResource).
 */
public enum ExternalLinks {
    CONTRACT_DETAILS("contractDetails");

    private final String key;

    ExternalLinks(String key) {
        this.key = key;
    }

    public String getBaseUrl() {
        // A Links setting under the key wins; otherwise the key is appended straight to the base
        // address.
        return Settings2.readString("Links", key, RemoteResource.getBaseAddress() + key);
    }

    /** Opens the page with the given query appended to its base address. */
    public void open(String query) {
        // The query is appended as given, with no separator or encoding added.
        Browser.open(getBaseUrl() + query);
    }
}
