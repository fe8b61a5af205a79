/*
 * Shows a bond's approximate current yield at the ask. The cell text formats getNumericValue for
 * bond contracts, while getSortValue divides the coupon value by the live ask. Tick dots on the
 * right of the cell compare the inverted live ask with the inverted snapshot ask.
 * getSnapshotFields tells snapshot sorting to request ASK_CURRENT_YIELD.
 */
package jcolumn;

import java.awt.Component;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.CellDecoration;
import jtable.basic.ColumnedTableModel;

import qmor.tickdot.TickDotDecoration;
import qmor.tickdot.TickDotLocation;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

/**
 * Column displaying ask current yield.
 */

public class CurrentYieldAskColumn extends SnapshotSortableTickerColumn
{

  /**
   * Built once and shared; getSnapshotFields returns this same list.
   */
  private static final List askYieldFields = 
    toFieldList( new SnapshotMarketData[]
               { SnapshotMarketData.ASK_CURRENT_YIELD });

  /**
   * Transient and created lazily in getTickDot, so after deserialization it is null and gets
   * rebuilt on the next call.
   */
  private transient TickDotDecoration tickDot;

  @Override
  public FeatureKey getSelectorType()
  {
    return TradingFeatures.bonds;
  }
  
  public CurrentYieldAskColumn()
  {
    super(124,1366,ColumnCategory.FIXED_INCOME);
    m_alignment = 4;
  }

  @Override
  public CellDecoration getTickDot()
  {
    if( tickDot == null )
    {
      tickDot = new TickDotDecoration( TickDotLocation.RIGHT );
    }
    return tickDot;
  }
  @Override
  public final TableCellRenderer getCellRenderer( ColumnedTableModel table )
  {
    return PriceTextRenderer.getInstance();
  }
  
  
  @Override
  public void configure( AppContext jc, Layout desc,int bn )
  {
    super.configure(jc,desc,124);
    setTitle(Language.get("Column_Curr_Yield_Ask"));
    setToolTip(Language.get("Column_Tip_Curr_Yield_Ask"));
  }


  @Override
  public void renderValue( ColumnRow row, boolean selected, Component renderer )
  {
    paintYield( renderer, row.getContract() );
  }
  
  
  public void paintYield( Component renderer, Contract2 cn )
  {
    // Nothing is painted without a contract, live market data and snapshot data.
    if( cn == null )
    {
      return;
    }
    
    if( cn.getMarketData() == null )
    {
      return;
    }
    
    if( cn.getSnapshotData() == null )
    {
      return;
    }
    
    // invert both values, treating zero and unset as unset
    double ask = cn.getMarketData().getAsk();
    // Inverting keeps the dots in step with yield, which falls as price rises: an ask of 100 gives
    // 0.01 and 125 gives 0.008. An ask of 0 or Double.MAX_VALUE becomes Double.MAX_VALUE, which
    // avoids dividing by zero.
    double fx = ask == 0.0 || ask == Double.MAX_VALUE ? Double.MAX_VALUE : 1.0 / ask;
    double snapshotAsk = cn.getSnapshotData().getAsk();
    double coupon = snapshotAsk == 0.0 || snapshotAsk == Double.MAX_VALUE ? Double.MAX_VALUE : 1.0 / snapshotAsk;
    
    paintTickDots(renderer, m_tickDotState, fx, coupon, true);
  }


  @Override
  public final Object getValue( ColumnRow row )
  {
    // return the approx current yield
    Contract2 cn = row.getContract();
    if( cn == null )
    {
      return null;
    }
    if( ! cn.getSecType().isBond() )
    {
      return null;
    }
    // Missing contracts and non-bond securities give an empty cell.
    return cn.getFormatter().format(getNumericValue(row));
  }

  @Override
  protected double getSortValue( ColumnRow row )
  {
    // return the approx current yield
    Contract2 cn = row.getContract();
    if( !cn.getSecType().isBond() )
    {
      return Double.MAX_VALUE;
    }
    // Example: a coupon value of 5.0 with an ask of 100 sorts as 0.05. A coupon of
    // Double.MAX_VALUE, or no ask, sorts as Double.MAX_VALUE.
    double coupon = cn.getBondDetails().getCoupon().getValue();

    if( coupon == Double.MAX_VALUE )
    {
      return Double.MAX_VALUE;
    }
    
    // hasAsk is checked first, so an unset ask is never used as a divisor.
    if( row.getContract().getMarketData().hasAsk() )
    {
      return coupon / row.getContract().getMarketData().getAsk();
    }

    return Double.MAX_VALUE;
  }

  public List getSnapshotFields()
  {
    return askYieldFields;
  }
}
