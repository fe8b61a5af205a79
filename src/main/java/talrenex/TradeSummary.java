/*
 * Holds buy and sell quantities, amounts, costs and fees, plus commission and a joined account
 * string, all rebuilt by merging two TradeTotals. merge replaces each field with the combination
 * of the old and new totals rather than adding to what is stored. mergeCommission recomputes only
 * the commission. Static accessors read the fields.
 */
package talrenex;

import java.util.concurrent.CopyOnWriteArraySet;

import jutils.StringUtils;

final class TradeSummary {

     /**
      * Accounts appearing in both totals are kept once. Iteration follows first insertion, with
      * the old totals' accounts first.
      */
     private final CopyOnWriteArraySet<String> accounts = new CopyOnWriteArraySet<String>();

     private boolean hasBuys;

     private boolean hasSells;

     private double quantityBought;

     private double amountBought;

     private double quantitySold;

     private double amountSold;

     private double buyCost;

     private double sellCost;

     private double buyFees;

     private double sellFees;

     private double commission;

     /**
      * Null until the first merge runs.
      */
     private String summary;

     static String getSummary(TradeSummary source) {

          return source.summary;
     }

     static double getCommission(TradeSummary source) {

          return source.commission;
     }

     static double getAmountSold(TradeSummary source) {

          return source.amountSold;
     }

     static double getQuantitySold(TradeSummary source) {

          return source.quantitySold;
     }

     static double getBuyFees(TradeSummary source) {

          return source.buyFees;
     }

     static double getBuyCost(TradeSummary source) {

          return source.buyCost;
     }

     static boolean hasBuys(TradeSummary source) {

          return source.hasBuys;
     }

     static boolean hasSells(TradeSummary source) {

          return source.hasSells;
     }

     static double getAmountBought(TradeSummary source) {

          return source.amountBought;
     }

     static double getQuantityBought(TradeSummary source) {

          return source.quantityBought;
     }

     static void merge(TradeSummary source, TradeTotals old, TradeTotals new_) {

          source.merge(old, new_);
     }

     static void mergeCommission(TradeSummary source, TradeTotals old, TradeTotals new_) {

          source.mergeCommission(old, new_);
     }

     static double getSellFees(TradeSummary source) {

          return source.sellFees;
     }

     static double getSellCost(TradeSummary source) {

          return source.sellCost;
     }

     /**
      * Sums start from the two totals, not from this object, so repeating a merge with the same
      * inputs gives the same result; bought quantities of 100 and 50 give 150.
      */
     private void merge(TradeTotals old, TradeTotals new_) {

          // A flag is set when either totals object reports buys, and the same holds for sells.
          this.hasBuys = TradeTotals.hasBuys(old) ? true : TradeTotals.hasBuys(new_) ? true : false;
          this.hasSells = TradeTotals.hasSells(old) ? true : TradeTotals.hasSells(new_) ? true : false;
          this.quantityBought = TradeTotals.getQuantityBought(old) + TradeTotals.getQuantityBought(new_);
          this.amountBought = TradeTotals.getAmountBought(old) + TradeTotals.getAmountBought(new_);
          this.quantitySold = TradeTotals.getQuantitySold(old) + TradeTotals.getQuantitySold(new_);
          this.amountSold = TradeTotals.getAmountSold(old) + TradeTotals.getAmountSold(new_);
          this.buyCost = TradeTotals.getBuyCost(old) + TradeTotals.getBuyCost(new_);
          this.sellCost = TradeTotals.getSellCost(old) + TradeTotals.getSellCost(new_);
          this.buyFees = TradeTotals.getBuyFees(old) + TradeTotals.getBuyFees(new_);
          this.sellFees = TradeTotals.getSellFees(old) + TradeTotals.getSellFees(new_);
          this.commission = TradeTotals.getCommission(old) + TradeTotals.getCommission(new_);
          // Clearing first keeps accounts from an earlier merge out of the new set.
          this.accounts.clear();
          this.accounts.addAll(TradeTotals.getAccounts(old));
          this.accounts.addAll(TradeTotals.getAccounts(new_));
          this.summary = this.joinedAccounts();
     }

     /**
      * All other fields keep the values the last merge set.
      */
     private void mergeCommission(TradeTotals old, TradeTotals new_) {

          this.commission = TradeTotals.getCommission(old) + TradeTotals.getCommission(new_);
     }

     /**
      * Skips accounts without text and joins the rest with a comma and space behind one leading
      * space, so A1 and B2 give " A1, B2".
      */
     private String joinedAccounts() {

          String joined = null;

          for (String account : accounts)

               if (StringUtils.hasText(account)) {

                    if (joined == null) joined = account; else joined = joined + ", " + account;
               }

          return " " + joined;
     }

     /**
      * Builds a debug string from the sold amount, the sold quantity and the commission.
      */
     private String describe() {

          return "buys=" + this.amountSold + ", sells=" + this.quantitySold + ", commission=" + this.commission;
     }
}
