package feature.rss.topnews;

import java.awt.BorderLayout;

import trader.common.tag.ActionTags;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * The top news page of a window: it is opened when a top news content, its owner, is attached
 * to the window.
 */
class ContractSelectionCallback extends TabItem {

	private ContractSelectionCallback(TopNewsContent content) {
		super(content);
		setLayout(new BorderLayout());
		setName(ActionTags.TOP_NEWS.text());
	}

	/** Adds a top news page for the content to the window and selects it. */
	static void open(TradeWindow window, TopNewsContent content) {
		if (window != null) {
			window.addTab(new ContractSelectionCallback(content));
		}
	}
}
