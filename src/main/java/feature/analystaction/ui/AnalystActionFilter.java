package feature.analystaction.ui;

import feature.analystaction.data.xml.AnalystActionItem;

/**
 * Chooses the analyst actions a list shows.
 */
public interface AnalystActionFilter {

    /** Shows every action. */
    AnalystActionFilter ALL = item -> true;

    /**
     * True keeps the item in the list.
     */
    boolean accepts(AnalystActionItem item);
}
