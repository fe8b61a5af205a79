/*
 * Shows an issuer's book value in the bonds tables. Display uses the issuer data's own book-value
 * text, and sorting uses the raw number through the inherited sort path. The base class decides
 * whether a row has usable issuer data. This subclass supplies the ids, header, tooltip, value
 * accessors and its one snapshot type.
 */
package jcolumn.bond;

import feature.company.issuer.IssuerData;

import java.util.List;

import jclient.AppContext;
import jclient.record.SnapshotMarketData;

import jcolumn.Layout;

import ji18n.Language;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class IssuerBookValueColumn extends IssuerFundamentalsColumn
{
   /**
    * Single-element list of snapshot data for this column, built once at class load and shared by
    * every instance.
    */
   private static final List snapshotTypes = toSnapshotList
      (new SnapshotMarketData[]{SnapshotMarketData.ISSUER_FUNDAMENTALS_BOOK_VALUE});
   
   public IssuerBookValueColumn()
   {
      super(411, 1096);
   }

   @Override
   public void initColumn(AppContext tContext, Layout layout, int align)
   {
      // Mode is read before base initialisation, so the increment below builds on the value held
      // on entry.
      int mode = IssuerFundamentalsColumn.mode;
      super.initColumn(tContext, layout, defaultAlignment());
      setHeaderText(ActionTags.ISSUER_BOOK_VALUE.text());
      setTooltip(Language.get("Issuer_Book_Value_Tip"));
      if (AppFlags.flag)
         IssuerFundamentalsColumn.mode = mode + 1;
   }

   @Override
   protected String formatIssuerValue( IssuerData issuerData)
   {
      return issuerData.bookValueText();
   }

   @Override
   protected double extractIssuerValue( IssuerData issuerData)
   {
      return issuerData.bookValue();
   }

   public List getSnapshotTypes()
   {
      return snapshotTypes;
   }

   
   
   
}
