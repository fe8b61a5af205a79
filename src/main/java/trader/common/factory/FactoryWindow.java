package trader.common.factory;

import java.awt.Dimension;

import belvalio.AbstractContent;

/**
 * A window that the window factory makes and restores: it opens at its default size and saves
 * its content.
 */
public interface FactoryWindow {

    Dimension getDefaultSize();

    /**
     * This is the content that is saved with the window's layout.
     */
    AbstractContent getContent();
}
