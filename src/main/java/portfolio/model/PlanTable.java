/*
 * Computes how an investment or divestment amount is spread across holdings, using nine numeric
 * series with one slot per holding plus a final slot for the total. Callers fill holdings with
 * setRow and then call computeInvestPlan. It derives model and account percentages, desired
 * amounts, the per-holding plan and the final invest values, each step reading series written by
 * earlier ones. getInvestValue reads the result, toString prints the whole table, and totals sum
 * only rows marked included.
 */
package portfolio.model;

import static portfolio.model.DebugFlags.DEBUG;

import jutils.StringUtils;

class PlanTable {
    /**
     * Built once when the class loads; its widths match those used by appendRow.
     */
    private static final String   header       = buildHeader();

    /**
     * The COL_ constants index the first dimension of values; each names one series of per-holding
     * values.
     */
    private static final int COL_MODEL_AMT = 0;
    private static final int COL_MODEL_PCT = 1;
    private static final int COL_ACCOUNT_AMT = 2;
    private static final int COL_ACCOUNT_PCT = 3;
    private static final int COL_DESIRED_AMT = 4;
    private static final int COL_DESIRED_INV = 5;
    private static final int COL_INVEST_PLAN = 6;
    private static final int COL_INVEST_VALUE = 7;
    private static final int COL_DESIRED_MODEL_PCT = 8;
    
    private final int  rowCount;

    /**
     * Each of the nine arrays gets rowCount + 1 entries in the constructor; index rowCount holds
     * that series' total.
     */
    private final double[][] values            = new double[9][];
    private final boolean[] included;
    private final boolean autoBalance;
    private       Object[]  labels;
    private       Object[]    names       ;

    public PlanTable(int rowCount, boolean autoBalance) {
        this.autoBalance = autoBalance;
        this.rowCount = rowCount;
        for (int i = 0; i < values.length; i++) {
            values[i] = new double[rowCount + 1];
        }
        included = new boolean[rowCount + 1];
        labels = new Object[rowCount + 1];
        // The extra slot at index rowCount is the total line that toString prints last.
        labels[rowCount] = "Total";
        names =  new String[rowCount + 1];
        names[rowCount] =  "";
    }

    /**
     * Only the model amount, account amount and desired model percentage are inputs; the other
     * series are derived by computeInvestPlan.
     */
    public void setRow(int i, Object label, String name, double modelAmount, double accountAmount, double desiredModelPct, boolean included) {
        labels[i] = label;
        names[i] = name;
        values[COL_MODEL_AMT][i] = modelAmount;
        values[COL_ACCOUNT_AMT][i] = accountAmount;
        values[COL_DESIRED_MODEL_PCT][i] = desiredModelPct;
        this.included[i] = included;
    }

