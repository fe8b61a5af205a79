package belvalio;

import veldaren.JSplitPane;

/** Centers the divider if the split pane still has no valid divider location. */
class CenterDividerTask implements Runnable
{
    final JSplitPane splitPane;

	final SplitConfiguration outer;

	CenterDividerTask(SplitConfiguration outer, JSplitPane jSplitPane)
	{
		this.outer = outer;
		this.splitPane = jSplitPane;
	}

	@Override
	public void run()
    {
        // A location set by then is kept; 0.5 is a proportion, placing the divider halfway.
        if (splitPane.getDividerLocation() < 0) {
            splitPane.setDividerLocation(0.5);
        }
    }
}
