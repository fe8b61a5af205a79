/*
 * Base for newswire table columns that adjusts a cell's renderer component for each row. The
 * generic prepareRenderer casts the model and key and passes them to prepareRendererFor, which
 * subclasses may override and call back into. A label showing the table's selected item gets a
 * contrast-boosted background. A scheduled item gets a condensed font whether or not its component
 * is a label.
 */
package feature.rss.newswire;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import feature.rss.NewsItem;

import jtable.basic.ColumnedTableModel;
import jtable.basic.NonEditableColumn;

import trader.common.SwingUiUtils;

import obtator.jutils.ColorUtils;

abstract class AbstractNewswireColumn extends NonEditableColumn {


    public abstract String getText(NewsItem frame);


    public void prepareRendererFor(NewswireTable table, NewsItem key, Component comp, boolean sel, boolean foc) {
        boolean setFont = comp instanceof JLabel;
        if (setFont) {
            JLabel label = (JLabel) comp;
            // This is an identity comparison, so only the exact item object the table reports as
            // selected is highlighted.
            if (table.getSelectedItem()==key) {
                label.setBackground( adjustColor( label.getBackground()));
            }
        }
        // The flag is reused here, and the font change no longer depends on the component being a
        // JLabel.
        setFont = table.isScheduled( key);
        if (setFont) {
            comp.setFont( SwingUiUtils.condensedFont( comp.getFont()) );
        }
    }


    static Color adjustColor(Color color) {
        return ColorUtils.boostContrast( color);
    }


    @Override
    public void prepareRenderer(ColumnedTableModel table, Object key, Component comp, boolean sel, boolean foc) {
        prepareRendererFor((NewswireTable) table, (NewsItem) key, comp, sel, foc);
    }
}
