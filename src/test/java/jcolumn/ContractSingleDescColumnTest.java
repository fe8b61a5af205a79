package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Comparator;

import jclient.CashRow;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.GroupRow;
import jclient.HeaderRow;
import jclient.Order;
import jclient.OrderRow;
import jclient.PortfolioRow;

import jcolumn.style.TextStyle;

import ji18n.Language;

import org.junit.Test;

/** The contract description cell: plain titles for header, group and cash rows; contract rows sort by description. */
public class ContractSingleDescColumnTest {

    /**
     * Joins the text of every styled part of a cell; the cast throws if the cell is not a
     * TextStyle array.
     */
    private static String text(Object cell) {
        StringBuilder sb = new StringBuilder();
        for (TextStyle part : (TextStyle[]) cell) {
            sb.append(part.getText());
        }
        return sb.toString();
    }

    private static Contract2 contract(String symbol, String description) {
        Contract2 contract = new Contract2();
        // The conid comes from the symbol, so the helper needs no separate id argument.
        contract.setConid(symbol.hashCode());
        contract.setSymbol(symbol);
        contract.setDescription(description);
        return contract;
    }

    @Test
    public void headerGroupAndCashRowsShowTheirOwnTitles() {
        ContractSingleDescColumn column = new ContractSingleDescColumn();
        HeaderRow header = new HeaderRow();
        header.setTitle("Technology");
        assertEquals("Technology", text(column.getCellValue(header)));
        // A header row with no title shows empty text.
        assertEquals("", text(column.getCellValue(new HeaderRow())));
        GroupRow group = new GroupRow();
        group.setGroupName("Hedges");
        assertEquals("Hedges", text(column.getCellValue(group)));
        CashRow cash = new CashRow();
        cash.setCurrency("USD");
        // A cash row shows its currency, then a space, then the localized CASH word.
        assertEquals("USD " + Language.get("CASH"), text(column.getCellValue(cash)));
    }

    @Test
    public void anOrderRowIsDescribedAndSortedByItsDisplayContract() {
        ColumnRow ibm = new PortfolioRow();
        ibm.setContract(contract("IBM", "INTL BUSINESS MACHINES"));
        OrderRow spread = new OrderRow();
        spread.setOrderRow(true);
        // The row's own contract has no description and a symbol that would sort after IBM, so the
        // expected results can only come from the order's display contract.
        spread.setContract(contract("ZZZ", null));
        Order order = new Order();
        order.setDisplayContract(true);
        order.setDisplayContract2(contract("AAPL", "APPLE INC"));
        spread.setOrder(order);

        assertEquals("AAPL APPLE INC", ContractSingleDescColumn.getTextDesc(spread));
        assertEquals("IBM INTL BUSINESS MACHINES", ContractSingleDescColumn.getTextDesc(ibm));
        // The comparator is built without a sort spec.
        Comparator comparator = new ContractSingleDescColumn().getComparator((jcolumn.sort.SortSpec) null);
        // AAPL sorts before IBM; by its own ZZZ contract the spread row would sort after.
        assertTrue(comparator.compare(spread, ibm) < 0);
        assertTrue(comparator.compare(ibm, spread) > 0);
    }
}
