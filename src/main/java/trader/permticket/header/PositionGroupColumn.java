/*
 * Renders the position header cell from the single sub-column 14, wrapped into the aggregate
 * renderer with a small border, and sets that cell's background itself. While the rendered content
 * is wider than the column, each render posts a RepaintTask to the event thread. It stops once the
 * preferred width has stayed the same for EXPANSION_LIMIT renders, and lastWidth and stableCount
 * carry that count from one render to the next. findColumnAt reports sub-column 14 only over the
 * text renderer, and handleClick sends it to the table's hotkey dispatcher.
 */
package trader.permticket.header;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.ColumnCategory;
import jcolumn.quotedetails.PricesGroupColumn;

import pelbetec.HotkeyMouseEvent;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TextRenderer;

import veldaren.table.sparse.AggregateCellRenderer;
import veldaren.table.sparse.HoverColumn;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModelBase;

import jutils.Colors;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.permticket.embed.PermTicketColors;

public class PositionGroupColumn extends PricesGroupColumn implements HoverColumn
{

    // ------------------------------------------------------------------------
    // CONSTANTS
    // ------------------------------------------------------------------------

    private static final Border cellBorder = BorderFactory.createEmptyBorder(0, 0, 1, 2);

    private static final int EXPANSION_LIMIT = 5;

    // ------------------------------------------------------------------------
    // FIELDS
    // ------------------------------------------------------------------------

    // Runnable posted to the event thread while the component is wider than the column
    private transient Runnable repaintTask;

    // Last known width.
    private transient int lastWidth;

    // Number of renders in a row at the same expanded width.
    // Once it reaches EXPANSION_LIMIT, no more repaints are posted.
    private transient int stableCount;

    // ------------------------------------------------------------------------
    // METHODS
    // ------------------------------------------------------------------------

    public int getPreferredWidth()
    {
        return 100;
    }

    @Override
    public ActionTag getActionTag()
    {
        return ActionTags.POSITION;
    }

    public PositionGroupColumn()
    {
        super(2020, 3, ColumnCategory.DEFAULT);

        setWidth(getPreferredWidth());
    }

    @Override
    public void initialize(AppContext context, Layout layout, int hotkeyIdx)
    {
        super.initialize(context, layout, hotkeyIdx);
        setSubColumns(new Integer[] {
            Integer.valueOf(14)
        });
        // We handle background ourselves
        ((Column) getColumns().get(0)).setBackgroundColor((Color) null);

        AggregateCellRenderer agg = (AggregateCellRenderer) getRenderer(null);
        agg.setStackLayout(2);
        agg.enableUpperCase();
        agg.setLabelColor(Colors.LABEL);
    }

    /**
     * Every row shows this column, whatever its contract or permissions.
     */
    public boolean shouldShow(ColumnRow rowObj)
    {
        return true;
    }

    @Override
    public void configureRenderer(ColumnedTableModel model, Object rowObj, Component component, boolean isSelected, boolean isFocused)
    {
        applyTag(component, ActionTags.POSITION);

        // Only the first rendered component is used, so the list must hold at least one.
        List components = renderSubColumns(model, rowObj, getColumns(), component, isSelected, isFocused);
        ((JComponent) components.get(0)).setBorder(cellBorder);
        ((AggregateCellRenderer) component).addWrappedComponent((Component) components.get(0));

        // The default background marks the hover only when the mouse is on sub-column 14 and the
        // contract allows hover. In every other case the ticket background is set. rowObj is cast
        // to ColumnRow only in this branch.
        if (getHoverIndex() == 14)
        {
            ColumnRow row = (ColumnRow) rowObj;
            Contract2 contract = row.getContract();
            if (Contract2.isHoverDisabled(contract))
            {
                ((Component) components.get(0)).setBackground(PermTicketColors.BACKGROUND);
            }
            else
            {
                applyDefaultBackground((Component) components.get(0));
            }
        }
        else
        {
            ((Component) components.get(0)).setBackground(PermTicketColors.BACKGROUND);
        }

        // Width tracking needs the SparseTable, so other models stop after styling.
        if (! ((Object) model instanceof SparseTableModelBase))
        {
            return;
        }

        SparseTableModelBase sparseTableModelBase = (SparseTableModelBase) (Object) model;
        SparseTable table = (SparseTable) sparseTableModelBase.getTable();

        // Post a repaint while the component is wider than the column,
        // until its preferred width has stayed the same EXPANSION_LIMIT times.
        if (table == null)
            return;

        // Compares the whole aggregate component's preferred width with the column's current
        // width. When the content fits, lastWidth and stableCount stay as they are.
        Dimension preferredComponentSize = component.getPreferredSize();
        if (getCurrentWidth() < preferredComponentSize.width)
        {
            // Example: a column 100 wide with content 130 on every render. The first render resets
            // stableCount to 0, since lastWidth starts at 0. Later renders raise it to 1, 2, 3 and
            // 4, each posting a repaint, and the sixth reaches 5 and posts nothing. A different
            // width resets the count.
            if (lastWidth == preferredComponentSize.width)
            {
                stableCount++;
            }
            else
            {
                stableCount = 0;
            }
            lastWidth = preferredComponentSize.width;

            if (stableCount < EXPANSION_LIMIT)
            {
                // The task is created once, with the first table seen, and is reused, so later
                // posts keep that table.
                if (repaintTask == null)
                    repaintTask = new RepaintTask(this, table);
                SwingUtilities.invokeLater(repaintTask);
            }
        }
    }

    @Override
    public String getTooltip(ColumnedTableModel model, Object value, MouseEvent e)
    {
        return ActionTags.POSITION_HINT.getText();
    }

    @Override
    public void handleClick(ColumnedTableModel model, Object value, MouseEvent mouseEvent)
    {
        // A result of -1, outside the text, dispatches nothing. The model is cast to
        // SparseTableModelBase without a check.
        int numberOfTheColumn = columnAt(mouseEvent);
        if (numberOfTheColumn != -1)
        {
            SparseTableModelBase m = (SparseTableModelBase) (Object) model;
            SparseTable t = (SparseTable) m.getTable();
            t.getHotkeyDispatcher().dispatch(new HotkeyMouseEvent(mouseEvent, numberOfTheColumn));
        }
    }

    // Returns sub-column 14 when the mouse is over the text renderer, else -1.
    @Override
    protected int findColumnAt(JComponent c, MouseEvent e, Rectangle cellBounds)
    {
        // Without a TextRenderer inside the cell there is no hit target.
        JComponent label = (JComponent) SwingUiUtils.findComponent(c, TextRenderer.class);
        if (label == null)
            return -1;

        Rectangle labelBounds = label.getBounds();
        int extraX = labelBounds.x;

        // Sums container offsets up to c, which must be an ancestor of the label.
        Component parent = label.getParent();
        for (; parent != c; parent = parent.getParent())
        {
            extraX += parent.getLocation().x;
        }

        int left = cellBounds.x + extraX;
        int x = e.getPoint().x;
        // Both edges count as inside, and the vertical position is not checked.
        if (x >= left && x <= left + labelBounds.width)
        {
            return 14;
        }
        return -1;
    }

    // ------------------------------------------------------------------------
    // UTILITY
    // ------------------------------------------------------------------------

    private void applyDefaultBackground(Component c)
    {
        c.setBackground(Colors.DEFAULT_BACKGROUND);
    }

}
