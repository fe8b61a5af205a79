/*
 * A portfolio table text row whose text spans from the first ticker or news column to the column
 * before the first P&L or value column. onAdded gathers the data sources of the rows beneath it up
 * to the next such row. The row subscribes to those sources while the table is active and calls
 * controlRefresh on any update from them. Rendering forces the row's own colors and bottom
 * alignment. The tooltip shows the whole text when it is too wide for the span.
 */
package veldaren.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jclient.ChangeListener2;
import jclient.ColumnRow;
import jclient.DataSource;
import jclient.DataUpdate;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.DividendsColumn;
import jcolumn.PAndLColumn;
import jcolumn.PriceTextRenderer;
import jcolumn.RealizedPAndLColumn;
import jcolumn.SharedTickerColumn;
import jcolumn.UnrPnLColumn;
import jcolumn.news.AbstractNewsColumn;
import jcolumn.portfolio.DLVColumn;
import jcolumn.portfolio.PositionValueColumn;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.jtsrow.TableContext;
import jtable.row.AbstractTableRow;

import trader.common.SwingUiUtils;

public class PortfolioTextCell extends StyledTextCell implements ChangeListener2 {

    /**
     * Data sources of the rows this one covers; onActivate and onDeactivate walk it to subscribe
     * and unsubscribe.
     */
    private HashSet listeners = new HashSet<>();

    public PortfolioTextCell(AbstractTableRow row, int idx, String name, Color color) {
        super(row, idx, name, color);
    }


    // Index of the first ticker or news column.
    @Override
    public int getSortKey(ColumnedTableModel tableModel) {
        // Also returned when no column qualifies, so a missing ticker column looks the same as one
        // at index 0.
        int group = 0;
        Columns columns = getColumnModel().getColumns();
        for (int i = 0; i < columns.size(); i++)
            if (isTickerOrNews((IColumn)columns.get(i)))
                    return i;

        return group;
    }


    // Column just before the first P&L or value column, else the last column.
    @Override
    public int findColumn(JTable table, Point point, int start) {
        Columns cols = getColumnModel().getColumns();
        for (int i = 0; i < cols.size(); i++) {
            Column col = (Column)cols.get(i);
            // Example: a P&L column at index 3 ends the span at 2; one at index 0 yields -1. With
            // none, 6 columns give 5.
            if (((col instanceof PAndLColumn))||
                ((col instanceof DLVColumn))
                || ((col instanceof PositionValueColumn))||
                ((col instanceof RealizedPAndLColumn))||
                ((col instanceof UnrPnLColumn))
                || ((col instanceof DividendsColumn)))
                return (i - 1);
        }
        return (cols.size() - 1);
    }

    private static boolean isTickerOrNews(IColumn col) {
        if (!(col instanceof SharedTickerColumn))
            if (!(col instanceof AbstractNewsColumn))
                return false;
        return true;
    }


    @Override
    public void renderCell(TableContext rowData, IColumn column, Component component, boolean selected, boolean focused)
    {
        if (component instanceof JLabel) {
            ((JLabel)component).setVerticalAlignment(SwingConstants.BOTTOM);

            if (column != null)
                column.renderCell(rowData, this, component, selected, focused);

            if (component instanceof PriceTextRenderer) ((PriceTextRenderer)component).cancelTickDot();
        }

        // Runs for non-label components as well, so every cell takes this row's colors, overriding
        // what the column set.
        component.setForeground(getForeground());
        component.setBackground(getBackground());
    }



    @Override
    public boolean isResizableRow() { return false; }


    @Override
    public boolean isHoverable() { return false; }


    @Override
    public void onActivate() {
        // Re-registers every collected source with the same 100 that addListener passes.
        for (DataSource source : (HashSet<DataSource>) listeners)
            source.addListener(this, 100);
    }


    @Override
    public void onDeactivate() {
        for (DataSource source : (HashSet<DataSource>) listeners)
            source.removeListener(this);
    }


    /**
     * Subscribes at once, whatever the table's state, and records the source so deactivation can
     * drop it later.
     */
    public void addListener(DataSource entry) {
        entry.addListener(this, 100);
        listeners.add(entry);

        controlRefresh();
    }

    public void removeListener(DataSource entry) {
        entry.removeListener(this);
        listeners.remove(entry);

        controlRefresh();
    }


    /**
     * The update itself is not inspected; any change from a watched source just triggers a
     * refresh.
     */
    public void onRefresh(DataUpdate item) {
        controlRefresh();
    }

    @Override
    public void reset(int idx) {
        // Unsubscribing must come before the clear: once the set is emptied, the old sources can
        // no longer be reached to remove this row.
        onDeactivate();
        listeners.clear();
        super.reset(idx);
    }

    // Collects the data sources of the rows below, up to the next portfolio text row.
    public void onAdded() {
        // Drops the previous subscriptions first, since the rows below may have changed since the
        // last call.
        onDeactivate();
        listeners.clear();


        int pos = getOwnerTable().indexOfRow(this);
        if (pos != -1)
          for (int i = pos + 1; i < getOwnerTable().getRowCount(); i++) {
            ColumnRow item = getOwnerTable().getRowAt(i);
            if (item instanceof PortfolioTextCell)
              break;
            // A row that is missing from the table (index -1) collects nothing. Rows without a
            // record or not subscribed add nothing, and duplicate sources collapse in the set.
            if ((item.getRecord() != null) && (item.isSubscribed()))
              listeners.add(item.getRecord().getDataSource());
          }

        // Subscribes only while the owning table is active; otherwise the sources stay collected
        // until onActivate runs.
        if ((this.getOwnerTable().isActive()))
            onActivate();
    }


    // Shows the full text when it does not fit into the spanned cells.
    @Override
    public String getTooltipText(TableContext rowData, IColumn column, MouseEvent event)
    {

           if (!isTickerOrNews(column)) return null;

           // The overrides ignore their arguments, so nulls are fine here; the results are the
           // first and last column of the span.
           int ticker = getSortKey(null);
           int span   = findColumn(null,null,0);

           Component c = event.getComponent();
           if (!(c instanceof JTable)) return null;
           if (! (c.getGraphics()instanceof Graphics2D)) return null;

           final JTable       th = (JTable)c;
           final FontRenderContext frc = ((Graphics2D)c.getGraphics()).getFontRenderContext();
           if (frc != null) {
               final Font                f  = SwingUiUtils.boldFont(getCellStyle().getFont());
               final Rectangle2D         r2d= f.getStringBounds(getText(),frc);
               Rectangle                 r  = new Rectangle();

               SpanTableUI.sizeSpanRect(false, r, ticker, ticker, span, null, th);

               // Bold text width plus 9 pixels is tested against the span width: text 120 wide
               // needs 129, so a 125-pixel span shows the tooltip.
               if (r2d.getWidth()+9 > r.width)
                   return getText();
          }

        return null;
    }
}
