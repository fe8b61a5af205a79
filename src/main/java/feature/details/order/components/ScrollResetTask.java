/*
 * Runnable that scrolls the owner ComponentListPanel's scroll pane back to the top-left corner and
 * repaints it.
 */
package feature.details.order.components;

class ScrollResetTask
	implements Runnable
{
	final ComponentListPanel owner;

	ScrollResetTask(ComponentListPanel owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		// With the counter at zero, each bar is reset only if it is above 0. Example: vertical 120
		// and horizontal 0, so only the vertical model is set to 0.
		int value = ComponentListPanel.getScrollPane(this.owner).getVerticalScrollBar().getModel().getValue();
		if (BaseOrderPanel.constructionCount == 0)
		{
			if (value > 0)
				ComponentListPanel.getScrollPane(this.owner).getVerticalScrollBar().getModel().setValue(0);
			value = ComponentListPanel.getScrollPane(this.owner).getHorizontalScrollBar().getModel().getValue();
		}
		if (value > 0)
			ComponentListPanel.getScrollPane(this.owner).getHorizontalScrollBar().getModel().setValue(0);
		this.owner.repaint();
	}
}
