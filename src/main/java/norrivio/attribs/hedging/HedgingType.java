/*
 * An enum-valued order attribute that lets a child hedge order choose its hedging type, and reacts
 * when that type is applied. The edit check limits changes to a new, unlocked order that has no
 * children of its own and whose new parent has exactly one child. getAvailableTypes builds the
 * choice list from permissions and the parent's security type, and getOptions hands back that same
 * list. apply drops a contract that does not suit the current type, has the hedging manager
 * refresh the order, and stores a hedge attribute built from the parent. The static helpers decide
 * whether an order can carry a hedge.
 */
package norrivio.attribs.hedging;

import feature.details.common.DataModel;
import feature.details.order.ui.SelectionListener;
import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.EnumAttribute;
import norrivio.EnumTextProvider;
import norrivio.UpdateReason;
import norrivio.attribs.DeltaNeutralOrderType;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import jclient.Contract2;
import jclient.Order;

import jfix.FixOrderState;
import jfix.SecurityType;
import jfix.TwsEnum;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import trader.common.tag.ActionTags;

public class HedgingType extends EnumAttribute implements EnumTextProvider<HedgingTypeEnum> {

  public static final HedgingType INSTANCE = new HedgingType();

  public static SelectionListener editor = new AttributeWriter();

  public HedgingType() {
    super(HedgingTypeEnum.VALUES, HedgingTypeEnum.NONE, 6665, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "",
      ActionTags.HEDGING_TYPE);
  }

  @Override
  public boolean isVisible(Order hedgeOrder, Attributes attrs, ExecutionContext ctx) {
    return super.isVisible(hedgeOrder, attrs, ctx);
  }

  @Override
  public boolean isEditable(Order hedgeOrder, Attributes attrs, ExecutionContext ctx) {
    // Every condition must hold before the stored type is even looked at, so a locked, non-NEW or
    // multi-child setup is never editable, whatever the type.
    if (super.isEditable(hedgeOrder, attrs, ctx) && !hedgeOrder.isLocked()
      && hedgeOrder.getState() == FixOrderState.NEW
      && hedgeOrder.getChildCount() == 0 && hedgeOrder.getParent() != null
      && hedgeOrder.getParent().getState() == FixOrderState.NEW
      && hedgeOrder.getParent().getChildCount() == 1) {

      // Even when all the order checks pass, editing is refused if isEmpty treats the stored
      // hedging type as empty.
      return !isEmpty(attrs.getHedgingType());
    } else {
      return false;
    }
  }

  @Override
  public boolean isDisplayable(Order hedgeOrder, Attributes attrs, ExecutionContext ctx) {
    // Only child orders can display the attribute; top-level orders fail this check even when the
    // superclass allows them.
    return super.isDisplayable(hedgeOrder, attrs, ctx) && (hedgeOrder.isChildOrder());
  }

  /**
   * A null order is not eligible, and delta-neutral orders are excluded even when they are
   * hedgeable.
   */
  public boolean isEligible(Order hedgeOrder, Attributes attrs, ExecutionContext ctx) {
    return (hedgeOrder != null && hedgeOrder.isHedgeable(attrs))
      && !(DeltaNeutralOrderType.isDeltaNeutral(hedgeOrder));
  }

  @Override
  public void apply(Order hedgeOrder, Attributes attrs) {
    // Each block below acts only on a child order still in NEW state, and only when its contract
    // is defined; an undefined contract is left as it is.
    HedgingTypeEnum old = (HedgingTypeEnum) getCurrentValue();

    // An FX hedge keeps only a cash contract
    if (old == HedgingTypeEnum.FOREX && (hedgeOrder.isChildOrder())
      && (hedgeOrder.getState() == FixOrderState.NEW)) {

      if ((hedgeOrder.getContract().isDefined()) &&
        (hedgeOrder.getContract().getSecType() != SecurityType.CASH)) {

        hedgeOrder.setContract(Contract2.EMPTY);
      }

    }

    // A beta hedge keeps only a stock contract
    if (old == HedgingTypeEnum.BETA && (hedgeOrder.isChildOrder())
      && (hedgeOrder.getState() == FixOrderState.NEW)) {

      if ((hedgeOrder.getContract().isDefined()) &&
        (hedgeOrder.getContract().getSecType() != SecurityType.STOCK)) {

        hedgeOrder.setContract(Contract2.EMPTY);
      }
    }

    // A pair trade drops a cash contract
    if (old == HedgingTypeEnum.PAIR && (hedgeOrder.isChildOrder())
      && (hedgeOrder.getState() == FixOrderState.NEW)) {

      if ((hedgeOrder.getContract().isDefined())
        && (hedgeOrder.getContract().getSecType() == SecurityType.CASH)) {

        hedgeOrder.setContract(Contract2.EMPTY);
      }
    }

    // The refresh runs on every apply, whatever the type and even after a contract was cleared
    // above.
    getContext().getServices().getHedgingManager()
      .refresh(hedgeOrder);
    // A hedge attribute built from the parent and the current type is put into the order's
    // attribute set only when there is a parent and the type is neither null nor NONE.
    if (hedgeOrder.getParent() != null && !HedgingTypeEnum.isNone(old)) {
      hedgeOrder.getAttributeSet()
        .put(getContext().getServices().getHedgingManager()
          .createHedgeAttribute(hedgeOrder.getParent(), old));
    }

    // Of all the types, only FOREX triggers an extra update with the DEFAULT reason.
    if (old == HedgingTypeEnum.FOREX) {
      getContext().getServices().getHedgingManager().update(hedgeOrder, UpdateReason.DEFAULT);
    }

  }

