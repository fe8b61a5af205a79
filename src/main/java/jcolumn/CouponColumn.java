/*
 * Shows a bond's coupon frequency as text and sorts rows by the coupon's numeric value. Both
 * methods apply the same three checks: a contract exists, it has bond details, and its security
 * type is a bond. When a check fails, the text is null and the sort value is Double.MAX_VALUE.
 */
package jcolumn;

import java.awt.Color;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import ji18n.Language;

import elrelin.Coupon;

import jutils.Colors;

import trader.common.tag.ActionTags;

public class CouponColumn extends TickerColumn implements SortValueColumn
{

  public CouponColumn()
  {
    super(110, 1036, ColumnCategory.FIXED_INCOME);
    setForeground(Color.black);
    setBackground(Colors.TICKER_BACKGROUND);
  }

  @Override
  public void configure( AppContext jc, Layout desc, int bn )
  {
    // The bn argument is ignored; 110 matches the first constructor argument.
    super.configure(jc, desc, 110);
    setTitle(ActionTags.COUPON.getText());
    setToolTip(Language.get("Coupon_Tip"));
    setAlignment(4);
  }

  @Override
  public Object getValue( ColumnRow row )
  {
    return getCouponFrequency(row);
  }

  private static String getCouponFrequency( ColumnRow row )
  {
    Coupon freq = null;
    Contract2 cn = row.getContract();
    if( cn == null )
    {
      freq = Coupon.NONE;
    }
    else
    if( cn.getBondDetails() == null )
    {
      freq = Coupon.NONE;
    }
    else
    if( !cn.getSecType().isBond() )
    {
      freq = Coupon.NONE;
    }
    else
    {
      freq = row.getContract().getBondDetails().getCoupon();
    }

    // Coupon.NONE gives an empty cell, whether it came from a failed check or from the bond
    // details themselves.
    if( freq == Coupon.NONE )
    {
      return null;
    }

    return freq.toString();
  }

  public double getNumericValue( ColumnRow row )
  {
    Contract2 cn = row.getContract();
    if( cn == null )
    {
      return Double.MAX_VALUE;
    }
    
    if( cn.getBondDetails() == null )
    {
      return Double.MAX_VALUE;
    }
    
    if( !cn.getSecType().isBond() )
    {
      return Double.MAX_VALUE;
    }
    
    // A bond whose coupon is Coupon.NONE still sorts by NONE's getValue, not by Double.MAX_VALUE.
    return row.getContract().getBondDetails().getCoupon().getValue();
  }

}
