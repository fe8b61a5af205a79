package jclient;

/**
 * Returned by {@link AppContext#getLogConfig()}.
 */
public class LogConfig {

    /**
     * Both levels start at 0 until set.
     */
    private int logLevelOverride;
    private int logLevel;

    public int getLogLevelOverride() {
        return logLevelOverride;
    }

    public void setLogLevelOverride(int logLevelOverride) {
        this.logLevelOverride = logLevelOverride;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
