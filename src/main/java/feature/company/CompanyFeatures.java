package feature.company;

public class CompanyFeatures {

    private static final CompanyFeatures INSTANCE = new CompanyFeatures();

    public static CompanyFeatures getInstance() {
        return INSTANCE;
    }

    /** Whether the company data features (fundamentals) are on. */
    public boolean isEnabled() {
        // Before the app context exists, the features count as off.
        jclient.AppContext context = jclient.AppContext.getInstance();
        return context != null && context.getFeatureRegistry().isEnabled(feature.selector.TradingFeatures.fundamentals);
    }
}
