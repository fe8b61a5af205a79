/*
 * Finds a table column in the active page and highlights its header. locate looks the column up in
 * the layout's primary or secondary column list. When the column is there, it highlights the
 * header area computed by getHeaderBounds. Otherwise it asks the column editor to add the column,
 * and whatever follows is left to an InverseFormat holding this locator, the table and the
 * callback. The static helpers give other classes in this package access to the locator's private
 * state and its highlight step.
 */
package feature.search.local.locator;

import java.awt.Rectangle;

import javax.swing.table.JTableHeader;

import jclient.CustomTable;
import jclient.TableView;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.HeaderType;
import jtable.layout.LayoutScope;

import jutils.StringUtils;

import feature.search.SearchCallback;
import feature.search.animation.Animations;

import trader.common.data.table.TableSource;

/**
 *  表格列定位器
 */
public class ColumnLocator extends SearchLocatorBase {
    /**
     * Index searched for in the layout's primary or secondary column list, as chosen by
     * primaryLayout.
     */
    private final int columnIndex;
    /**
     * Also picks which half of a two-level header getHeaderBounds returns: the top half for
     * primary, the bottom half for secondary.
     */
    private final boolean primaryLayout;

    public ColumnLocator(int index, boolean isPrimary) {
        this.columnIndex = index;
        this.primaryLayout = isPrimary;
    }

    @Override
    public void locate(SearchCallback callback) {
        TableView table = client().pages().activeTable();
        if(table != null && table.getTable() != null) {
            Layout layout = table.getLayout();
            // A negative result means the column is not in the chosen list, so the column is added
            // instead of highlighted.
            int index = findColumnIndex(layout);
            if(index >= 0) {
                highlightHeader(callback, table, index);
                return;
            }
            locateInTable(callback, table);
            return;
        }

        // Reached only when there is no active table view or it has no table component.
        callback.onFailure("Not found");
    }

    private void locateInTable(SearchCallback callback, TableView table) {
        client().mainView().columnEditor().addColumn(LayoutScope.TABLE, (TableSource) table.getDataSource(),
                new InverseFormat(this, table, callback));
    }

    public int findColumnIndex(Layout layout) {
        // locate treats any negative result as absent from the chosen list.
        return primaryLayout ? layout.primaryColumns().indexOf(columnIndex) : layout.secondaryColumns().indexOf(columnIndex);
    }

    /** The header bounds of the column in the table of the panel. */
    public Rectangle getHeaderBounds(jclient.TablePanel panel, int tableColIndex) {
        // Wraps the panel's table in a fresh TableView so the bounds logic of the other overload
        // can be shared.
        TableView view = new TableView();
        view.setTable(panel.getTable());
        return getHeaderBounds(view, tableColIndex);
    }

    public Rectangle getHeaderBounds(TableView table, int tableColIndex) {
        CustomTable customTable = table.getTable();
        // The given index is converted from model to view order, since getCellRect works on view
        // columns after any reordering.
        int viewColIndex = customTable.convertColumnIndexToView(tableColIndex);

        // 获取表头的位置
        JTableHeader header = customTable.getTableHeader();
        // Only x and width of this cell rectangle are used; y and height come from the header, so
        // row 0 serves only to find the column's horizontal extent.
        Rectangle headerRect = customTable.getCellRect(0, viewColIndex, true);

        int height = header.getSize().height;
        int y = 0;

        int x = headerRect.x;
        // This holds the column's right edge, so the returned width, width - x, equals
        // headerRect.width.
        int width = headerRect.x + headerRect.width;

        // 二级表头时只取表头的上半部分或下半部分
        if(table.getHeaderType() == HeaderType.TWO_LEVEL) {
            if(primaryLayout) {
                Column secondColumn = table.getLayout().primaryColumns().getColumn(tableColIndex);
                Column thirdColumn = table.getLayout().secondaryColumns().getColumn(tableColIndex);
                // 两级表头文字相同时, 高亮整个表头
                boolean nonStandaloneColumn = secondColumn != null && thirdColumn != null
                        && StringUtils.equals(secondColumn.getHeaderText(), thirdColumn.getHeaderText());

                if(!nonStandaloneColumn) {
                    // Example: a header 40 pixels high gives y 0 and height 20 here, while equal
                    // header texts on both levels keep the full 40.
                    height = height / 2;
                }
            } else {
                // 二级表头
                y = height / 2;
                height = height / 2;
            }
        }

        // Scrolling happens before the rectangle is built and only for scrollable layouts; the
        // returned rectangle is in header coordinates, with y measured from the header's top.
        if(table.getLayout().isScrollable()) {
            // Scroll the table to make the column visible
            customTable.scrollRectToVisible(headerRect);
        }

        return new Rectangle(x, y, width - x, height);
    }

    private void highlightHeader(SearchCallback callback, TableView table, int tableColIndex) {
        CustomTable customTable = table.getTable();
        customTable.convertColumnIndexToView(tableColIndex);
        JTableHeader header = customTable.getTableHeader();
        // The callback is advanced before the highlight animation starts, not when it ends.
        callback.advance(1);
        Animations.highlight(header, getHeaderBounds(table, tableColIndex), animationFor(callback));
    }

    /**
     * Package-level accessors to private state, used together with the static highlight method by
     * other classes in this package.
     */
    static boolean isPrimary(ColumnLocator locator) {
        return locator.primaryLayout;
    }

    static int columnIndexOf(ColumnLocator locator) {
        return locator.columnIndex;
    }

    static void highlight(ColumnLocator locator, SearchCallback callback, TableView table, int tableColIndex) {
        locator.highlightHeader(callback, table, tableColIndex);
    }
}
