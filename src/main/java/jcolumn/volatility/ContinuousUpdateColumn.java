/*
 * Shows the Continuous_Updates boolean order attribute as a column with a localized title and
 * tooltip, whose cells exist only for rows holding an order on which the attribute is set.
 */
package jcolumn.volatility;

import feature.selector.TradingFeatures;

import norrivio.attribs.ContinuousUpdate;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnCategory;

import ji18n.Language;

import jhelp.HelpManager;

import jtable.basic.ColumnedTableModel;

/**
 * A column for the Continuous_Updates order attribute.
 *
 */
public class ContinuousUpdateColumn extends BooleanAttributeColumn
{
  /**
   * Simple constructor.
   */
  public ContinuousUpdateColumn()
  {
    // Gives two category and feature pairs: volatility trading under the volatility category, and
    // combos and spreads under the continuous-update help category.
    super(ContinuousUpdate.INSTANCE,
        new ChartOrder(new OrderManager[]{
            new OrderManager(ColumnCategory.VOLATILITY, TradingFeatures.volatilityTrading),
            new OrderManager(ColumnCategory.CONTINUOUS_UPDATE_HELP, TradingFeatures.combosAndSpreads)}));

    this.tooltip = Language.getString("Continuous_Update_Tip");
    this.title = Language.getString("Continuous_Update");
  }

  /**
   * Custom help target id of this column.
   *
   * @return custom help target id
   */
  @Override
  public String getHelpId()
  {
    // The help id comes from the same help category the constructor pairs with combos and spreads.
    return HelpManager.getInstance().mapId(ColumnCategory.CONTINUOUS_UPDATE_HELP.getName());
  }

  @Override
  public boolean hasAttribute(final ColumnedTableModel model, final Object object)
  {
    final Order order = ((ColumnRow) object).getOrder();

    // A row without an order gives false before isSetFor is reached.
    return (order != null) && getAttribute().isSetFor(order);
  }
}
