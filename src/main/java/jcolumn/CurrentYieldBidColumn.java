/*
 * Shows a bond's approximate current yield at the bid. The cell text formats getNumericValue for
 * bond contracts, and any exception is logged and shown as an empty cell. getSortValue divides the
 * coupon value by the live bid. Tick dots on the left of the cell compare the inverted live bid
 * with the inverted snapshot bid. getSnapshotFields tells snapshot sorting to request
 * BID_CURRENT_YIELD.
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

import jutils.StringUtils;

import qmor.tickdot.TickDotDecoration;
import qmor.tickdot.TickDotLocation;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

/**
 * Column displaying bid current yield.
 */

public class CurrentYieldBidColumn extends SnapshotSortableTickerColumn
{
  /**
   * Built once and shared; getSnapshotFields returns this same list.
   */
  private static final List bidYieldFields = 
      toFieldList( new SnapshotMarketData[]
                 { SnapshotMarketData.BID_CURRENT_YIELD });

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
  
  
  public CurrentYieldBidColumn()
  {
    super(123,1365,ColumnCategory.FIXED_INCOME);
    setAlignment(4);
  }

  @Override
  public CellDecoration getTickDot()
  {
    if( tickDot == null )
    {
      // LEFT places the bid dots opposite the ask column's right-hand dots.
      tickDot = new TickDotDecoration( TickDotLocation.LEFT );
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
    super.configure(jc,desc,123);
    setTitle(Language.get("Column_Curr_Yield_Bid"));
    setToolTip(Language.get("Column_Tip_Curr_Yield_Bid"));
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
    double bid = cn.getMarketData().getBid();
    // Inverting keeps the dots in step with yield: a bid of 98 gives about 0.0102 and 99 about
    // 0.0101. A bid of 0 or Double.MAX_VALUE becomes Double.MAX_VALUE, which avoids dividing by
    // zero.
    double fx = bid == 0.0 || bid == Double.MAX_VALUE ? Double.MAX_VALUE : 1.0 / bid;
    double snapshotBid = cn.getSnapshotData().getBid();
    double coupon = snapshotBid == 0.0 || snapshotBid == Double.MAX_VALUE ? Double.MAX_VALUE : 1.0 / snapshotBid;
    
    paintTickDots(renderer, m_tickDotState, fx, coupon, true);
  }

  @Override
  public final Object getValue( ColumnRow row )
  {
    // return the approx current yield
    try
    {
      Contract2 cn = row.getContract();
      if( cn == null )
      {
        return null;
      }
    
      if( ! cn.getSecType().isBond() )
      {
        return null;
      }
      
      // Missing contracts and non-bond securities give null before formatting is reached.
      return cn.getFormatter().format(getNumericValue(row));
    }
    catch(Exception ex)
    {
      // Any exception while reading the contract or formatting is logged here, and the cell then
      // shows nothing.
      StringUtils.error(ex);
    }
    return null;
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
    // Example: a coupon value of 4.0 with a bid of 80 sorts as 0.05. A coupon of Double.MAX_VALUE,
    // or no bid, sorts as Double.MAX_VALUE.
    double coupon = cn.getBondDetails().getCoupon().getValue();

    if( coupon == Double.MAX_VALUE )
    {
      return Double.MAX_VALUE;
    }
    
    // hasBid is checked first, so an unset bid is never used as a divisor.
    if( row.getContract().getMarketData().hasBid() )
    {
      return coupon / row.getContract().getMarketData().getBid();
    }

    return Double.MAX_VALUE;
  }

  public List getSnapshotFields()
  {
    return bidYieldFields;
  }
}
