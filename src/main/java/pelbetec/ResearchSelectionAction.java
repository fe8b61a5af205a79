package pelbetec;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;
import trader.tab.TabItem;
import trader.tab.TabbedFrame;

/**
 * Shows the research of the products picked in the research chooser on the selected page of the
 * window the action comes from (the active window when it comes from none).
 */
public class ResearchSelectionAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Research_Selection";

    public ResearchSelectionAction() {
        super(KEY, ActionTags.RESEARCH, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // A window as source is used itself; any other component gives its window ancestor, which
        // may be null.
        Window window = source == null ? null : (source instanceof Window ? (Window) source : SwingUtilities.getWindowAncestor(source));
        // Falls back to the active frame when the source is not in a tabbed frame.
        if (!(window instanceof TabbedFrame)) {
            window = AppContext.getActiveFrame();
        }
        if (!(window instanceof TabbedFrame)) {
            return;
        }
        TabItem tab = ((TabbedFrame) window).getSelectedTab();
        if (tab != null) {
            // Runs later on the event thread; nothing happens without a selected page.
            SwingUtilities.invokeLater(new NewswireSelectionRunnable(this, tab));
        }
    }
}
