/*
 * Buy action for SLB orders. The creator's exec char picks the label: '0' gives the market label,
 * '8' the reprice label, and anything else the plain buy label. The static helpers
 * isSelectionValid, applyPrice and canOrder are shared with SlbSellAction. Through applyPrice, the
 * order is switched to exec char '0' unless it already uses '0' or '8', and reprice orders take
 * their reference, quantity, price and rate from the selected item's SLB quote.
 */
package pelbetec;

import feature.slb.SlbQuote;

import norrivio.attribs.slb.SLBOrderTypeEnum;

import jclient.OrderCreator;
import jclient.PriceType;

import pelbetec.order.OrderDefinition;
import pelbetec.selection.SelectionChecks;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionLevel;
import pelbetec.selection.SelectionState;

import syvivio.ProductType;

import trader.common.action.ActionInfo;
import trader.common.tag.Tags;

public class SlbBuyAction extends BuyAction implements CellContent {

  public static final ActionInfo SLB_BUY_ACTION = new ActionInfo(SlbBuyAction.class, Tags.SLB_BUY);

  public SlbBuyAction() {
    // The default exec char ' ' matches no case in getName, so the plain SLB buy label is shown.
    this(' ');
  }

  public SlbBuyAction(final char execChar) {
    super();
    getCreator().setExecChar(execChar);
    getCreator().setProductType(ProductType.DEFAULT_TYPE);
  }

  @Override
  public String getName() {
    // A null creator is treated like ' ', which gives the plain label.
    switch (getCreator() == null ? ' ' : getCreator().getExecChar()) {
      case '0':
        return Tags.SLB_BUY_MARKET.getLabel();
      case '8':
        return Tags.SLB_BUY_REPRICE.getLabel();
      default:
        return Tags.SLB_BUY.getLabel();
    }
  }

  @Override
  public String getNameFor(final SelectionState sel) {
    return getName();
  }

  @Override
  public boolean supportsBulk() {
    return false;
  }

  @Override
  public boolean checkSelection(final SelectionItem[] array) {
    return super.checkSelection(array) && isSelectionValid(this, array);
  }

  public boolean isRepriceOrder() {
    return false;
  }

  public boolean usesMarketPrice() {
    return true;
  }

  @Override
  public OrderCreator applySelection(final OrderCreator creator, final SelectionItem sel) {
    return applyPrice(creator, sel, this.isRepriceOrder());
  }

  /**
   * Only the first item is checked, so the array must be non-empty. In checkSelection,
   * super.checkSelection runs first and short-circuits. With this class's defaults, the first item
   * must have a market price.
   */
  static boolean isSelectionValid(final CellContent content, final SelectionItem[] array) {
    if (content.isRepriceOrder()) {
      return array[0].supportsReprice();
    }
    return content.usesMarketPrice() ?
      array[0].hasMarketPrice() : true;
  }

  /**
   * The incoming creator is never changed; at most one copy is made and then edited. For example,
   * exec char ' ' is copied and set to '0', and the reprice step then edits that same copy. Exec
   * char '8' with a quote is copied only inside the reprice block.
   */
  public static OrderCreator applyPrice(final OrderCreator creator, final SelectionItem sel, final boolean isReprice) {
    OrderCreator result = creator;
    if (creator.getExecChar() != '0' &&
        creator.getExecChar() != '8') {
      result = creator.copy();
      result.setExecChar('0');
    }
    if (isReprice && sel.getSlbQuote() != null) {
      if (result == creator) {
        result = creator.copy();
      }
      final SlbQuote ref = sel.getSlbQuote();
      result.getSlbFields().setPriceRef(ref.getReference());
      int quantity = ref.getQuantity();
      // A negative quote quantity, such as -100, becomes 100. If the SLB order type is REPRICE,
      // the side is also set to '2'.
      if (quantity < 0) {
        quantity = - quantity;
        if (result.getSlbFields().getOrderType() == SLBOrderTypeEnum.REPRICE) {
          result.setSide('2');
        }
      }
      result.setQuantity(quantity);
      result.setPrice(ref.getPrice());
      result.setPriceType(PriceType.ABSOLUTE);
      result.setRate(ref.getRate());
    }
    return result;
  }

  @Override
  public boolean matches(final OrderDefinition other) {
    // When the other definition is an SlbBuyAction, the result of super.matches is replaced
    // entirely by the exec-char comparison.
    boolean result = super.matches(other);
    if (other instanceof SlbBuyAction) {
      result = getCreator().getExecChar() ==
               ((SlbBuyAction)other).getCreator().getExecChar();
    }
    return result;
  }

  public static boolean canOrder(final SelectionState sel) {
    // Requires both that the selection's owner can create orders and that the app context allows
    // trading.
    return sel.getOwner().canCreateOrders() &&
           appContext().isTradingAllowed();
  }

  @Override
  public boolean isAvailable(final SelectionState selection) {
    // Available only when the selection matches the SINGLE level; isEnabled just repeats this
    // check.
    return canOrder(selection) &&
           SelectionChecks.matches(selection.getItems(), SelectionLevel.SINGLE);
  }

  protected boolean isAvailableFor(final SelectionState selection, final SelectionLevel level) {
    return canOrder(selection) &&
           SelectionChecks.matches(selection.getItems(), level);
  }

  @Override
  public boolean isEnabled(final SelectionState selection) {
    return this.isAvailable(selection);
  }
}
