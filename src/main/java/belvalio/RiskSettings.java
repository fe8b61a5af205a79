package belvalio;

/**
 * The risk settings of a session: the risk cache mode and whether Check Risk caches
 * automatically.
 */
public class RiskSettings {

    /**
     * Zero until set.
     */
    private int cacheMode;
    /**
     * Starts at AUTO_OFF, so Check Risk does not cache automatically until this is changed.
     */
    private IACheckRiskCacheType checkRiskCacheType = IACheckRiskCacheType.AUTO_OFF;

    public int getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public IACheckRiskCacheType getCheckRiskCacheType() {
        return checkRiskCacheType;
    }

    public void setCheckRiskCacheType(IACheckRiskCacheType checkRiskCacheType) {
        this.checkRiskCacheType = checkRiskCacheType;
    }
}
