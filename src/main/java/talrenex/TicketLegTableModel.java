/*
 * Backs a Swing table in which one order leg's quantity is split across ticket rows, each with
 * trader, contra, giveup, sector, price and notes fields. Rows come from the client's ticket row
 * store under the leg's details key, and new rows are created through that store. Quantity edits
 * split or merge rows to keep the leg total. validateRows checks the total, blank rows and, for
 * users who can't edit, prices against limits. confirm freezes the entered prices. For combo legs
 * those price checks need legQuantities filled through getLegQuantities, and they use other legs'
 * confirmed prices.
 */
package talrenex;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import jclient.AppContext;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import ji18n.Language;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

public class TicketLegTableModel extends AbstractTableModel {
    private static final String sizeChangeWarning = Language.get("Wont_allow_changing_size");
    private static final String emptyFieldWarning
       = Language.get("Clearing_ticket_empty_field_warning");
    private static final String invalidPriceWarning
       = Language.get("Invalid_ticket_price_change");

   static final String traderColumn = "Trader";
   static final String contraTraderColumn = "Contra-Trader";
   static final String contraCompanyColumn = "Contra-Company";
   static final String giveupColumn = "Giveup";
   static final String sectorColumn = "Sector";
   static final String quantityColumn = "Quantity";
   static final String priceColumn = "Price";
   static final String notesColumn = "Notes";

   /**
    * Column names and widths are parallel arrays, so a column index picks the same entry in both;
    * setValueAt, isCellEditable and alignCell branch on the name text.
    */
   static final String[] columnNames = new String[] {traderColumn, contraTraderColumn, contraCompanyColumn, giveupColumn, sectorColumn, quantityColumn, priceColumn, notesColumn};
   static final int[] columnWidths = new int[] {80, 90, 110, 80, 60, 60, 60, 120};

   final AppContext client;
   ArrayList rows;
   RowDetails parentKey;
   OrderRow leg;
   boolean confirmed;
   /**
    * Leg quantity per conid, keyed by boxed int. It is filled outside this class through
    * getLegQuantities, and calculateRowPrices requires an entry for every leg of the combo.
    */
   private final HashMap legQuantities;

   /**
    * Static defaults shared by all instances, copied into a freshly seeded row by
    * applyRowDefaults.
    */
   public static String traderCode;
   public static String sectorCode;
   public static String groupCode;
   public static String notesText;
   public static String defaultContra;
   public static String contraCompany;

    public TicketLegTableModel(AppContext client, OrderRow leg) {
        super();
        this.legQuantities = new HashMap();

        this.client = client;
        this.leg = leg;
        this.parentKey = leg.details();
        this.rows = client.orderData().tickets().rowStore().rowsFor(this.parentKey);
        // The store must return at least one row here, since the first row's flag decides whether
        // the ticket is already confirmed.
        this.confirmed = getRow(0).flag;

        boolean priceSubscription;
        // Only a lone unconfirmed row is seeded: it takes the leg's whole quantity, its price text
        // (left empty for market orders) and the static defaults.
        if (this.rows.size() == 1 && !this.confirmed) {
            ExecOrderData row = getRow(0);
            row.quantityValue = String.valueOf(leg.quantity());
            String str = "";
            if (!leg.contract().isMarketOrder()) {
                str = leg.priceText();
            }
            row.priceValue = str;
            applyRowDefaults(row);

            priceSubscription = !this.canEdit();
        }
        else {
            priceSubscription = !this.canEdit();
        }

        // Leg prices are requested only for combo legs whose user can't edit, the same case in
        // which calculateRowPrices checks prices.
        if (priceSubscription && this.leg.isComboLeg()) {
            this.subscribeLegPrices();
        }
    }

    private void subscribeLegPrices() {
        OrderRow parent = this.leg.parentRow();
        if (parent != null) {
            ArConidExchangePair pairs = new ArConidExchangePair();
            ExecTableModel legsModel = this.client.legTables().tableFor(parent.comboId());
            Iterator it;
            if (legsModel != null) {
                // Every leg of the parent combo is collected as a conid and exchange pair, so one
                // request covers them all, with a loader that receives this model.
                for (it = legsModel.getRows().iterator(); it.hasNext();) {
                    OrderRow leg = (OrderRow)it.next();
                    pairs.add(new ConidExchangePair(leg.conid(), leg.exchange()));
                }

                client.marketData().request(pairs, "SizeOpPriceCheck", new SecDefLoader(this));
            }
            else {
                StringUtils.log("can't find leg table for " + this.leg.contract().description());
            }
        }
        else {
            StringUtils.log("can't find parent row for " + this.leg.contract().description());
        }
    }

