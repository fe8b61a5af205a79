/*
 * Analytics column that shows a contract's time value to four decimals, with an HTML tooltip table
 * built from the contract's time-value table.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import jclient.ColumnRow;
import jclient.AppContext;
import jclient.Contract2;
import jclient.TopView;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import jutils.TooltipTracker;

import trader.common.tag.ActionTags;

public class TimeValueColumn extends TickerColumn
{
  public TimeValueColumn()
  {
    super(905, 1405, ColumnCategory.ANALYTICS);
    setPrecision(4);
  }

  @Override
  public void initColumn(AppContext m, Layout ref, int pos)
  {
    super.initColumn(m, ref, 905);
    setHeader(ActionTags.TIME_VALUE.getLabel());
    setToolTip(Language.get("Time_value_tip"));
  }

  @Override
  public Object getValue(ColumnRow row) {
    TopView etv = row.getTopView();
    // No value is shown while the row has no data for its top view.
    if (!row.hasData(etv)) {
      return null;
    }

    return row.getContract().getTimeValue();
  }

  @Override
  public String getToolTipText(ColumnedTableModel tm, Object value, MouseEvent event) {
    // Clears any tracked tooltip instead of tracking this one.
    TooltipTracker.INSTANCE.clear();
    if (!(value instanceof ColumnRow)) {
      return null;
    }
    ColumnRow cr = (ColumnRow)value;
    Contract2 es = cr.getContract();
    if (es == null) {
      return null;
    }

    // The format holds one header row and three value rows of four cells each, so the array must
    // supply at least sixteen strings, the first four being the headers. String.format throws when
    // fewer are given and ignores any extras.
    String[] patterns = es.getTimeValueTable();
    if (patterns != null) {
      String headerTr = "<tr align=\"right\"> <th>%s</th> <th>%s</th> <th>%s</th> <th>%s</th> </tr>";
      String valueTr = "<tr align=\"right\"> <td>%s</td> <td>%s</td> <td>%s</td> <td>%s</td> </tr>";
      return String.format("<html><table>" + headerTr + valueTr + valueTr + valueTr + "</table></html>", patterns);
    }

    return null;
  }
}
