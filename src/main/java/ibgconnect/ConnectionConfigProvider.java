package ibgconnect;

import mivalia.ListOfStrings;

import obtator.belvalio.Settings2;

/**
 * The gateway's connection settings from the start-up settings file (section [IBGateway]): whether
 * this program runs as the gateway, the API port it listens on and the addresses it trusts.
 */
public class ConnectionConfigProvider {
    private static final String SECTION = "IBGateway";
    /**
     * SECTION is a compile-time constant, so it is already set when this eager instance reads the
     * settings during class loading.
     */
    private static final ConnectionConfigProvider INSTANCE = new ConnectionConfigProvider();

    private int port;
    private ListOfStrings trustedIPAddresses = new ListOfStrings();

    private ConnectionConfigProvider() {
        refresh();
    }

    public static ConnectionConfigProvider getInstance() {
        return INSTANCE;
    }

    /** True when the settings file says the program runs as the gateway. */
    public static boolean isGateway() {
        // A missing key reads as "false", and any value other than "true" (in any case) means not
        // the gateway.
        return Boolean.parseBoolean(Settings2.readString(SECTION, "ApiOnly", "false"));
    }

    /** True when the gateway's extra connection settings are in use. */
    public static boolean isEnabled() {
        return isGateway();
    }

    /** The configured API port; 0 when none is set. */
    public int getPort() {
        return port;
    }

    public ListOfStrings getTrustedIPAddresses() {
        return trustedIPAddresses;
    }

    /** Reads the port and the trusted addresses from the settings file again. */
    public synchronized void refresh() {
        try {
            // The value is trimmed first, so " 4001 " parses; a missing or unparsable value gives
            // 0.
            port = Integer.parseInt(Settings2.readString(SECTION, "LocalServerPort", "0").trim());
        } catch (NumberFormatException e) {
            port = 0;
        }
        ListOfStrings addresses = new ListOfStrings();
        // Entries are comma-separated and blanks are dropped; for example "a, ,b" gives [a, b].
        for (String address : Settings2.readString(SECTION, "TrustedIPs", "").split(",")) {
            if (address.trim().length() > 0) {
                addresses.add(address.trim());
            }
        }
        // A new list replaces the old one instead of being cleared, so a list returned earlier is
        // not changed by a refresh.
        trustedIPAddresses = addresses;
    }
}
