package feature.rss.newswire;

import feature.rss.CopyrightInfo;

import java.util.Collection;
import java.util.Set;

class AllSourceType implements NewsSelection {

    public CopyrightInfo getSource() {
        return CopyrightInfo.DEFAULT;
    }

    public boolean isSelectable() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public String getKey() {
        return "";
    }

    public String getTitle() {
        return "ALL";
    }

    public boolean isFixed() {
        return false;
    }

    public String getParent() {
        return null;
    }

    public Set getConids() {
        return NewsSelection.ALL_CONIDS;
    }

    public NewsSelection getFallback() {
        return NewsSelection.UNRESOLVED;
    }

    public boolean isNone() {
        return false;
    }

    /**
     * Returns true for any capability array, including null or empty, because the argument is
     * never read; accepts treats contract collections the same way.
     */
    public boolean supports(final SourceCapability[] capabilities) {
        return true;
    }

    public boolean accepts(final Collection contracts) {
        return true;
    }
}
