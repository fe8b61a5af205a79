package obtator.trader.common.url;

/**
 * Facts about the environment in use.
 */
public class Configuration {
    private static final Configuration COMMON = new Configuration();

    public static Configuration getCommonConfig() {
        return COMMON;
    }

    /**
     * Reads the environment on each call, so a later UrlSettings.apply shows here.
     */
    public boolean isPaperTrading() {
        return UrlSettings.getInstance().getEnvironment() == Environment.PAPER;
    }
}
