package feature.rss.newswire;

import feature.rss.CopyrightInfo;

import java.util.Collection;
import java.util.Set;

class NullSourceType implements NewsSelection {

    public CopyrightInfo getSource() {
        return CopyrightInfo.DEFAULT;
    }

    public boolean isSelectable() {
        return true;
    }

    public boolean isEnabled() {
        return true;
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

    /**
     * Unlike the all-sources and disabled selections, this one falls back to DEFAULT instead of
     * UNRESOLVED.
     */
    public NewsSelection getFallback() {
        return NewsSelection.DEFAULT;
    }

    public boolean isNone() {
        return false;
    }

    public boolean supports(final SourceCapability[] capabilities) {
        return false;
    }

    public boolean accepts(final Collection contracts) {
        return false;
    }
}
