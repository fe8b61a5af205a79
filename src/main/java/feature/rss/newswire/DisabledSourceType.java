package feature.rss.newswire;

import feature.rss.CopyrightInfo;

import java.util.Collection;
import java.util.Set;

class DisabledSourceType implements NewsSelection {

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
        return "";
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
     * Unlike the all-sources selection, this rejects every capability array and, in accepts, every
     * contract collection.
     */
    public boolean supports(final SourceCapability[] capabilities) {
        return false;
    }

    public boolean accepts(final Collection contracts) {
        return false;
    }
}
