package feature.company.fundamentals.ui;

import java.awt.Component;

import javax.swing.JScrollPane;

import trader.common.AttachedToolBar;

/**
 * The page a similar-products panel sits on: the panel clears its status before a scan and puts
 * its results button on the page's toolbar; the page's text scrolls in its scroll pane.
 */
interface LegRenderer {
    /**
     * Called before a scan starts, so old status does not stay beside new results.
     */
    void clear();

    AttachedToolBar getToolbar();

    JScrollPane getScrollPane();

    Component getDescriptionPane();

    /**
     * Both static helpers only forward to the page's own methods.
     */
    static JScrollPane getScrollPane(LegRenderer page) {
        return page.getScrollPane();
    }

    /** @return the text the scroll pane shows */
    static Component getContent(LegRenderer page) {
        return page.getDescriptionPane();
    }
}
