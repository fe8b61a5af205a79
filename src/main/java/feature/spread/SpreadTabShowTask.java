/*
 * Adds a spread tab's panel to its window under the given id. With altFlow off, it then shows the
 * window, asks the spread for data, and focuses the panel if the window is visible and the content
 * wants focus on open. With altFlow on, it focuses only an already visible window.
 */
package feature.spread;

import trader.tab.AttributeValue;

class SpreadTabShowTask
    implements Runnable
{

    SpreadTabShowTask(SpreadTab tab, AttributeValue i)
    {
        owner = tab;
        tabId = i;
    }

    public void run()
    {
        boolean flag = SpreadBase.altFlow;
        SpreadTab.tabof(owner).addPanel(SpreadTab.getGuiOf(owner), tabId);
        boolean bvs = SpreadTab.tabof(owner).isVisible();
        if (!flag)
        {
            if (!bvs)
                SpreadTab.tabof(owner).setVisible(true);
            SpreadTab.getOwner(owner).requestData();
            bvs = SpreadTab.tabof(owner).isVisible();
            if (!bvs)
                return;
            bvs = owner.getContent().isFocusOnOpen();
        }
        if (!bvs)
            return;
        SpreadTab.getGuiOf(owner).requestInitialFocus();
    }

    final SpreadTab owner;
    final AttributeValue tabId;
}
