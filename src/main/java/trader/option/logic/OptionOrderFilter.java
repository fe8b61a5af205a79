/*
 * Decides which orders an option view shows. It adds checks to OrderFilter's accepts against the
 * environment's underlyings, the contracts of an optional table model, and the contracts tracked
 * by the option data. The constructor registers a data listener on the option data, and
 * setTableModel registers a table listener. destroy removes both listeners, so it should be called
 * when the filter is dropped. The listener and refresh objects are built with this filter, and
 * refreshTaskOf hands out the refresh runnable.
 */
package trader.option.logic;

import norrivio.attribs.TradingToolId;

import javax.swing.event.TableModelListener;

import jclient.Instrument2;
import jclient.Order;

import jalrorio.ComboLeg;

import trader.common.order.OrderFilter;
import trader.common.quote.DebuggableComponent;
import trader.option.OptionEnvironment;
import trader.option.data.OptionData;
import trader.option.data.OptionDataListener;

import obtator.trader.common.ConditionComponent;

public class OptionOrderFilter extends OrderFilter implements ConditionComponent{
  private final OptionEnvironment environment;
  private final OptionData optionData;
  /**
   * Null until setTableModel is called; while it is null, isInTableModel lets every order pass
   * that check.
   */
  private DebuggableComponent tableModel;

  private final Runnable refreshTask = new LayoutContext(this);

  private final OptionDataListener dataListener = new HistoryRequest(this);

  private final TableModelListener tableListener = new QuoteRequest(this);

  public OptionOrderFilter(OptionEnvironment environment) {
    this.environment = environment;
    optionData = environment.getOptionData();
    optionData.addListener(dataListener);
  }

  public void setTableModel(DebuggableComponent tableModel) {
    this.tableModel = tableModel;
    tableModel.addTableModelListener(tableListener);
  }

  @Override
  public boolean accepts(Order o) {
    // An order the base filter accepts directly skips all the checks below.
    if (acceptsDirectly(o))
      return true;
    if (!environment.hasUnderlying(o.getUnderlying().getSymbol()))
      return false;
    if (o.isHidden())
      return false;
    // the instrument must be in the table model or have a tracked contract
    if (!isInTableModel(o) && !anyLegMatches(o.getInstrument()))
      return false;
    // With unrestricted settings the option-tool check is skipped.
    if (environment.getSettings().isUnrestricted())
      return true;
    if (!TradingToolId.isOptionTool(o.getDetails().getToolId()))
      return false;

    return true;
  }

  /**
   * A single contract passes when its conid is tracked. A combo passes as soon as one non-null leg
   * with a contract is tracked, so a combo with no such leg gives false.
   */
  private boolean anyLegMatches(Instrument2 contract) {
    if (!contract.isCombo())
      return optionData.isTracked(contract.getConid());

    for (ComboLeg leg : (Iterable<ComboLeg>) contract.getLegs()) {
      if (leg != null && leg.getContract() != null && optionData.isTracked(leg.getContract().getConid()))
        return true;
    }

    return false;
  }

  @Override
  public boolean isStrict() {
    return false;
  }


  private boolean isInTableModel(Order order) {
    if (tableModel == null)
      return true;
    boolean result = tableModel.getContracts().contains(order.getInstrument());
    if (!result)
      return false;
    return true;
  }

  /**
   * The table listener is removed only if a table model was ever set.
   */
  public void destroy() {
    optionData.removeListener(dataListener);
    if (tableModel != null)
      tableModel.removeTableModelListener(tableListener);
  }

  static Runnable refreshTaskOf(OptionOrderFilter filter) {
    return filter.refreshTask;
  }
}
