package trader.common;

/**
 * Web pages of internal tools on the resource server (see RemoteResource for its address).
 */
public enum ServiceUrls {
    BOND_QUERY("bondquery");

    /** A resolved address of a page. */
    public static final class Url {
        private final String address;

        Url(String address) {
            this.address = address;
        }

        public String asString() {
            return address;
        }

        @Override
        public String toString() {
            return address;
        }
    }

    private final String path;

    ServiceUrls(String path) {
        this.path = path;
    }

    public Url resolve() {
        // Resolved on each call, so a Url keeps the address that was set when it was made.
        return new Url(RemoteResource.getBaseAddress() + path);
    }
}
