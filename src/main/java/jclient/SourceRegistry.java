package jclient;

/**
 * Returned by {@link NewsModule#getSourceRegistry()}.
 */
public class SourceRegistry {

    private boolean ready;
    private boolean filteringSupported;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isFilteringSupported() {
        return filteringSupported;
    }

    public void setFilteringSupported(boolean filteringSupported) {
        this.filteringSupported = filteringSupported;
    }
}
