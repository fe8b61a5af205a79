/*
 * Base for a group of confirmation attributes tied to one order type. The constructor keys the
 * group as "OrderType." plus the order type and adds the given selector attribute as a child.
 * registerListeners then attaches an OrderTypeListener to that attribute's selector key. The
 * constructor does not call registerListeners; the subclass shown calls it after adding its own
 * attributes.
 */
package trader.order.confirm.composite;

import feature.details.common.DataModel;
import feature.details.common.OrderTypeSelector;

import syvivio.OrderType;

import trader.common.tag.ActionTags;
import trader.order.confirm.attribs.ConfirmAttribBase;
import trader.order.confirm.attribs.ConfirmAttribute;

public abstract class CompositeOrderType extends ConfirmAttribBase
{
  /**
   * Shared by every subclass; the subclass shown increments it only when AppFlags.DEBUG_ENABLED is
   * set.
   */
  public static int instanceCount = 0;

  private final ConfirmAttribute confirmAttribs;
  private final OrderType orderType;
  
  private static final String orderTypePrefix = "OrderType.";
  
  public CompositeOrderType(OrderType orderType, ConfirmAttribute confirmAttribs)
  {
    super(orderTypeKey(orderType), orderType.getOrderCreatorString2());
    this.confirmAttribs = confirmAttribs;
    this.orderType = orderType;
    addAttribute(confirmAttribs);
  }

  protected static String orderTypeKey(OrderType orderType)
  {
    return orderTypePrefix + orderType;
  }

  @Override
  protected void registerListeners()
  {
    super.registerListeners();
    addListener(confirmAttribs.getSelector().getKey(), new OrderTypeListener(this));
  }
  
  @Override
  public boolean isApplicable(DataModel model)
  {
    boolean okay = false;
    // Only DEFAULT_TYPE and STOP_LIMIT are matched against the model's selector. Any other order
    // type, such as VOLATILITY, is applicable only through isAlwaysApplicable.
    okay = model.isActive() && 
           ((orderType == OrderType.DEFAULT_TYPE && model.isSelected(OrderTypeSelector.DEFAULT_TYPE)) || 
            (orderType == OrderType.STOP_LIMIT && model.isSelected(OrderTypeSelector.STOP_LIMIT)));
    okay = okay || confirmAttribs.isAlwaysApplicable();
    return okay;
  }
  
  public boolean isEnabled()
  {
    return confirmAttribs.isEnabled();
  }
  
  @Override
  public String getDisplayName()
  {
    return orderType.getOrderCreatorString2() + " " + ActionTags.DISPLAY_TAG.getText();
  }
  
  static ConfirmAttribute getConfirmAttribs(CompositeOrderType type)
  {
    return type.confirmAttribs;
  }
}
