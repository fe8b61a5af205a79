/*
 * Read-only order column showing the row's current price, tied to the relativePeg feature key. The
 * cell value and tooltip both come from the row. Sorting always uses one shared LastGainSorter,
 * and the column reports itself as EXCLUDE for additional parameters.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.util.Comparator;

import jclient.AppContext;
import jclient.ColumnRow;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import jutils.CdtRegistry;
import jutils.ToolTipEvent;

import qmor.ap.AdditionalParameterType;

import jcolumn.sort.SortSpec;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

public class CurrentPriceColumn extends NonEditableOrderColumn
{
  public CurrentPriceColumn()
  {    
    super(3235, ColumnCategory.ORDER_PRICE);
    m_alignment = 4;
    setTitle(Language.get("Current_Price"));
    setToolTip(Language.get("Column_Tip_Current_Price"));
  }

  @Override
  public void configure( AppContext jc, Layout desc,int bn )
  {
    // The bn argument is ignored; 3235 matches the constructor's id.
    super.configure(jc,desc,3235);
  }
  
  @Override
  public FeatureKey getSelectorType()
  {
    return TradingFeatures.relativePeg;
  }
  
  @Override
  public Object getValue(ColumnRow row)
  {
    return row.getCurrentPrice();
  }

  @Override
  public String getToolTip( ColumnedTableModel table, 
      Object value, MouseEvent event)
  {
    // The ToolTipEvent is posted on every request, before the value is checked, so it is posted
    // even when no tooltip text follows.
    ToolTipEvent e = new ToolTipEvent( event, false );
    CdtRegistry.instance.post( e );
    if( ! (value instanceof ColumnRow) )
    {
      return null;
    }
    ColumnRow row = (ColumnRow) value;
    return row.getCurrentPriceToolTip();
  }

  /**
   * A single static comparator serves every instance, and getComparator returns it whatever
   * SortSpec is passed.
   */
  private static final Comparator priceComparator = new LastGainSorter();

  @Override
  public AdditionalParameterType getParameterType( ColumnRow row )
  {
    return AdditionalParameterType.EXCLUDE;
  }

  @Override
  public Comparator getComparator(SortSpec sort)
  {
    return priceComparator;
  }
}
