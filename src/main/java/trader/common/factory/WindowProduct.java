package trader.common.factory;

import belvalio.AbstractContent;

/**
 * A window made by a window factory, whose content is saved with the layout.
 */
public interface WindowProduct {
    /**
     * This is the content that the layout saves for this window.
     */
    AbstractContent getWindowContent();
}
