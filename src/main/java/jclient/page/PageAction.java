package jclient.page;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import pelbetec.selection.SelectionAction;

/**
 * An action offered on a page: it tells whether it is available now, how large its control wants
 * to be, and, where it acts on a selection, hands out that selection action.
 */
public interface PageAction extends ActionListener, Page {

    /**
     * Because it is also a Page, a page action can stand wherever a toolbar item takes a page.
     */
    boolean isAvailable();

    Dimension getPreferredSize();

    SelectionAction asSelectionAction();
}
