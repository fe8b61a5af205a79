package jclient;

/**
 * Returned by {@link SessionPreferences#getRssSettings()}.
 */
public class RssSettings {

    private belvalio.ArLinkPattern linkPatterns = new belvalio.ArLinkPattern();
    private boolean enabled;

    public belvalio.ArLinkPattern getLinkPatterns() {
        return linkPatterns;
    }

    public void setLinkPatterns(belvalio.ArLinkPattern linkPatterns) {
        this.linkPatterns = linkPatterns;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