    /**
     * The first row's order id stands for the ticket, and setRowKey writes one id into every row;
     * null when there are no rows.
     */
    public String getRowKey() {
        return this.rows.size() > 0 ? ((ExecOrderData)this.rows.get(0)).orderId : null;
    }

    public void setRowKey(String key) {
        for (int i = 0; i < this.rows.size(); i++) {
            ((ExecOrderData)this.rows.get(i)).orderId = key;
        }

    }

    private void applyRowDefaults(ExecOrderData row) {
        if (row != null) {
            if (StringUtils.isNotEmpty(contraCompany)) {
                row.sector = contraCompany;
            }
            else {
                row.sector = defaultContra;
            }

            row.trader = traderCode;
            row.contraTrader = groupCode;
            row.contraCompany = sectorCode;
            row.giveup = notesText;
        }

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Quantity is editable only when canEdit allows it; every other column is always editable.
        boolean edit = StringUtils.equal(columnNames[columnIndex], "Quantity");
        if (edit) {
            edit = this.canEdit();
        }
        else {
            edit = true;
        }

        return edit;
    }

    /**
     * Out-of-range indexes give null instead of throwing, which splitRow and removeRow use to
     * ignore bad indexes.
     */
    ExecOrderData getRow(int index) {
        if (index >= 0 && index < this.rows.size()) {
            return (ExecOrderData)this.rows.get(index);
        }
        else {
            return null;
        }
    }

    /**
     * The new row copies every field of the source row except quantity, which is the given amount;
     * the source row's own quantity is left for the caller to set.
     */
    public void splitRow(int index, int quantity) {
        ExecOrderData row = getRow(index);
        if (row != null) {
            ExecOrderData newRow = this.client.orderData().tickets().rowStore().newRow(this.parentKey);
            newRow.trader = row.trader;
            newRow.contraCompany = row.contraCompany;
            newRow.contraTrader = row.contraTrader;
            newRow.sector = row.sector;
            newRow.giveup = row.giveup;
            newRow.notes = row.notes;
            newRow.quantityValue = String.valueOf(quantity);
            newRow.priceValue = row.priceValue;
            this.fireTableRowsInserted(++index, index);
        }
    }

   /**
    * Example: with rows of 30 and 70, removing row 0 adds its 30 to the remaining row, which
    * becomes 100. If either quantity fails to parse, the row is still removed and no quantity is
    * moved.
    */
   public void removeRow(int index) {
      ExecOrderData row = this.getRow(index);
      if (row != null) {
         this.rows.remove(index);
         // the removed quantity goes to the last remaining row
         ExecOrderData adjustRow = this.getRow(this.rows.size() - 1);

         try {
            int oldQty = Integer.parseInt(row.quantityValue);
            adjustRow.quantityValue = String.valueOf(Integer.parseInt(adjustRow.quantityValue) + oldQty);
         } catch (Exception e) {
         }

         this.fireTableDataChanged();
      }
   }

