package feature.rss.topnews;

import java.awt.BorderLayout;
import java.awt.Color;

import trader.common.tag.ActionTags;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

import veldaren.plaf.DefaultColorsFactory;

/**
 * The top news page of a window: it is opened when a top news content, its owner, is attached
 * to the window.
 */
class ContractSelectionCallback extends TabItem {

	/**
	 * Private: pages are made only through open.
	 */
	private ContractSelectionCallback(TopNewsContent content) {
		super(content);
		setLayout(new BorderLayout());
		setName(ActionTags.TOP_NEWS.text());
	}

	/** The background of a plain top news row: the palette's list background. */
	static Color rowBackground() {
		return DefaultColorsFactory.getPalette().getListBackground();
	}

	static Color rowForeground() {
		return DefaultColorsFactory.getPalette().getListForeground();
	}

	/** A row is highlighted when its story is marked important. */
	static boolean isHighlighted(TopNewsRow row) {
		// Null-safe. Status rows have no item, so they are never highlighted.
		return row != null && row.isHighlighted();
	}

	static Color highlightForeground() {
		return DefaultColorsFactory.getPalette().getHighlightColor();
	}

	/** The background of a topic row, set off from the plain rows. */
	static Color topicBackground() {
		return DefaultColorsFactory.getPalette().altBackground();
	}

	/** Adds a top news page for the content to the window and selects it. */
	static void open(TradeWindow window, TopNewsContent content) {
		// With no window, nothing is opened and no page is made.
		if (window != null) {
			// A new page is made on each call.
			window.addTab(new ContractSelectionCallback(content));
		}
	}
}
