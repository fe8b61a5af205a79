package belvalio;

/**
 * What the session knows of the trading server it is connected to: its version. Until the
 * connection reports one, the server is taken to be as new as this client.
 */
public class ServerInfo {
    /**
     * The client's own version stands in until setVersion gives the server's.
     */
    private int m_version = jfix.BuildInfo.twsVersion;

    public int getVersion() {
        return m_version;
    }

    public void setVersion(int version) {
        m_version = version;
    }
}