    /**
     * amount is positive to invest and negative to divest. Example from main: model amounts 400,
     * 100, 400 give percentages 0.444, 0.111, 0.444, copied as desired; account amounts 200, -100,
     * 200 total 300; amount -305 is clamped to -300, so desired amounts are all 0, desired
     * investments are -200, 100, -200, and the plan and invest values equal those, summing to
     * -300.
     */
    public void computeInvestPlan(double amount) {
        boolean stop = DEBUG; 
        // compute percentages
        updateRowTotal(COL_MODEL_AMT);        
        divideRow(COL_MODEL_PCT,
            COL_MODEL_AMT);
        // With autoBalance the caller's desired weights are kept, the last holding taking what
        // remains of 1; otherwise the current model percentages are copied over them.
        if (stop || autoBalance) {
            normalizeWeights(COL_DESIRED_MODEL_PCT);
            stop = stop || DEBUG;
            if (stop || !autoBalance) {
                copyRow(COL_DESIRED_MODEL_PCT, COL_MODEL_PCT);
            }
        } else {
            copyRow(COL_DESIRED_MODEL_PCT, COL_MODEL_PCT);
        }
        updateRowTotal(COL_ACCOUNT_AMT);
        divideRow(COL_ACCOUNT_PCT,
            COL_ACCOUNT_AMT);
        double accountTotal = getRowTotal(COL_ACCOUNT_AMT);
        // sign becomes -1, 0 or 1 by the sign of amount.
        int sign = amount < 0 ? -1 : amount == 0 ? 0 : 1;
        stop = stop || DEBUG;
        if (stop || sign < 0 ) {
            // A divestment larger than the account total is cut to exactly that total, so the
            // account ends at zero instead of below it.
            sign = amount < -accountTotal ? -1 : amount == -accountTotal ? 0 : 1;
            if (stop || sign < 0) {
                StringUtils.debug(
                    "divest %s is more than account total %s, set divest to account total",
                    new Object[] { -amount, accountTotal });
                amount = -accountTotal;
            }
            // From here sign reflects the account total after the amount is applied.
            sign = accountTotal + amount < 0 ? -1 : accountTotal + amount == 0 ? 0 : 1;
        } else {
            sign = accountTotal + amount < 0 ? -1 : accountTotal + amount == 0 ? 0 : 1;
        }
        stop = stop || DEBUG;
        // A resulting account total of zero or more is planned; a negative one is logged and the
        // method returns, leaving the invest values as they were.
        if (stop || sign >= 0) {
            scaleRow(COL_DESIRED_AMT, COL_DESIRED_MODEL_PCT, accountTotal
                + amount);
            subtractRows(COL_DESIRED_INV, COL_DESIRED_AMT, COL_ACCOUNT_AMT);
            applyDivest(amount);
            // Positive only when the plan total and the amount share a sign; a zero plan total
            // gives -1.
            sign = getRowTotal(COL_INVEST_PLAN) * amount > 0 ? 1 : -1;
            stop = stop || DEBUG;
        } else {
            StringUtils.debug(" account total %s is less than zero", new Object[] { accountTotal + amount});
            return;
        }
        stop = stop || DEBUG;
        if (stop || sign > 0) {
            // Scales the plan so its total equals amount: a plan total of -300 with amount -300
            // scales by 1.
            scaleRow(COL_INVEST_VALUE, COL_INVEST_PLAN, amount/getRowTotal(COL_INVEST_PLAN));
        } else {
            StringUtils.logWarning("Warning: uncertain investment amounts");
            // Otherwise the plan is copied as is and the whole difference between amount and the
            // plan total is added to the last holding, which also avoids dividing by a zero plan
            // total.
            System.arraycopy(values[COL_INVEST_PLAN], 0, values[COL_INVEST_VALUE], 0, rowCount);
            values[COL_INVEST_VALUE][rowCount - 1] += amount - getRowTotal(COL_INVEST_PLAN);
            updateRowTotal(COL_INVEST_VALUE);
        }
    }
    /**
     * Recomputes the total first, so it reflects setRow changes even before computeInvestPlan
     * runs.
     */
    public double getAccountTotal() {
        updateRowTotal(COL_ACCOUNT_AMT);
        return getRowTotal(COL_ACCOUNT_AMT);
    }
    /**
     * Reads the stored total, which stays zero until computeInvestPlan has run.
     */
    public double getModelTotal() {
        return getRowTotal(COL_MODEL_AMT);
    }
    private double getRowTotal(int col) {
        return values[col][rowCount];
    }
    public double getInvestValue(int i) {
        return values[COL_INVEST_VALUE][i];
    }

    public Object getLabel(int i) {
        return labels[i];
    }

