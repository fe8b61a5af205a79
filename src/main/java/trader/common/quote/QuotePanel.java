package trader.common.quote;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import jclient.AppContext;
import jclient.Contract2;

import trader.common.HeaderPanel;

/**
 * The quote table at the top of a trading window: a header showing the window's contract and a
 * table with a row of quotes, with a popup menu on the table. The config, the input target and
 * the hotkeys are those of the window that owns the panel; a symbol typed into the row goes to the
 * input target.
 */
public class QuotePanel extends JPanel {
    private final AppContext app;
    private final Component owner;
    private final Object config;
    private final Object input;
    private final Object hotkeys;
    private final HeaderPanel header = new HeaderPanel();
    private final QuoteTableModel model = new QuoteTableModel();
    /** Its scroll pane asks for the quote rows' height, so the window's own content gets the rest. */
    private final QuoteTable table = new QuoteTable(model) {
        @Override
        public java.awt.Dimension getPreferredScrollableViewportSize() {
            // At least one row's height even with no rows: with 0 rows of 16 pixels it still asks
            // for 16.
            return new java.awt.Dimension(super.getPreferredScrollableViewportSize().width, Math.max(1, getRowCount()) * getRowHeight());
        }
    };
    private final JPopupMenu popup = new JPopupMenu();
    private JButton linkButton;

    public QuotePanel(AppContext app, Component owner, Object config, Object input, Object hotkeys) {
        super(new BorderLayout());
        this.app = app;
        this.owner = owner;
        this.config = config;
        this.input = input;
        this.hotkeys = hotkeys;
        // Only an input that is an InputAccepter receives typed symbols; any other input is kept
        // but not wired to the model.
        if (input instanceof trader.common.data.table.InputAccepter) {
            model.setInputAccepter((trader.common.data.table.InputAccepter) input);
        }
        add(header, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // Checked on both press and release, because platforms differ in which of the two is the
        // popup trigger.
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }
        });
    }

    /**
     * Uses the shared application context.
     */
    public QuotePanel(Component owner, Object config, Object input, Object hotkeys) {
        this(AppContext.getInstance(), owner, config, input, hotkeys);
    }

    private void showPopup(MouseEvent e) {
        // An empty menu is never shown, so the gesture does nothing until addMenuItems has added
        // items.
        if (e.isPopupTrigger() && popup.getComponentCount() > 0) {
            popup.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    public AppContext getApp() {
        return app;
    }

    public Component getOwner() {
        return owner;
    }

    public Object getConfig() {
        return config;
    }

    public Object getInput() {
        return input;
    }

    public Object getHotkeys() {
        return hotkeys;
    }

    public QuoteTable getTable() {
        return table;
    }

    public QuoteTable getQuoteTable() {
        return table;
    }

    /** Same as getTableModel. */
    public QuoteTableModel getModel() {
        return model;
    }

    /** The row at the index as a contract row of the table. */
    public jclient.ContractRow getRow(int index) {
        return model.getContractRow(index);
    }

    public QuoteTableModel getTableModel() {
        return model;
    }

    public HeaderPanel getHeader() {
        return header;
    }

    /** Shows the contract in the header and the quote row. */
    public void setContract(Contract2 contract) {
        header.setInstrument(contract);
        model.setContract(contract);
        if (contract != null) {
            // Cleared first so the cache holds only the current contract. A null contract leaves
            // the cache as it was.
            table.getQuoteCache().clear();
            table.getQuoteCache().add(contract);
        }
    }

    public void setSymbol(String symbol) {
        model.setSymbol(symbol);
    }

    /** Puts a button for the link action into the header. */
    public void setLinkAction(Action action) {
        // The previous button is removed first so repeated calls do not stack buttons. A null
        // action only removes, and the header then lays out again.
        if (linkButton != null) {
            header.remove(linkButton);
        }
        linkButton = action == null ? null : new JButton(action);
        if (linkButton != null) {
            header.add(linkButton, BorderLayout.EAST);
        }
        header.revalidate();
    }

    public void addMenuItems(JMenuItem[] items) {
        for (JMenuItem item : items) {
            // Items are appended, so a second call adds to the menu rather than replacing it.
            popup.add(item);
        }
    }

    public void refreshColumns() {
        // A structure change makes the table rebuild its columns from the model.
        model.fireTableStructureChanged();
    }

    public void refreshLayout() {
        revalidate();
        repaint();
    }

    /** Lets go of the contracts and the menu once the window closes. */
    public void destroy() {
        // Afterwards the popup is empty, so showPopup no longer shows a menu. The table and the
        // model themselves are left in place.
        table.getQuoteCache().clear();
        popup.removeAll();
        header.reset();
    }

    /** Shows the window's settings again. */
    public void applyConfig() {
        refreshColumns();
        revalidate();
        repaint();
    }
}
