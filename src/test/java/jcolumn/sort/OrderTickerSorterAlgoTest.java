/*
 * Tests OrderTickerSorterAlgo on RowLists built from a header row of type 8, order rows and child
 * rows. Helpers make contracts, order rows with a given state and child portfolio rows, and
 * BY_SYMBOL compares rows by contract symbol as the sort comparator. The last test calls
 * mergeLists directly with pairs of lists.
 */
package jcolumn.sort;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.OrderRow;
import jclient.PortfolioRow;
import jclient.RowList;
import jclient.SortContext;

import jcolumn.Column;

import talrenex.SummaryRow;

import org.junit.Test;

/** The order/ticker sort: order rows sort by the column, each keeping its child rows beneath it. */
public class OrderTickerSorterAlgoTest {

    private static Contract2 contract(int id, String symbol) {
        Contract2 contract = new Contract2();
        contract.setId(id);
        contract.setSymbol(symbol);
        return contract;
    }

    private static OrderRow order(Contract2 contract, int state) {
        OrderRow row = new OrderRow();
        row.setOrder2(true);
        row.setContract(contract);
        row.setState(state);
        return row;
    }

    private static ColumnRow child(Contract2 contract) {
        ColumnRow row = new PortfolioRow();
        row.setChild(true);
        row.setContract(contract);
        return row;
    }

    /**
     * Raw comparator ordering two rows by their contracts' symbols; both rows must have a contract
     * with a symbol.
     */
    private static final Comparator BY_SYMBOL = new Comparator() {
        public int compare(Object a, Object b) {
            return ((ColumnRow) a).getContract().getSymbol().compareTo(((ColumnRow) b).getContract().getSymbol());
        }
    };

    @Test
    public void ordersSortUnderTheirGroupHeaderWithChildrenBeneathAndState6OrdersLast() {
        ColumnRow header = new PortfolioRow();
        // Row type 8 marks the group header, which stays first in the result.
        header.setRowType(8);
        Contract2 ibm = contract(2, "IBM");
        OrderRow ibmOrder = order(ibm, 0);
        ColumnRow ibmChild = child(ibm);
        // State 6 puts this order after the others even though its symbol AAA sorts first.
        OrderRow pinned = order(contract(3, "AAA"), 6);
        OrderRow aaplOrder = order(contract(1, "AAPL"), 0);
        RowList rows = new RowList();
        rows.addAll(Arrays.asList(header, ibmOrder, ibmChild, pinned, aaplOrder));

        List sorted = (List) new OrderTickerSorterAlgo(new SortContext()).sort(rows, null, BY_SYMBOL, null);

        // AAPL comes before IBM, the IBM child stays right after its order, and the state-6 order
        // is last.
        assertEquals(Arrays.asList(header, aaplOrder, ibmOrder, ibmChild, pinned), new ArrayList(sorted));
    }

    @Test
    public void aShownSummaryRowIsSortedWithTheOrdersNotDropped() {
        ColumnRow header = new PortfolioRow();
        header.setRowType(8);
        ColumnRow summary = new SummaryRow();
        summary.setContract(contract(9, "Total"));
        // A visible summary row is kept in the output and placed after the sorted orders.
        summary.setVisible(true);
        OrderRow ibmOrder = order(contract(2, "IBM"), 0);
        OrderRow aaplOrder = order(contract(1, "AAPL"), 0);
        RowList rows = new RowList();
        rows.addAll(Arrays.asList(header, summary, ibmOrder, aaplOrder));

        List sorted = (List) new OrderTickerSorterAlgo(new SortContext()).sort(rows, null, BY_SYMBOL, null);

        assertEquals(Arrays.asList(header, aaplOrder, ibmOrder, summary), new ArrayList(sorted));
    }

    @Test
    public void ordersWithAValueInTheSortColumnAreSortedToo() {
        // A column whose value is the symbol, so the order rows have a value in the sort column.
        Column bySymbol = new Column(1, 1, null) {
            @Override
            public Object getValue(ColumnRow row) {
                return row.getContract().getSymbol();
            }
        };
        ColumnRow header = new PortfolioRow();
        header.setRowType(8);
        OrderRow ibmOrder = order(contract(2, "IBM"), 0);
        OrderRow msftOrder = order(contract(3, "MSFT"), 0);
        OrderRow aaplOrder = order(contract(1, "AAPL"), 0);
        RowList rows = new RowList();
        rows.addAll(Arrays.asList(header, ibmOrder, msftOrder, aaplOrder));

        List sorted = (List) new OrderTickerSorterAlgo(new SortContext()).sort(rows, bySymbol, BY_SYMBOL, null);

        assertEquals(Arrays.asList(header, aaplOrder, ibmOrder, msftOrder), new ArrayList(sorted));
    }

    @Test
    public void mergedLevelsFollowTheSortedListWithoutTheRootOrUnsortedOnlyLevels() {
        OrderTickerSorterAlgo algo = new OrderTickerSorterAlgo(new SortContext());
        // With [3, 1] and [1, 2, 3, 4] the result follows the second list, here unchanged.
        assertEquals(Arrays.asList(1, 2, 3, 4),
                algo.mergeLists(new ArrayList(Arrays.asList(3, 1)), new ArrayList(Arrays.asList(1, 2, 3, 4))));
        // [0, 9, 2] with [0, 4, 2, 7] gives [4, 2, 7]: the 0 is dropped as the root, and 9, found
        // only in the first list, is left out.
        assertEquals(Arrays.asList(4, 2, 7),
                algo.mergeLists(new ArrayList(Arrays.asList(0, 9, 2)), new ArrayList(Arrays.asList(0, 4, 2, 7))));
        // An empty first list still gives the second list without its 0.
        assertEquals(Arrays.asList(5, 6),
                algo.mergeLists(new ArrayList(), new ArrayList(Arrays.asList(5, 0, 6))));
    }
}
