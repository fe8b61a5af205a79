/*
 * Sell counterpart of SlbBuyAction. It reuses that class's static helpers for selection checks,
 * pricing and order permission. REPRICE_KIND ('8') and MARKET_KIND ('0') pick the label and are
 * the same chars that applyPrice leaves in place. Availability goes through isAvailableFor at the
 * SINGLE level.
 */
package pelbetec;

import jclient.OrderCreator;

import pelbetec.order.OrderDefinition;
import pelbetec.selection.SelectionChecks;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionLevel;
import pelbetec.selection.SelectionState;

import syvivio.ProductType;

import trader.common.action.ActionInfo;
import trader.common.tag.Tags;

public class SlbSellAction extends SellAction implements CellContent {

  public static final ActionInfo SLB_SELL_ACTION = new ActionInfo(SlbSellAction.class, Tags.SLB_SELL);

  public SlbSellAction() {
    this(' ');
  }

  public SlbSellAction(final char execChar) {
    super();
    getCreator().setExecChar(execChar);
    getCreator().setProductType(ProductType.DEFAULT_TYPE);
  }

  @Override
  public String getName() {
    switch (getCreator() == null ? ' ' : getCreator().getExecChar()) {
      // Both kind constants are compile-time constants, so they can serve as case labels even
      // though they are declared at the end of the class.
      case MARKET_KIND:
        return Tags.SLB_SELL_MARKET.getLabel();
      case REPRICE_KIND:
        return Tags.SLB_SELL_REPRICE.getLabel();
      default:
        return Tags.SLB_SELL.getLabel();
    }
  }

  @Override
  public String getNameFor(final SelectionState sel) {
    return getName();
  }

  @Override
  public boolean checkSelection(final SelectionItem[] array) {
    // With the defaults here, the shared check requires the first selected item to have a market
    // price.
    return super.checkSelection(array) &&
           SlbBuyAction.isSelectionValid(this, array);
  }

  public boolean isRepriceOrder() {
    return false;
  }

  public boolean usesMarketPrice() {
    return true;
  }

  @Override
  public boolean supportsBulk() {
    return false;
  }

  @Override
  public OrderCreator applySelection(final OrderCreator creator, final SelectionItem sel) {
    return SlbBuyAction.applyPrice(creator, sel, this.isRepriceOrder());
  }

  @Override
  public boolean matches(final OrderDefinition other) {
    boolean result = super.matches(other);
    if (other instanceof SlbSellAction) {
      // For another SlbSellAction, only the exec chars are compared and the super result is
      // discarded.
      result = getCreator().getExecChar() ==
               ((SlbSellAction)other).getCreator().getExecChar();
    }
    return result;
  }

  @Override
  public boolean isAvailable(final SelectionState selection) {
    return this.isAvailableFor(selection, SelectionLevel.SINGLE);
  }

  protected boolean isAvailableFor(final SelectionState selection, final SelectionLevel level) {
    return SlbBuyAction.canOrder(selection) &&
           SelectionChecks.matches(selection.getItems(), level);
  }

  @Override
  public boolean isEnabled(final SelectionState selection) {
    return this.isAvailable(selection);
  }

  /**
   * These values match the '8' and '0' cases that SlbBuyAction.applyPrice keeps.
   */
  public static final char REPRICE_KIND = '8';
  public static final char MARKET_KIND = '0';
}
