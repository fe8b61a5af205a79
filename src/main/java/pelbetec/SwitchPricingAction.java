/*
 * Hotkey that launches a SwitchPricingTask on the triggering component. It is offered only for a
 * selection with a single net-priced order.
 */
package pelbetec;

import norrivio.attribs.UseNetPrice;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionChecks;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionState;

import trader.common.tag.Tags;

public class SwitchPricingAction extends OrderHotkeyAction
                                 implements SelectionAware
{           
  @Override
  public String getName() {
    return Tags.SWITCH_PRICING.getLabel();
  }
  
  public SwitchPricingAction() {
    super(Tags.SWITCH_PRICING.getKey(), true);
  }
 
  @Override
  public void execute(final AppContext ctx, final Component comp)
    throws FlagBits
  {
    launchTask(comp, new SwitchPricingTask(this, comp));
  }
  
  /**
   * True only when SelectionChecks reports a single net price, at most one item is selected, and
   * UseNetPrice marks the first item's order as net-priced. The length test runs before array[0]
   * is read.
   */
  public boolean isAvailable(SelectionState state) {
    boolean applies = false;
    final SelectionItem[] array = state.getSelectedItems();
    if (SelectionChecks.hasSingleNetPrice(array)) {
      applies = (array.length <= 1) && 
                UseNetPrice.INSTANCE.isNetPrice(array[0].getOrder());
    }
    return applies;
  }
    
  public boolean isEnabled(SelectionState state) {
    return isAvailable(state);
  }
}
