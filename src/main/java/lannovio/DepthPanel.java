package lannovio;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import belvalio.DeepBookContent;

/**
 * The bid and ask tables of a deep book window, side by side or stacked as the layout mode says.
 */
public class DepthPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** Applies a window's saved content to the panel. */
    public class ContentHandler {
        public void apply(DeepBookContent content) {
            // Null or empty content empties the tables but keeps the order size.
            if (content == null || content.isEmpty()) {
                clearDepth();
                return;
            }
            // Integer.MAX_VALUE means no quantity, so the current order size stays; the order size
            // itself starts at that value.
            if (content.getQuantity() != Integer.MAX_VALUE) {
                orderSize = content.getQuantity();
            }
        }
    }

    private final BookModel depthModel;
    private final DeepBookController controller;
    private final DeepBookFrame frame;
    private final BookDepthSource source;
    private final DepthTable bidTable = new DepthTable();
    private final DepthTable askTable = new DepthTable();
    private final ContentHandler contentHandler = new ContentHandler();
    private JTable quoteTable;
    private ListSelectionListener quoteSelectionListener;
    /**
     * Starts at -1 so the constructor's setLayoutMode(0) is not skipped by the equal-mode check.
     */
    private int layoutMode = -1;
    private int orderSize = Integer.MAX_VALUE;
    private boolean readOnly;

    public DepthPanel(BookModel depthModel, DeepBookController controller, DeepBookFrame frame, BookDepthSource source) {
        this.depthModel = depthModel;
        this.controller = controller;
        this.frame = frame;
        this.source = source;
        setLayoutMode(0);
    }

    public BookModel getDepthModel() {
        return depthModel;
    }

    public DeepBookController getController() {
        return controller;
    }

    public DepthTable getBidTable() {
        return bidTable;
    }

    public DepthTable getAskTable() {
        return askTable;
    }

    public ContentHandler getContentHandler() {
        return contentHandler;
    }

    public int getOrderSize() {
        return orderSize;
    }

    /** A selection in the quote table clears the depth tables' selection, so one table leads. */
    public void linkQuoteTable(JTable table) {
        // The old quote table loses the listener, so only the linked table clears the depth
        // selection.
        if (quoteTable != null && quoteSelectionListener != null) {
            quoteTable.getSelectionModel().removeListSelectionListener(quoteSelectionListener);
        }
        quoteTable = table;
        quoteSelectionListener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Only a finished selection change clears the tables, not each step of a drag.
                if (!e.getValueIsAdjusting()) {
                    bidTable.clearSelection();
                    askTable.clearSelection();
                }
            }
        };
        table.getSelectionModel().addListSelectionListener(quoteSelectionListener);
    }

    public void setDepth(BookDepthSource.Depth depth) {
        bidTable.setEntries(depth.getBids());
        askTable.setEntries(depth.getAsks());
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** Empties the tables and the source, for a new contract, whose depth the source then follows. */
    public void resetDepth() {
        // The source is emptied before it follows the new contract, so the old contract's levels
        // never show under the new one; its setDepth also empties this window's tables.
        source.setDepth(BookDepthSource.Depth.EMPTY);
        source.follow(DeepBookFrame.accountOf(frame));
    }

    public void clearDepth() {
        bidTable.clear();
        askTable.clear();
    }

    /** 0 puts the tables side by side, any other mode stacks them. */
    public void setLayoutMode(int mode) {
        // The same mode does nothing, so the scroll panes are not rebuilt needlessly.
        if (mode == layoutMode) {
            return;
        }
        layoutMode = mode;
        // Each change makes new scroll panes, so the old ones must go first.
        removeAll();
        setLayout(mode == 0 ? new GridLayout(1, 2) : new GridLayout(2, 1));
        add(new JScrollPane(bidTable));
        add(new JScrollPane(askTable));
        revalidate();
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setBackgroundColor(Color color) {
        setBackground(color);
        bidTable.setBackgroundColor(color);
        askTable.setBackgroundColor(color);
    }

    public void setTableFont(Font font) {
        bidTable.setFont(font);
        askTable.setFont(font);
    }

    public void destroy() {
        if (quoteTable != null && quoteSelectionListener != null) {
            quoteTable.getSelectionModel().removeListSelectionListener(quoteSelectionListener);
        }
        quoteTable = null;
        // Ends the depth subscription; a later book for it is dropped by the source.
        source.follow(null);
        clearDepth();
        removeAll();
    }
}
