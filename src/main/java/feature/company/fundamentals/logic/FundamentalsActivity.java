package feature.company.fundamentals.logic;

import jcolumn.Layout;

import belvalio.FundamentalsContent;
import belvalio.IContentProvider;

import trader.common.activity.ActivityController;
import trader.common.activity.ActivityHost;
import trader.common.activity.ActivityView;

/**
 * The activity section of a fundamentals tab: its view is saved with the content the tab was
 * opened from.
 */
public class FundamentalsActivity extends ActivityController {

	public FundamentalsActivity(ActivityHost host) {
		super(host);
	}

	/**
	 * The owner is read once, so the view keeps the content the tab had when the view was made.
	 */
	public ActivityView createView(FundamentalsTab tab, Layout layout) {
		final FundamentalsContent content = tab.getContext().getOwner();
		// The cast gives the lambda a target type, which picks the IContentProvider overload of
		// createView.
		return createView((IContentProvider) () -> content, layout);
	}
}
