package trader.common;

import obtator.belvalio.Settings2;

/**
 * The configuration of the server that receives diagnostics uploads: its address is the
 * "Servers"/"Upload" setting (http://localhost/upload when unset).
 */
public final class ServerConfig {
    private static final ServerConfig CONFIG = new ServerConfig();

    private ServerConfig() {
    }

    public static ServerConfig getConfig() {
        return CONFIG;
    }

    public String getUrl() {
        // Read on each call, so a changed setting applies to the next upload without a restart.
        return Settings2.readString("Servers", "Upload", "http://localhost/upload");
    }
}