    public int getRowCount() {
        return this.rows.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    public int getColumnWidth(int columnIndex) {
        return columnWidths[columnIndex];
    }

    /**
     * Reads go through fieldByName with a null value, while setValueAt passes the new text.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        return this.getRow(rowIndex).fieldByName(columnNames[columnIndex], null);
    }

    /**
     * Summing stops at the first quantity that doesn't parse; that text is logged and the sum of
     * the earlier rows is returned.
     */
    public int getTotalQuantity() {
        int qty = 0;
        int i = 0;

        try {
            for (; i < this.rows.size(); ++i) {
                qty += Integer.parseInt(this.getRow(i).quantityValue);
            }
        } catch (Exception e) {
            StringUtils.log("Exception when parsing quantity: |" + this.getRow(i).quantityValue + "|");
        }

        return qty;
    }

    /**
     * Checks run in order: the row total must equal the leg quantity, then each row needs some
     * field filled, then its price is checked. The first failure is thrown as a ColumnOwner.
     */
    public void validateRows() throws ColumnOwner {
        int legTotal = this.leg.quantity();
        if (legTotal != this.getTotalQuantity()) {
            throw new ColumnOwner(sizeChangeWarning, (Throwable)null);
        } else {
            for (int i = 0; i < this.rows.size(); ++i) {
                ExecOrderData row = this.getRow(i);
                if (!row.hasAnyField()) {
                    throw new ColumnOwner(emptyFieldWarning, (Throwable)null);
                }

                this.calculateRowPrices(row);
            }

        }
    }

    /**
     * Runs only for users who can't edit. A plain leg's parsed price is checked against its own
     * limit. A combo leg's price is turned into a combo price and checked against the parent's
     * limit.
     */
    private void calculateRowPrices(ExecOrderData parentRow) throws ColumnOwner {
        if (!this.canEdit()) {
            MarketRuleContext mrule = AppContext.instance().marketRules().ruleFor(this.leg.contract().symbol(), this.leg.contract().exchange());
            if (mrule == null) {
                throw new ColumnOwner("missing market rule for " + this.leg.contract().description(), (Throwable)null);
            }

            double price = mrule.parsePrice(parentRow.priceValue);
            if (!this.leg.isComboLeg()) {
                checkPriceLimit(price, this.leg);
                return;
            }

            OrderRow parentLeg = this.leg.parentRow();
            if (parentLeg == null) {
                throw new ColumnOwner("missing combo parent row for " + this.leg.contract().description(), (Throwable)null);
            }

            ExecTableModel legsModel = this.client.legTables().tableFor(parentLeg.comboId());
            double total = 0.0D;
            double multipliers = 1.0D;

            int qty;
            OrderRow leg;
            int legKey;
            double amount;
            Iterator it;
            // First pass: reference price times multiplier times leg quantity is added for side
            // '1' legs and subtracted for the others, to find how many combo units the legs make
            // up. Every leg needs a quantity entry, even one skipped below.
            for (it = legsModel.getRows().iterator(); it.hasNext();) {
                leg = (OrderRow)it.next();
                legKey = leg.conid();
                boolean hasQty = this.legQuantities.containsKey(legKey);
                if (!hasQty) {
                    throw new ColumnOwner("missing leg multiplier for " + legKey, (Throwable)null);
                }

                // legs without a usable reference price are left out of the ratio
                if (!StringUtils.isValid(leg.contract().referencePrice())) {
                    continue;
                }

                qty = (Integer)this.legQuantities.get(legKey);
                amount = leg.contract().referencePrice();
                amount *= leg.contract().multiplier();
                amount *= (double)qty;
                total = leg.contract().side() == '1' ? total + amount : total - amount;
            }

            // ratio between the legs' combined value and one unit of the combo
            multipliers = Math.abs(Math.rint(total / (double)parentLeg.contract().referencePrice() / parentLeg.contract().multiplier()));
            // Example: a side '1' leg at 10 x 100 x 1 = +1000 and another leg at 4 x 100 x 1 =
            // -400 give 600. With parent reference 6 and multiplier 100, 600 / 6 / 100 = 1. A
            // zero, NaN or infinite ratio is rejected.
            if (!(multipliers > 0.0D) || Double.isInfinite(multipliers)) {
                throw new ColumnOwner("missing combo reference price for " + this.leg.contract().description(), (Throwable)null);
            }
            total = 0.0D;

            // Second pass: this leg is valued at the entered price, and other legs at their
            // confirmed price when set, else at their reference price. The loop's update clause
            // adds or subtracts each amount after the body computes it.
            for (it = legsModel.getRows().iterator(); it.hasNext(); total = leg.contract().side() == '1' ? total + amount : total - amount) {
                leg = (OrderRow)it.next();
                qty = (Integer)this.legQuantities.get(leg.conid());
                legKey = leg.conid();
                int markerKey = this.leg.conid();
                if (legKey == markerKey) {
                    amount = price;
                    amount *= this.leg.contract().multiplier();
                    amount *= (double)qty;
                } else {
                    ExecOrderData legRow = (ExecOrderData)this.client.orderData().tickets().rowStore().rowsFor(leg.details()).get(0);
                    if (StringUtils.isNotEmpty(legRow.confirmedPrice)) {
                        mrule = AppContext.instance().marketRules().ruleFor(leg.contract().symbol(), leg.contract().exchange());
                        if (mrule == null) {
                            throw new ColumnOwner("missing leg market rule for " + leg.contract().symbol(), (Throwable)null);
                        }

                        amount = mrule.parsePrice(legRow.confirmedPrice);
                        amount *= leg.contract().multiplier();
                        amount *= (double)qty;
                    } else {
                        amount = (double)leg.contract().referencePrice();
                        amount *= leg.contract().multiplier();
                        amount *= (double)qty;
                    }
                }
            }

            // The signed total is brought back to one combo unit at the parent's multiplier. With
            // the example ratio 1 and 9.5 entered in place of 10, (950 - 400) / 1 / 100 = 5.5. The
            // result is negated when the parent's side isn't '1'.
            price = total / multipliers / parentLeg.contract().multiplier();
            if (parentLeg.contract().side() != '1') {
                price = -price;
            }

            checkPriceLimit(price, parentLeg);
        }

    }

    /**
     * A side '1' leg fails when the price is below the limit, and any other side fails when it is
     * above. The 1e-9 margin lets tiny rounding from the combo math pass. Example: limit 6, side
     * '1', price 5.9999999999 passes.
     */
    private static void checkPriceLimit(double price, OrderRow applicantLeg) throws ColumnOwner {
        boolean check;
        if (applicantLeg.contract().side() == '1') {
            check = price + 1.0E-9D < applicantLeg.contract().limitPrice();
        } else {
            check = price > applicantLeg.contract().limitPrice() + 1.0E-9D;
        }

        if (check) {
            throw new ColumnOwner(invalidPriceWarning, (Throwable)null);
        }
    }

    /**
     * Privileged users may always edit; others only when the settings allow it.
     */
    private boolean canEdit() {
        boolean override = this.client.isPrivileged();
        if (!override) {
            override = this.client.settings().allowsEdit();
        }

        return override;
    }

    /**
     * Example: a leg of 100 held in one row of 100, and the user enters 60. The difference of -40
     * gives a total of 60, so a new row of 40 is split off, and setValueAt then writes 60 into the
     * original row.
     */
    private void adjustQuantity(int rowIndex, int difference) {
        int total = this.getTotalQuantity();
        total += difference;
        if (total < this.leg.quantity()) {
            int newQty = this.leg.quantity() - total;
            this.splitRow(rowIndex, newQty);
        }

    }

    /**
     * Copying each price into confirmedPrice lets calculateRowPrices on sibling legs use it
     * instead of their reference price.
     */
    void confirm() {
        this.confirmed = true;

        for (int i = 0; i < this.rows.size(); ++i) {
            ExecOrderData row = this.getRow(i);
            row.flag = true;
            row.confirmedPrice = row.priceValue;
        }

        if (this.leg != null) {
            this.leg.setModified(false);
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        String value = aValue == null ? "" : aValue.toString();
        ExecOrderData row = this.getRow(rowIndex);
        boolean isNumber = "Quantity".equals(columnNames[columnIndex]);
        // Negative quantities are refused. With several rows, a zero removes the row and moves its
        // quantity to the last row. A decrease splits off the shortfall, while an increase changes
        // only this row and is caught later by validateRows. Any parse failure shows an error and
        // writes nothing.
        if (isNumber) {
            try {
                int newQty = Integer.parseInt(value);
                if (newQty < 0) {
                    StringUtils.showError(null, "Invalid quantiy: " + value);
                    return;
                }

                int size = this.rows.size();
                int oldQty;
                if (size > 1) {
                    if (newQty == 0) {
                        this.removeRow(rowIndex);
                        return;
                    }

                    oldQty = Integer.parseInt(row.quantityValue);
                }
                else {
                    oldQty = Integer.parseInt(row.quantityValue);
                }

                int changeQty = newQty - oldQty;
                if (changeQty < 0) {
                    this.adjustQuantity(rowIndex, changeQty);
                }
            } catch (Exception e) {
                StringUtils.showError(null, "Invalid quantiy: " + value);
                return;
            }
        }

        isNumber = "Price".equals(columnNames[columnIndex]);
        // A price must parse as a double before it is stored, but the text, not the number, is
        // written.
        if (isNumber) {
            try {
                Double.parseDouble(value);
            } catch (Exception e) {
                StringUtils.showError(null, "Invalid price: " + value);
                return;
            }
        }

        row.fieldByName(columnNames[columnIndex], value);
    }

    /**
     * comp must be a JLabel. Quantity and Price are right-aligned, and all other columns
     * left-aligned.
     */
    void alignCell(int rowIndex, int columnIndex, Component comp) {
        boolean number = "Quantity".equals(columnNames[columnIndex]);
        if (number || "Price".equals(columnNames[columnIndex])) {
            ((JLabel)comp).setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else {
            ((JLabel)comp).setHorizontalAlignment(SwingConstants.LEFT);
        }

    }

   /**
    * Returns the model's own map, so callers in the package fill it in place. Values must be
    * Integer, as calculateRowPrices casts them.
    */
   static HashMap getLegQuantities(TicketLegTableModel model) {
      return model.legQuantities;
   }

}
