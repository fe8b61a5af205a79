/*
 * Supplies the shared behaviour of issuer fundamentals columns in the bonds feature. Subclasses
 * say how to format and extract one value from IssuerData, and this class finds that data on each
 * row's contract for both display and sorting. Empty issuer data shows an empty cell and sorts
 * with Double.MAX_VALUE. A click on a row opens the issuer viewer. The static mode field is shared
 * by every subclass and switches which checks these paths apply.
 */
package jcolumn.bond;

import feature.company.issuer.IssuerData;
import feature.company.issuer.IssuerFilter;
import feature.company.issuer.IssuerCheck;
import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jclient.ColumnRow;
import jclient.AppContext;
import jclient.Contract2;

import jcolumn.Layout;
import jcolumn.ColumnCategory;
import jcolumn.sort.SnapshotSortableTickerColumn;

import pelbetec.selection.InputDefaults;

import belvalio.WindowGroup;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

/**
 * 
 * Base class for issuer fundamentals columns
 *
 */
public abstract class IssuerFundamentalsColumn extends SnapshotSortableTickerColumn
{
   /**
    * Shared by every issuer fundamentals column; zero selects the checked paths in the methods
    * below.
    */
   public static int mode;

   /**
    * Both hooks describe the same field: one gives display text, the other the sort number, and
    * each is called only after the empty-data check passes.
    */
   protected abstract String formatIssuerValue( IssuerData issuerData);
   protected abstract double extractIssuerValue( IssuerData issuerData);

   public IssuerFundamentalsColumn(int columnId, int descId)
   {
      super(columnId, descId, ColumnCategory.ISSUER_FUNDAMENTALS);
   }


   @Override
   public void initColumn(AppContext tContext, Layout layout, int align)
   {
      super.initColumn(tContext, layout, defaultAlignment());
      setAlignment(SwingConstants.RIGHT);
   }

   /**
    * @return the feature this column belongs to
    */
   @Override
   public FeatureKey getFeature()
   {
      return TradingFeatures.bonds;
   }

   @Override
   public void handleClick(ColumnedTableModel model, Object source,
      java.awt.event.MouseEvent e)
   {
      int mode = IssuerFundamentalsColumn.mode;
      // Only a ColumnRow can be handed to the issuer viewer; in mode 0 any other source ends the
      // click with no action.
      boolean isRow = source instanceof ColumnRow;
      WindowGroup group;
      if (mode == 0)
      {
         if (!isRow)
         {
            return;
         }

         // The window group comes from the event's component so the viewer opens in that table's
         // group; a non-component event source gives a null group.
         group = (!(e.getSource() instanceof Component)) ? null
            : InputDefaults.windowGroupOf((Component)e.getSource());
      }
      else
      {
         group = !isRow ? null
            : InputDefaults.windowGroupOf((Component)e.getSource());
      }

      context().windows().issuerViewer()
         .open((ColumnRow)source, group);
   } // end handleClick
   
   

   @Override
   public Object getDisplayValue(ColumnRow row)
   {
      Contract2 contract = row.getContract();
      // In mode 0, a contract without an issuer gives an empty cell before its fundamentals are
      // read.
      if (mode == 0 && !IssuerCheck.hasIssuer( contract))
         return null;

      IssuerData issuerData = contract.fundamentals().issuerData();

      if (IssuerFilter.isEmpty( issuerData))
         return null;

      return formatIssuerValue( issuerData);
   } // end getDisplayValue

   /**
    * In mode 0, returns Double.MAX_VALUE when the denominator is zero or either input is invalid,
    * so missing ratios sort together at one end; 10 over 4 gives 2.5.
    */
   static protected double safeDivide(double numerator, double denominator)
   {
     int mode = IssuerFundamentalsColumn.mode;
     if (mode != 0)
        return StringUtils.isZero(denominator) ? numerator / denominator : Double.MAX_VALUE;
     return  StringUtils.isZero(denominator) || !StringUtils.isValid( numerator)
        || !StringUtils.isValid( denominator) ? Double.MAX_VALUE : numerator / denominator;
   }
   
   static protected String formatDouble( double d)
   {
      return StringUtils.format(d);
   }
   

   /**
    * Retrieve the value for the column in the given row for sorting purposes
    * @param row the row of the value to be sorted
    * @return the value for sorting
    */
   @Override
   protected double getSortValue(ColumnRow row)
   {
      // Starts at Double.MAX_VALUE so rows lacking issuer data share one sort value, placed after
      // every real value in ascending order.
      double value = Double.MAX_VALUE;

      Contract2 contract = row.getContract();
      if (mode == 0 && !IssuerCheck.hasIssuer( contract))
         return value;

      IssuerData issuerData = contract.fundamentals().issuerData();

      if (IssuerFilter.isEmpty( issuerData))
         return value;

      value = extractIssuerValue( issuerData);
      
      return value;
   } // end getSortValue
   
}
