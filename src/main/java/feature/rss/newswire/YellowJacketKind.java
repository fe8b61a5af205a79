package feature.rss.newswire;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import feature.rss.NewsArticleFormatter;
import feature.rss.NewsItem;

/**
 * Shows the headline of a news row, with the hot news icon when highlighting is on.
 */
class YellowJacketKind extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass sets colors, font and selection look first; only text and icon are
		// replaced afterwards.
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Other values, or a component that is not a label, keep the default rendering.
		if (value instanceof NewsItem && c instanceof JLabel) {
			NewsItem item = (NewsItem) value;
			((JLabel) c).setText(NewsArticleFormatter.headline(item));
			NewsArticleFormatter.applyIcon(c, item);
		}
		return c;
	}
}
