/*
 * An integer order attribute holding the maximum hedge size of a child hedge order, which apply
 * copies into the order's short-sale slot. Each of the visible, editable and displayable checks
 * adds hedge rules on top of the superclass check. The public variants take a separate order that
 * is used for the side-permission check, and the overrides pass the hedge order itself. Editing
 * also needs NEW state, and negative values are rejected.
 */
package norrivio.attribs.hedging;

import feature.details.order.ui.ValueListener;
import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.IntegerAttribute;
import norrivio.attribs.ChildHedgeOrder;
import norrivio.attribs.holder.AttributeHolder;
import norrivio.attribs.holder.SideHolder;

import jclient.Order;
import jclient.ShortSaleSlot;

import jfa.profiles.Profile;

import jfix.FixOrderState;
import jfix.OrderUtil;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import trader.common.TraderException;
import trader.common.tag.ActionTags;
import trader.order.WindowType;

import obtator.trader.common.tag.ErrorTag;

public class MaxHedgingSize extends IntegerAttribute {

  public static final MaxHedgingSize INSTANCE =
    new MaxHedgingSize();

  public static final ValueListener sizeListener =
    new Connection();

  public MaxHedgingSize() {
    super(6690, OrderConstants.DEFAULT, TradingFeatures.standard, -1, true, "", ActionTags.MAX_HEDGE_SIZE);
  }

  @Override
  public boolean isVisible(Order hedgeOrder,
                           Attributes attrs, ExecutionContext ctx) {
    // The hedge order itself is passed as the order whose side permission is checked.
    return isSizeAllowed(hedgeOrder, attrs, ctx, hedgeOrder);
  }


  public boolean isSizeAllowed(Order hedgeOrder, Attributes attrs,
                               ExecutionContext ctx, Order profile) {
    boolean result = super.isVisible(hedgeOrder, attrs, ctx);
    result = result && isHedgeAllowed(hedgeOrder, attrs, ctx,
      profile);
    return result;
  }

  @Override
  public boolean isEditable(Order hedgeOrder, Attributes attrs,
                            ExecutionContext ctx) {
    return isSizeAllowedForOrder(hedgeOrder, attrs, ctx, hedgeOrder);
  }

  public boolean isSizeAllowedForOrder(Order hedgeOrder,
                                       Attributes attrs, ExecutionContext ctx, Order profile) {
    boolean result = super.isEditable(hedgeOrder, attrs, ctx);
    result = result && hedgeOrder.getState() == FixOrderState.NEW &&
      isHedgeAllowed(hedgeOrder, attrs, ctx, profile);
    return result;
  }

  private boolean isHedgeAllowed(Order hedgeOrder, Attributes attrs,
                                 ExecutionContext ctx, Order profile) {
    // A size lock or expert mode blocks both visibility and editing, since both paths go through
    // this check.
    if (hedgeOrder.isSizeLocked() || getContext().isExpertMode()) {
      return false;
    }
    // Child hedge orders opened in dynamic-volatility or risk windows are excluded.
    if (hedgeOrder.getAttributeSet()
      .contains(ChildHedgeOrder.class)
      && (hedgeOrder.getWindowType() == WindowType.DYNAMIC_VOL ||
        hedgeOrder.getWindowType() == WindowType.RISK)) {
      return false;
    }
    // The checks run in turn and stop at the first failure: a valid side, a side allowed for the
    // given order, a type other than FOREX, then delta permission.
    boolean result = OrderUtil.isValidSide(AttributeHolder.getSide(hedgeOrder, attrs));
    if (result) {
      result = SideHolder.isSideAllowed(hedgeOrder, profile);
    }
    if (result) {
      result = isNotForex(attrs);
    }
    if (result) {
      result = isDeltaPermitted(attrs);
    }
    return result;
  }

  @Override
  public boolean isDisplayable(Order hedgeOrder, Attributes attrs, ExecutionContext ctx) {
    return isHedgeEligible(hedgeOrder, attrs, ctx, hedgeOrder);
  }

  /**
   * Unlike isHedgeAllowed, this ignores the size lock, expert mode, the window type and delta
   * permission, but it requires a child order.
   */
  public boolean isHedgeEligible(Order childOrder, Attributes attrs, ExecutionContext ctx, Order profile) {
    boolean result = super.isDisplayable(childOrder, attrs, ctx);
    result = result && childOrder.isChildOrder();
    result = result && OrderUtil.isValidSide(AttributeHolder.getSide(childOrder, attrs));
    result = result && SideHolder.isSideAllowed(childOrder, profile);
    result = result && isNotForex(attrs);
    return result;
  }

  private boolean isNotForex(Attributes attrs) {
    return (attrs.getHedgingType() != HedgingTypeEnum.FOREX);
  }

  /**
   * Any type other than DELTA passes; DELTA passes only when delta hedging is enabled.
   */
  private boolean isDeltaPermitted(Attributes attrs) {
    if (attrs.getHedgingType() == HedgingTypeEnum.DELTA) {
      if (!getContext().getPermissions().isDeltaHedgeEnabled()) {
        return false;
      }
    }
    return true;
  }

  @Override
  protected void validate(int value,
                          Order order, OrderType orderType) throws TraderException {
    // Zero is accepted. For example -1 throws, with the NEGATIVE_VALUE message naming this
    // attribute.
    if (value < 0) {
      throw new TraderException(ActionTags.NEGATIVE_VALUE.format(new ErrorTag[] {getNameTag()}));
    }
  }

  @Override
  public void apply(Order hedgeOrder, Attributes attrs) {
    ShortSaleSlot slot = hedgeOrder.getShortSaleSlot();
    // Writes only when the attribute is editable, a slot exists, the value is not
    // Integer.MAX_VALUE and it differs from the slot size. For example a slot of 100 and a value
    // of 50 set both the size and the requested size to 50.
    if (isEditable(hedgeOrder, attrs,
      hedgeOrder.getExecutionContext()) && (slot != null) &&
      (attrs.getMaxHedgingSize() != Integer.MAX_VALUE) &&
      (slot.getSize() != attrs.getMaxHedgingSize())) {
      slot.setSize(attrs.getMaxHedgingSize());
      slot.setRequestedSize(attrs.getMaxHedgingSize());
    }
  }

}
