package feature.rss.newswire;

import java.awt.Point;

import javax.swing.JViewport;

// scrolls the table to the pending row
class ScrollToSelectedRow implements Runnable
{
	final NewswirePanel panel;

	ScrollToSelectedRow( NewswirePanel panel )
	{
		this.panel = panel;
	}

	public void run() {
		// Nothing to scroll in an empty list.
		if( NewswirePanel.getArticleContainer(panel).getArticles().size() <= 0 )
			return;

		// remember the row of the pending article if it is still listed
		if( NewswirePanel.getPendingArticle(panel) != null )
		{
			// A pending article no longer listed keeps the previous pending row.
			int row = NewswirePanel.getArticleContainer(panel).getArticles().indexOf(NewswirePanel.getPendingArticle(panel));
			if( row >= 0 )
				NewswirePanel.setPendingRow(panel, row);
		}

		// was row found?
		if( NewswirePanel.getPendingRow(panel) < 0 )
			return;

		JViewport vwp = NewswirePanel.getTableView(panel).getScrollPane().getViewport();
		int rowHeight = NewswirePanel.getTableView(panel).getTable().getRowHeight();

		// number of rows visible in the viewport
		int pages = (int)( vwp.getSize().getHeight() / rowHeight );

		// put the pending row about in the middle of the viewport
		int top = Math.max(0, NewswirePanel.getPendingRow(panel) - 1 - pages / 2);

		vwp.setViewPosition( new Point( 0, top * rowHeight ) );
	}
}
