package portfolio.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlanTableTest {

    /**
     * Reads the planned amount of each row, in row order.
     */
    private static double[] plan(PlanTable table, int rows) {
        double[] out = new double[rows];
        for (int i = 0; i < rows; i++) {
            out[i] = table.getInvestValue(i);
        }
        return out;
    }

    @Test
    public void investSkipsRowsHeldAgainstTheModelAndSpreadsTheAmountOverTheOthers() {
        PlanTable table = new PlanTable(3, false);
        // The values 200, -100 and 200 give an account total of 300. The 600 is split 300/0/300,
        // and the GE row, at -100, gets nothing.
        table.setRow(0, "8314", "IBM", 400, 200, Double.MAX_VALUE, true);
        table.setRow(1, "9393", "GE", 100, -100, Double.MAX_VALUE, true);
        table.setRow(2, "Cash", "USD", 400, 200, Double.MAX_VALUE, true);
        table.computeInvestPlan(600);
        org.junit.Assert.assertArrayEquals(new double[] {300, 0, 300}, plan(table, 3), 1e-9);
        assertEquals(300, table.getAccountTotal(), 1e-9);
    }

    @Test
    public void divestAboveTheAccountTotalIsCappedAndClosesEveryRow() {
        PlanTable table = new PlanTable(3, false);
        table.setRow(0, "8314", "IBM", 400, 200, Double.MAX_VALUE, true);
        table.setRow(1, "9393", "GE", 100, -100, Double.MAX_VALUE, true);
        table.setRow(2, "Cash", "USD", 400, 200, Double.MAX_VALUE, true);
        // A divest of 305 is more than the total of 300, so it is capped, and each row gets minus
        // its value: -200, +100, -200.
        table.computeInvestPlan(-305);
        org.junit.Assert.assertArrayEquals(new double[] {-200, 100, -200}, plan(table, 3), 1e-9);
    }

    @Test
    public void autoBalanceGivesTheLastRowTheWeightLeftOver() {
        PlanTable table = new PlanTable(3, true);
        // The weights 0.3 and 0.2 take 300 and 200. The last row, marked Double.MAX_VALUE, gets
        // the 0.5 left over, which is 500.
        table.setRow(0, "1", "A", 0, 0, 0.3, true);
        table.setRow(1, "2", "B", 0, 0, 0.2, true);
        table.setRow(2, "3", "C", 0, 0, Double.MAX_VALUE, true);
        table.computeInvestPlan(1000);
        org.junit.Assert.assertArrayEquals(new double[] {300, 200, 500}, plan(table, 3), 1e-9);
    }

    @Test
    public void excludedRowsDoNotCountTowardTheAccountTotal() {
        PlanTable table = new PlanTable(2, false);
        table.setRow(0, "1", "A", 100, 100, Double.MAX_VALUE, true);
        // The false flag leaves B out, so the total is A's 100 alone.
        table.setRow(1, "2", "B", 100, 50, Double.MAX_VALUE, false);
        assertEquals(100, table.getAccountTotal(), 1e-9);
    }
}
