package feature.integratedticket;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.Contract2;

import belvalio.WindowConfiguration;

import pelbetec.selection.SelectionModel;

import trader.common.hotkey.HotkeyHandler;

/**
 * The integrated ticket window as the chart shown in it sees it: the contract it trades, its
 * hotkeys and selection, the saved contents, and the places the chart's panel, toolbar and
 * messages go.
 */
public abstract class TicketWindow extends JFrame {

    /** Where the ticket window belongs: the window that owns it. */
    public interface Context {
        Owner getOwner();
    }

    /** The window that owns a ticket window. */
    public interface Owner {
        JFrame getFrame();
    }

    /**
     * Gives, through its owner, the frame that owns this window.
     */
    public abstract Context getContext();

    public abstract HotkeyHandler getHotkeys();

    public abstract SelectionModel getSelectionProvider();

    /** The saved contents of the window. */
    public abstract WindowConfiguration getContentStore();

    public abstract Contract2 getContract();

    /**
     * Changes the contract the window trades; the chart reads it back with getContract.
     */
    public abstract void setContract(Contract2 contract);

    /** Puts the chart's panel in the middle of the window. */
    public abstract void addCenterPanel(JPanel panel);

    /** Shows or hides the chart's toolbar. */
    public abstract void setToolBar(boolean shown, com.ib.chart.gui.ChartToolBarManager toolBar);

    /**
     * Turns the window's menu on or off for the chart.
     */
    public abstract void setMenuEnabled(boolean enabled);

    /**
     * The chart's messages are shown in the ticket window, in the given color.
     */
    public abstract void showMessage(String message, Color color);

    /** Lays the window's split panes out again after the chart changed its size. */
    public abstract void adjustSplitLayout();
}