  @Override
  public void configure(JComboBox combo) {
  }

  @Override
  public TwsEnum[] getAvailableTypes(Order hedgeOrder, Attributes attrs, ExecutionContext ctx) {
    List l = new ArrayList();
    HedgingTypeEnum cur = null;

    Order parent = hedgeOrder.getParent();
    // With no parent, or when either order has left NEW, the list holds only the current type; for
    // example a submitted hedge of type PAIR offers just [PAIR].
    if (hedgeOrder.getState() != FixOrderState.NEW
      || parent == null || parent.getState() != FixOrderState.NEW) {

      cur = attrs.getHedgingType();
    } else if (attrs.getHedgingType() != HedgingTypeEnum.DELTA) {
      if (getContext().getPermissions().isBetaHedgeEnabled()
        && parent.getSecType() == SecurityType.STOCK) {

        l.add(HedgingTypeEnum.BETA);
      }

      if (getContext().getPermissions().isForexHedgeEnabled()) {
        l.add(HedgingTypeEnum.FOREX);
      }

      if (getContext().getPermissions().isPairTradeEnabled()) {
        l.add(HedgingTypeEnum.PAIR);
      }

      cur = attrs.getHedgingType();
    } else {
      // a delta hedge offers no other types
      cur = attrs.getHedgingType();
    }

    // An empty current type returns the list as built. Otherwise the current type is put first
    // when it is missing, so a BETA hedge with only forex permission and a non-stock parent gets
    // [BETA, FOREX], and a DELTA hedge gets [DELTA].
    if (isEmpty(cur)) {
      return (HedgingTypeEnum[]) l.toArray(
        new HedgingTypeEnum[l.size()]);
    } else if (!l.contains(cur)) {
      l.add(0, cur);
    }

    return (HedgingTypeEnum[]) l.toArray(
      new HedgingTypeEnum[l.size()]);

  }

  @Override
  public String getDescription(HedgingTypeEnum i,
                               DataModel dataModel) {
    return getDisplayText(i);
  }

  @Override
  public String getTooltip(HedgingTypeEnum i, DataModel dataModel) {
    // The value only decides whether a tooltip exists; the text itself comes from the hedging
    // manager for the model's order, not from the value's own tooltip tag.
    if ((i == null) || i.getTooltip() == null) {
      return null;
    } else {
      return getContext().getServices().getHedgingManager().getTooltip(
        dataModel.getOrder());
    }
  }

  /**
   * Checks the order against its own order type, while isHedgeOrderAny checks it against
   * OrderType.ANY.
   */
  public static boolean isHedgeOrder(Order parent) {
    return isHedgeOrderFor(parent, parent.getOrderType());
  }

  public static boolean isHedgeOrderAny(Order parent) {
    return isHedgeOrderFor(parent, OrderType.ANY);
  }

  /**
   * A missing contract or an inactive order rules out hedging first. After that, a contract that
   * supports the order type qualifies, and an option contract qualifies when delta hedging is
   * enabled.
   */
  private static boolean isHedgeOrderFor(Order parent, OrderType orderType) {
    if (parent.getContract() == null) {
      return false;
    }

    if (parent.isInactive()) {
      return false;
    }

    if (Order.supportsOrderType(parent.getContract(), orderType)) {

      return true;
    } else if (parent.getContract()
      .isOption() && getContext().getPermissions().isDeltaHedgeEnabled()) {

      return true;
    } else {
      return false;
    }

  }


  @Override
  public Object[] getOptions(Order hedgeOrder, Attributes attrs, ExecutionContext ctx) {
    return getAvailableTypes(hedgeOrder, attrs, ctx);
  }

}
