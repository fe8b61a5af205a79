package trader.common;

import obtator.belvalio.Settings2;

/**
 * Hosts of the services the application talks to, each read from the "Servers" settings
 * (localhost when unset).
 */
public enum ServerHosts {
    NEWS_SERVER("News");

    private final String key;

    ServerHosts(String key) {
        this.key = key;
    }

    public String getHostName() {
        // Read on each call; the key passed to the constructor, not the constant's name, is the
        // setting looked up.
        return Settings2.readString("Servers", key, "localhost");
    }
}