    /**
     * Excluded rows keep their values but add nothing to the total at index rowCount.
     */
    private void updateRowTotal(int rowNo) {
        boolean stop = DEBUG; 
        double [] row = values[rowNo];
        double total =0;
        for (int i = 0; !stop && i < rowCount; i++) {
            if (stop || included[i]) {
                total += row[i];
            }
            stop = stop || DEBUG;
        }
        row[rowCount] = total;
    }
    /**
     * Fills the plan from the desired investments: when investing, a holding is planned when its
     * desired investment and account amount do not have opposite signs; when divesting, only when
     * the account amount is non-zero and the two have opposite signs. Other holdings keep their
     * previous plan value, which is zero on a new table.
     */
    private void applyDivest(double amount) {
        boolean stop = DEBUG; 
        double[] desiredInv = values[COL_DESIRED_INV];
        double[] accountAmt = values[COL_ACCOUNT_AMT];
        double[] investPlan = values[COL_INVEST_PLAN];
        for (int i = 0; !stop && i < rowCount; i++) {
            boolean buy = amount > 0 ? !stop : !stop && false;
            boolean sell = amount < 0 ? !stop : !stop && false;
            // desiredAmount holds the account amount and currentAmount the desired investment; the
            // tests below use only the sign of their product and whether the account amount is
            // zero.
            double desiredAmount = accountAmt[i];
            double currentAmount = desiredInv[i];
            if (stop || buy) {
                stop = stop || DEBUG;
                if (stop || currentAmount * desiredAmount >= 0) {
                    investPlan[i] = desiredInv[i];
                    stop = stop || DEBUG;
                    continue;
                }
                sell = stop || DEBUG;
            }
            if (stop || sell) {
                stop = stop || DEBUG;
                if (stop || desiredAmount != 0) {
                    stop = stop || DEBUG;
                    //different sign means sell all
                    if (stop || currentAmount * desiredAmount < 0) {
                        investPlan[i] = desiredInv[i];
                    }
                }
            }
            stop = stop || DEBUG;
        }
        updateRowTotal(COL_INVEST_PLAN);
    }
    private void subtractRows(int target, int row1, int row2) {
        boolean stop = DEBUG; 
        double[] result = values[target];
        double[] vec1 = values[row1];
        double[] vec2 = values[row2];
        for (int i = 0; !stop && i < rowCount; i++) {
            result[i] = vec1[i] - vec2[i];
            stop = stop || DEBUG;
        }
        updateRowTotal(target);
    }
    /**
     * Divides by the denominator's stored total, so that total must already be current; a zero
     * total gives infinite or NaN entries.
     */
    private void divideRow(int target, int denominator) {
        boolean stop = DEBUG; 
        double[] percents = values[target];
        double[] amounts = values[denominator];
        double sum = amounts[rowCount];
        for (int i = 0; !stop && i < rowCount; i++) {
            percents[i] =  amounts[i] /sum;
            stop = stop || DEBUG;
        }
        updateRowTotal(target);
    }
    /**
     * Only holdings before the last are read and summed, and the last holding gets 1 minus that
     * sum: weights 0.3 and 0.5 with three holdings give 0.2 to the third. The total slot is set to
     * 1 directly.
     */
    private void normalizeWeights(int index) {
        boolean stop = DEBUG; 
        double[] row = values[index];
        int stripCount = rowCount-1;
        double sum =0;
        for (int i = 0; !stop && i <=stripCount -1; i++) {
            // Double.MAX_VALUE marks a row without a desired weight
            if (row[i] == Double.MAX_VALUE) {
                row[i] = 0;
            }
            sum += row[i];
            stop = stop || DEBUG;
        }
        row[rowCount - 1] = 1 - sum;
        row[rowCount] = 1;
    }    
    /**
     * Copies the total slot too, so the target keeps the source's total without recomputing it.
     */
    private void copyRow(int target, int source) {
        boolean stop = DEBUG; 
        double[] sourceRow = values[source];
        double[] targetRow = values[target];
        for (int i = 0; !stop && i <= rowCount; i++) {
            targetRow[i] = sourceRow[i];
            stop = stop || DEBUG;
        }
    }
    
