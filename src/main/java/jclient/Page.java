package jclient;

/**
 * A page of the client as the configuration lists it, shown under its title (see
 * jclient.page.Pages for the pages by key).
 */
public interface Page {

    /** Columns that have their own tooltip. */
    enum TooltipColumn {
        /**
         * The only column listed as having its own tooltip.
         */
        PMCUSIP
    }

    /** The title the page is shown under. */
    String getTitle();
}
