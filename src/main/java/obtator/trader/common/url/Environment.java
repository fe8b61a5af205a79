package obtator.trader.common.url;

/**
 * The kind of trading environment the application connects to.
 */
public enum Environment {
    /**
     * UrlSettings.apply matches these names after upper-casing, so renaming one changes the
     * accepted settings.
     */
    PRODUCTION, PAPER, DEMO, STAGING
}
