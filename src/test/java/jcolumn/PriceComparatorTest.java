package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.ContractType;

import org.junit.Test;

public class PriceComparatorTest {

    /**
     * Sets the keyed and preferred flags and the sort value on the contract's type.
     */
    private static ColumnRow row(String symbol, boolean keyed, boolean preferred, double sortValue) {
        Contract2 contract = new Contract2();
        contract.setSymbol(symbol);
        ContractType type = new ContractType();
        type.setKeyed(keyed);
        type.setPreferred(preferred);
        contract.setType(type);
        contract.setSortValue(sortValue);
        ColumnRow row = new ColumnRow() {
        };
        row.setContract(contract);
        return row;
    }

    private static List<String> order(ColumnRow... rows) {
        List<ColumnRow> sorted = new ArrayList<ColumnRow>(Arrays.asList(rows));
        sorted.sort(new PriceComparator());
        List<String> names = new ArrayList<String>();
        for (ColumnRow r : sorted) {
            Contract2 c = r.getContract();
            names.add(c.getSymbol() + (c.getType().isPreferred() ? "*" : "") + (c.getType().isKeyed() ? "@" + c.getSortValue() : ""));
        }
        return names;
    }

    @Test
    public void rowsSortBySymbolNumbersByValueAndTiesByTheirContracts() {
        // "ibm" lands between AAPL and MSFT, so letter case is ignored.
        assertEquals(List.of("AAPL", "ibm", "MSFT"),
                order(row("MSFT", false, false, 0), row("AAPL", false, false, 0), row("ibm", false, false, 0)));
        // Numeric symbols compare by value; by text, "10" and "100" would both come before "9".
        assertEquals(List.of("9", "10", "100"),
                order(row("100", false, false, 0), row("9", false, false, 0), row("10", false, false, 0)));
        // with the same symbol a preferred listing comes after the plain one
        assertEquals(List.of("BRK", "BRK*"), order(row("BRK", false, true, 0), row("BRK", false, false, 0)));
        // keyed contracts of one symbol follow their sort value
        assertEquals(List.of("ES@1.5", "ES@2.0"), order(row("ES", true, false, 2), row("ES", true, false, 1.5)));

        // A row without a contract compares equal to itself instead of failing.
        ColumnRow empty = new ColumnRow() {
        };
        assertTrue(new PriceComparator().compare(empty, empty) == 0);
    }
}