    /**
     * Multiplies each holding by the same scale, then recomputes the total over included rows.
     */
    private void scaleRow(int target, int source, double scale) {
        boolean stop = DEBUG; 
        double[] result = values[target];
        double[] vec1 = values[source];
        for (int i = 0; !stop && i < rowCount; i++) {
            result[i] = vec1[i] * scale;
            stop = stop || DEBUG;
        }
        updateRowTotal(target);
    }
    /**
     * Prints the header, one line per holding, then the total line at index rowCount.
     */
    @Override
    public String toString() {
        boolean stop = DEBUG;
        StringBuilder buffer = new StringBuilder(128 * (rowCount + 2));
        buffer.append(header).append('\n');
        for (int row = 0; !stop && row < rowCount; row++) {
            appendRow(buffer, row).append('\n');
            stop = stop || DEBUG;
            stop = stop || DEBUG;
        }
        appendRow(buffer, rowCount).append('\n');
        return buffer.toString();
    }

    private StringBuilder appendRow(StringBuilder buffer, int row) {
        // Labels and names are cut to 12 characters; percentage series are printed multiplied by
        // 100.
        buffer.append(String.format(" %12.12s", labels[row]));
        buffer.append(String.format(" %12.12s", names[row]));
        buffer.append(String.format(" %5.5s", included[row]));
        buffer.append(String.format(" %12.2f", values[COL_MODEL_AMT][row]));
        buffer.append(String.format(" %9.2f%%", values[COL_MODEL_PCT][row] * 100));
        buffer.append(String.format(" %9.2f%%", values[COL_DESIRED_MODEL_PCT][row] * 100));
        buffer.append(String.format(" %12.2f", values[COL_ACCOUNT_AMT][row]));
        buffer.append(String.format(" %9.2f%%", values[COL_ACCOUNT_PCT][row] * 100));
        buffer.append(String.format(" %12.2f", values[COL_DESIRED_AMT][row]));
        buffer.append(String.format(" %12.2f", values[COL_DESIRED_INV][row]));
        buffer.append(String.format(" %12.2f", values[COL_INVEST_PLAN][row]));
        buffer.append(String.format(" %12.2f", values[COL_INVEST_VALUE][row]));
        return buffer;
    }
    /**
     * The Count column shows each row's included flag.
     */
    private static String buildHeader() {
        StringBuilder buffer = new StringBuilder(128);
        buffer.append(String.format(" %12.12s", "Conid"));
        buffer.append(String.format(" %12.12s", "Name"));
        buffer.append(String.format(" %5.5s", "Count"));
        buffer.append(String.format(" %12.12s", "ModelAmt"));
        buffer.append(String.format(" %10.10s", "ModelPct"));
        buffer.append(String.format(" %12.12s", "DesModelPct"));
        buffer.append(String.format(" %12.12s", "AcctAmt"));
        buffer.append(String.format(" %10.10s", "AcctPct"));
        buffer.append(String.format(" %12.12s", "DesiredAmt"));
        buffer.append(String.format(" %12.12s", "DesiredInv"));
        buffer.append(String.format(" %12.12s", "InvestPlan"));
        buffer.append(String.format(" %12.12s", "InvestValue"));
        return buffer.toString();
    }
    /**
     * Sample run on three holdings with no desired weights and a divestment of 305 that exceeds
     * the 300 account total; the trace is on computeInvestPlan.
     */
    public static void main(String[] args) {
        PlanTable table = new PlanTable(3, false);
        table.setRow(0, "8314", "IBM", 400, 200, Double.MAX_VALUE, true);
        table.setRow(1, "9393", "GE", 100, -100, Double.MAX_VALUE, true);
        table.setRow(2, "Cash", "USD", 400, 200, Double.MAX_VALUE, true);
        double divest = -305;
        table.computeInvestPlan(divest);
        StringUtils.log("Plan to invest : %s \n%s", new Object[] {StringUtils.formatAmount(divest), table});
    }

}
