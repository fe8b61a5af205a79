/*
 * Shows an issuer's equity market capitalisation, using the issuer data's preformatted text for
 * display and its raw number for sorting.
 */
package jcolumn.bond;

import feature.company.issuer.IssuerData;

import java.util.List;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.record.SnapshotMarketData;

import jcolumn.Layout;

import ji18n.Language;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class IssuerEquityMarketCapColumn extends IssuerFundamentalsColumn
{
   /**
    * Single snapshot type this column needs, held in one shared list for all instances.
    */
   private static final List snapshotTypes = toSnapshotList
      (new SnapshotMarketData[]{SnapshotMarketData.ISSUER_FUNDAMENTALS_EQUITY_MARKET_CAP});
   
   public IssuerEquityMarketCapColumn()
   {
      super(409, 1093);
   }

   @Override
   public void initColumn(AppContext tContext, Layout layout, int align)
   {
      // Mode is captured before the base call, so the check below tests the value in force on
      // entry.
      int mode = IssuerFundamentalsColumn.mode;
      super.initColumn(tContext, layout, defaultAlignment());
      setHeaderText(ActionTags.ISSUER_EQUITY_MARKET_CAP.text());
      setTooltip(Language.get("Issuer_Equity_Market_Cap_Tip"));
      // Right alignment is applied again after the base call, so it holds whatever alignment the
      // base chose.
      setAlignment(SwingConstants.RIGHT);
      if (mode != 0)
         AppFlags.flag = !AppFlags.flag;
   }

   @Override
   protected String formatIssuerValue( IssuerData issuerData)
   {
      return issuerData.equityMarketCapText();
   }
   
   @Override
   protected double extractIssuerValue( IssuerData issuerData)
   {
      return issuerData.equityMarketCap();
   }
   
   public List getSnapshotTypes()
   {
      return snapshotTypes;
   }
   
   
}
