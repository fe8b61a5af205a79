package trader.permticket.header;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTable;

import jcolumn.TickerColumns;

/**
 * The header of the persistent order ticket: a table of the quote columns chosen, or a button
 * card when none of them is shown. Clicks on it open its popups.
 */
public class PermTicketHeader extends JPanel
{
    /** The ticket the header belongs to: laid out again and refreshed after column changes. */
    public interface HeaderContext
    {
        void relayout();

        void refresh();
    }

    /** A popup opened by a click on the header. */
    public interface HeaderPopup
    {
        void show(MouseEvent event);
    }

    /** Told once the header's layout has been validated. */
    public interface ResolveTarget
    {
        void resolve();
    }

    /** The table of the header; its columns follow the header's column set. */
    public static class HeaderTable extends JTable
    {
        /**
         * False after any change of columns and true only after validateLayout, so needsValidation
         * tells whether a layout pass is still due.
         */
        private boolean layoutValid;
        /**
         * Starts at the defaults, so getColumns never returns null unless null is set.
         */
        private TickerColumns columns = TickerColumns.DEFAULTS;

        void setColumns(TickerColumns columns)
        {
            this.columns = columns;
            layoutValid = false;
        }

        /** Takes the header's column set again; the layout is then out of date. */
        public void reloadColumns()
        {
            layoutValid = false;
        }

        /** Rebuilds the table's columns from its model. */
        public void updateColumns()
        {
            // Rebuilds the columns from the model, which makes the previous layout out of date.
            createDefaultColumnsFromModel();
            layoutValid = false;
        }

        public boolean needsValidation()
        {
            return !layoutValid;
        }

        public void validateLayout()
        {
            // The layout runs before the flag is set, so needsValidation stays true if doLayout
            // throws.
            doLayout();
            layoutValid = true;
        }

        TickerColumns getColumnSet()
        {
            return columns;
        }
    }

    private final HeaderContext context;
    private final HeaderTable table = new HeaderTable();
    private final CardLayout cardLayout = new CardLayout();
    private final JPanel cardPanel = new JPanel(cardLayout);
    private HeaderPopup primaryPopup;
    private HeaderPopup secondaryPopup;
    private ResolveTarget resolveTarget;

    public PermTicketHeader(HeaderContext context, JPanel buttonCard)
    {
        super(new BorderLayout());
        this.context = context;
        // Not opaque, so the ticket's background shows through the header.
        setOpaque(false);
        cardPanel.setOpaque(false);
        cardPanel.add(table, "table");
        // Null is replaced by an empty panel, so a "button" card always exists to switch to.
        cardPanel.add(buttonCard != null ? buttonCard : new JPanel(), "button");
        add(cardPanel, BorderLayout.CENTER);
        PopupMouseListener popupListener = new PopupMouseListener(this);
        // Listens on the table as well: Swing sends a press over the table to the table, not to
        // this panel.
        addMouseListener(popupListener);
        table.addMouseListener(popupListener);
    }

    public TickerColumns getColumns()
    {
        return table.getColumnSet();
    }

    public void setColumns(TickerColumns columns)
    {
        table.setColumns(columns);
    }

    public void setPrimaryPopup(HeaderPopup popup)
    {
        this.primaryPopup = popup;
    }

    public void setSecondaryPopup(HeaderPopup popup)
    {
        this.secondaryPopup = popup;
    }

    public void setResolveTarget(ResolveTarget target)
    {
        this.resolveTarget = target;
    }

    /** Validates the table's layout later on the event thread, if it needs it. */
    public void scheduleLayout()
    {
        javax.swing.SwingUtilities.invokeLater(new LayoutRefresher(this));
    }

    /**
     * Static accessors give other classes of the package access to the header's parts.
     */
    static HeaderTable getTable(PermTicketHeader header)
    {
        return header.table;
    }

    static HeaderContext getContext(PermTicketHeader header)
    {
        return header.context;
    }

    static CardLayout getCardLayout(PermTicketHeader header)
    {
        return header.cardLayout;
    }

    static JPanel getCardPanel(PermTicketHeader header)
    {
        return header.cardPanel;
    }

    static ResolveTarget getResolveTarget(PermTicketHeader header)
    {
        return header.resolveTarget;
    }

    static HeaderPopup getPrimaryPopup(PermTicketHeader header)
    {
        return header.primaryPopup;
    }

    static HeaderPopup getSecondaryPopup(PermTicketHeader header)
    {
        return header.secondaryPopup;
    }
}
