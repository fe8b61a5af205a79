package trader.tab;

import jclient.PageModel;

/**
 * A window that holds pages and can bring one of them forward.
 */
public interface PageContainer {

    /**
     * Brings the window in front of the others.
     */
    void toFront();

    /** Selects the page of the model. */
    void select(PageModel page);
}
