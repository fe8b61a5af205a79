package talrenex;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * The totals of one set of executions, per side: quantities, amounts, costs and fees, the
 * commission and the accounts traded; TradeSummary merges two of them.
 */
final class TradeTotals {
     private final boolean hasBuys;
     private final boolean hasSells;
     private final double quantityBought;
     private final double amountBought;
     private final double quantitySold;
     private final double amountSold;
     private final double buyCost;
     private final double sellCost;
     private final double buyFees;
     private final double sellFees;
     private final double commission;
     private final Collection<String> accounts;

     TradeTotals(boolean hasBuys, boolean hasSells, double quantityBought, double amountBought, double quantitySold,
               double amountSold, double buyCost, double sellCost, double buyFees, double sellFees, double commission,
               Collection<String> accounts) {
          this.hasBuys = hasBuys;
          this.hasSells = hasSells;
          this.quantityBought = quantityBought;
          this.amountBought = amountBought;
          this.quantitySold = quantitySold;
          this.amountSold = amountSold;
          this.buyCost = buyCost;
          this.sellCost = sellCost;
          this.buyFees = buyFees;
          this.sellFees = sellFees;
          this.commission = commission;
          this.accounts = accounts == null ? Collections.<String>emptySet() : new LinkedHashSet<String>(accounts);
     }

     static boolean hasBuys(TradeTotals totals) {
          return totals.hasBuys;
     }

     static boolean hasSells(TradeTotals totals) {
          return totals.hasSells;
     }

     static double getQuantityBought(TradeTotals totals) {
          return totals.quantityBought;
     }

     static double getAmountBought(TradeTotals totals) {
          return totals.amountBought;
     }

     static double getQuantitySold(TradeTotals totals) {
          return totals.quantitySold;
     }

     static double getAmountSold(TradeTotals totals) {
          return totals.amountSold;
     }

     static double getBuyCost(TradeTotals totals) {
          return totals.buyCost;
     }

     static double getSellCost(TradeTotals totals) {
          return totals.sellCost;
     }

     static double getBuyFees(TradeTotals totals) {
          return totals.buyFees;
     }

     static double getSellFees(TradeTotals totals) {
          return totals.sellFees;
     }

     static double getCommission(TradeTotals totals) {
          return totals.commission;
     }

     static Collection<String> getAccounts(TradeTotals totals) {
          return totals.accounts;
     }
}
