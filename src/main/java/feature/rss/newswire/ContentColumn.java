/*
 * Wide, header-less column that draws news content with one shared YellowJacketKind renderer and
 * passes clicks to the clicked news item. The generic renderer and click entry points cast the
 * model and key and delegate to the newswire-typed overloads.
 */
package feature.rss.newswire;

import feature.rss.NewsItem;
import feature.rss.IEventEntry;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jtable.basic.ColumnedTableModel;

public class ContentColumn extends AbstractNewswireColumn {

    private static final TableCellRenderer renderer = new YellowJacketKind();
    private static final int contentWidth = 900;

    public String getHeaderText() {
        return null;
    }

    @Override
    public int getPreferredWidth() {
        return contentWidth;
    }

    @Override
    public String getText(NewsItem val) {
        return null;
    }

    public TableCellRenderer getRenderer(NewswireTable table) {
        return renderer;
    }

    public String handleClick(NewswireTable table, NewsItem rowData, MouseEvent ev) {
        // Blocked or locked items ignore clicks. Any other item gets the mouse event tagged with
        // the content column. Every path returns null.
        if (rowData.isBlocked()) {
            return null;
        }
        if (rowData.isLocked()) {
            return null;
        }
        rowData.handleMouse(ev, table, IEventEntry.Column.CONTENT);
        return null;
    }

    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel table) {
        return getRenderer((NewswireTable) table);
    }

    @Override
    public void onClick(ColumnedTableModel table, Object key, MouseEvent ev) {
        handleClick((NewswireTable) table, (NewsItem) key, ev);
    }
}
