/*
 * Shows a position's cost basis as text, or an upper-cased failure word when the account
 * calculation for the row fails. getValue, getNumericValue, decorateLabel and getToolTip each
 * repeat the same lookup: the rule and price from AccountRowView, then AccountRowView.calculate on
 * the contract's account and security. prepareRenderer decorates only the shared
 * TextRenderer.DEFAULT, adding the result's icon when the calculation failed. Tooltips prefer the
 * portfolio aggregation text and fall back to a description of the failed result's economic value.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jalrotor.PositionValueColumn;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.PositionRow;

import ji18n.Language;

import app.brabeto.FxPosition;

import belvalio.PortfolioAggregation;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TextRenderer;

import jutils.Colors;
import jutils.StringUtils;

import feature.evrule.EconomicValue;

import talrenex.calc.CalcResult;
import jtable.row.AccountRowView;

import trader.common.tag.ActionTags;

public class CostBasisColumn extends AbstractPositionColumn implements PositionValueColumn
{
  /**
   * One static accessor is shared by every instance; getToolTip passes it to getAggregateText so
   * the aggregation reads cost-basis values.
   */
  private static PortfolioAggregation.IPortfolioValueAccessor valueAccessor = new CostBasisValueAccessor();

  CostBasisColumn()
  {
    super(389, 1087);
    setAlignment(4);
    setForeground(Color.white);
    setBackground(Colors.POSITION_BACKGROUND);
    setWidth(40);
  }
  
  @Override
  public void configure( AppContext jc, Layout desc,int bn )
  {
    // The bn argument is ignored; 389 matches the first constructor argument.
    super.configure(jc,desc,389);
    setTitle(ActionTags.COST_BASIS.getText());
    setToolTip(Language.get("Cost_Basis_Tip"));
  }

  @Override
  public TableCellRenderer getCellRenderer( ColumnedTableModel table )
  {
    return TextRenderer.DEFAULT;
  }

  @Override
  protected double getPositionSortValue( PositionRow row )
  {
    // Every position row sorts with Double.MAX_VALUE, the same value getNumericValue uses when a
    // row has no number.
    return Double.MAX_VALUE;
  }

  public boolean isEnabled()
  {
    return true;
  }
      
  @Override
  public void prepareRenderer( ColumnedTableModel table, Object value, 
      Component renderer, boolean isSelected, boolean hasFocus )
  {
    super.prepareRenderer(table,value,renderer,isSelected,hasFocus);
    // Other renderers are left as super prepared them; only this column's own renderer gets the
    // failure icon.
    if( renderer != getCellRenderer(table))
    {
      return;
    }
    
    decorateLabel(renderer,value);
  }

  private void decorateLabel(Component renderer, Object value)
  {
     if( ! (renderer instanceof JLabel) )
     {
        return;
     }
     
    JLabel label = (JLabel) renderer;
    // TextRenderer.DEFAULT is one instance reused for many cells, so the icon is cleared before
    // any early return; otherwise a failure icon from an earlier cell would stay on this one.
    label.setIcon( null );
    if( ! (value instanceof ColumnRow) )
    {
      return;
    }

    ColumnRow row = (ColumnRow) value;     
    // Group rows, rows without a position, aggregate rows and hidden rows all keep the cleared
    // label and get no icon.
    if( row.isGroupRow() )
    {
      return;
    }
    if( ! hasPosition(row) )
    {
      return;
    }
    if( isAggregateRow(row) )
    {
      return;
    }
    if (row.isHidden())
    {
      return;
    }
    
    CalcResult rule = AccountRowView.getRule(row);
    double price = AccountRowView.getPrice(row);
    CalcResult res = AccountRowView.calculate(row.getContract().getAccount(), 
        row.getContract().getSecurity(), price, rule);
    
    // Only a failed result gets an icon; a successful calculation leaves the label without one.
    if( !res.isFailed() )
    {
      return;
    }
    label.setIcon(res.getIcon());

    // The text is placed left of the icon.
    label.setHorizontalTextPosition(SwingConstants.LEFT);
  }
  
  @Override
  public final Object getValue( ColumnRow row )
  {      
    // rv stays null unless the calculation fails; null then means the basis value below is used.
    String rv = null;
    if( hasPosition(row) )
    {
      if( !isAggregateRow(row) )
      {
        double price = AccountRowView.getPrice(row);
        CalcResult rule = AccountRowView.getRule(row);

        CalcResult res = AccountRowView.calculate(row.getContract().getAccount(), 
            row.getContract().getSecurity(), price, rule);
        // Here a null result counts as not failed, so the row falls through to the numeric basis.
        if(res != null && res.isFailed() )
        {
          rv = ActionTags.FAILED.getText().toUpperCase();
        }
      }
    }

    if(rv == null)
    {
      // The text shows the formatted getPositionValue; a basis that FxPosition.isValid rejects
      // leaves rv null and the cell empty.
      double basis = getPositionValue(row);

      if( FxPosition.isValid(basis) ) 
      {
        rv = formatValue(basis);
      }
    }
    return rv;
  }
  
  @Override
  protected double getNumericValue( ColumnRow row ) 
  {
    // Double.MAX_VALUE is returned for rows with no position, aggregate rows and failed results;
    // only a successful calculation supplies res.getValue().
    double rv = Double.MAX_VALUE;
    
    if( hasPosition(row) )
    {
      if( !isAggregateRow(row) )
      {
        double price = AccountRowView.getPrice(row);
        CalcResult rule = AccountRowView.getRule(row);

        CalcResult res = AccountRowView.calculate(row.getContract().getAccount(), 
            row.getContract().getSecurity(), price, rule);
        if( res.isFailed() )
        {
          rv = Double.MAX_VALUE;
        }
        else
        {
          rv = res.getValue();
        }
      }
    }
    
    return rv;
  }

  @Override
  public String getToolTip( ColumnedTableModel table, Object value, MouseEvent event )
  {
    ColumnRow row = (ColumnRow) value;
    String tip = null;

    if( !hasPosition(row) )
    {
      return tip;
    }
    if( isAggregateRow(row) )
    {
      return tip;
    }
    // Aggregation text wins and is returned before the hidden check, so hidden rows can still get
    // it.
    tip = getPortfolioAggregation().getAggregateText(ActionTags.COST_BASIS, row.getContract(),valueAccessor);
    if (tip != null)
    {
      return tip;
    }

    if (row.isHidden())
    {
      return tip;
    }

    CalcResult rule = AccountRowView.getRule(row);
    double price = AccountRowView.getPrice(row);
    CalcResult res = AccountRowView.calculate(row.getContract().getAccount(), 
        row.getContract().getSecurity(), price, rule);

    // Results that did not fail give no tooltip.
    if( !res.isFailed() )
    {
      return tip;
    }

    EconomicValue basisRule = res.getEconomicValue();
    // A failure without an economic value is logged as a warning and gives no tooltip.
    if( basisRule == null )
    {
      StringUtils.warning("Failed calculation without economic value");
      return tip;
    }

    tip = basisRule.describe( row.getContract().getCurrency(), row.getContract().getFormatter());
    
    return tip;
  }

}
