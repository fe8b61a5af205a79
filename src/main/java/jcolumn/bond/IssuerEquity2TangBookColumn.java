/*
 * Shows the ratio of an issuer's equity market cap to its tangible book value, computed from two
 * issuer fields rather than read as one.
 */
package jcolumn.bond;

import feature.company.issuer.IssuerData;

import java.util.List;

import jclient.AppContext;
import jclient.record.SnapshotMarketData;

import jcolumn.Layout;

import trader.common.tag.ActionTags;

public class IssuerEquity2TangBookColumn extends IssuerFundamentalsColumn
{
   private static final List snapshotTypes = toSnapshotList
      (new SnapshotMarketData[]{SnapshotMarketData.ISSUER_FUNDAMENTALS_EQUITY_TO_TANGIBLE_BOOK});

   public IssuerEquity2TangBookColumn()
   {
      super(455, 1101);
   }

   @Override
   public void initColumn(AppContext tContext, Layout layout, int align)
   {
      super.initColumn(tContext, layout, defaultAlignment());
      setHeaderText(ActionTags.ISSUER_EQUITY_TO_TANG_BOOK.text());
      setTooltip(ActionTags.ISSUER_EQUITY_TO_TANG_BOOK_TIP.text());
   }

   @Override
   protected String formatIssuerValue( IssuerData issuerData)
   {
      // Display text is built from the same computed ratio used for sorting, so the shown and
      // sorted values match.
      return formatDouble( extractIssuerValue( issuerData));
   }

   @Override
   protected double extractIssuerValue( IssuerData issuerData)
   {
      // Division goes through safeDivide; in mode 0 a zero or invalid input gives
      // Double.MAX_VALUE, while 500 over 250 gives 2.0.
      return safeDivide( issuerData.equityMarketCap(), issuerData.tangibleBookValue());
   }

   public List getSnapshotTypes()
   {
      return snapshotTypes;
   }

}
