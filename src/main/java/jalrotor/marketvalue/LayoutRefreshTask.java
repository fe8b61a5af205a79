/*
 * Makes a list of market value table columns visible, and is posted to the Swing event thread by
 * MarketValuePanel.updateHistory. It calls setColumnVisible for each column id and applies the
 * table layout once at the end, only if at least one of those calls returned true.
 */
package jalrotor.marketvalue;

import java.util.ArrayList;
import java.util.Iterator;

class LayoutRefreshTask
  implements Runnable
{
  final ArrayList columnIds;
  final MarketValuePanel owner;

  LayoutRefreshTask(MarketValuePanel panel, ArrayList list)
  {
    this.owner = panel;
    this.columnIds = list;
  }

  public void run()
  {
		boolean needRefresh = false;
    Iterator iterator = columnIds.iterator();
		for (int columnId = -1;iterator.hasNext();)
		{
      columnId = ((Integer)iterator.next()).intValue();
      if(!MarketValueColumn.flag)
      {
				boolean allColVisible = MarketValuePanel.getMarketTable( owner).getTableLayout().setColumnVisible(columnId, true);
				if (allColVisible)
					needRefresh = true;
			}
      if(MarketValueColumn.flag)
				break;
		}

  
    if (needRefresh)
      MarketValuePanel.getMarketTable( owner).getTableLayout().apply();
  }
}
