package feature.configure.panels.custom;

import belvalio.NewswirePageContent;

/** Tells whether a newswire page has been given what to show. */
public final class PanelConfigurer {

    private PanelConfigurer() {
    }

    /** A page is configured once it follows the portfolio or has contracts or symbols of its own. */
    public static boolean isConfigured(NewswirePageContent content) {
        // Any one of these is enough; a page with none of them is not configured.
        return content.isPortfolioBased()
            || !content.getConids().isEmpty()
            || !content.getConidSet().isEmpty()
            || !content.getTickers().isEmpty()
            || !content.getCustomContracts().isEmpty();
    }
}
