package trader.quotematrix;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;
import jclient.TickerEntry;

import org.junit.Test;

/** Filling a quote matrix from a watchlist: the resolved position contracts are spread over the columns in order. */
public class WatchlistPopulatorTest {

    /**
     * This counts calls to onPrepopulateReady across every populator run against these columns.
     */
    private int ready;

    private PrepopulateCallback matrix(ColumnDef[] columns) {
        return new PrepopulateCallback() {
            public ColumnDef[] getColumns() { return columns; }
            public void onPrepopulateReady() { ready++; }
        };
    }

    private static Contract2 contract(int conid) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setSymbol("S" + conid);
        contract.setExchange("SMART");
        return contract;
    }

    private static List<Integer> conids(ColumnDef column) {
        List<Integer> ids = new ArrayList<>();
        for (Object entry : column.getEntries()) {
            ids.add(((TickerEntry) entry).getConid());
        }
        return ids;
    }

    @Test
    public void positionsAreSpreadInOrderWithTheRemainderOnTheFirstColumns() {
        ColumnDef[] columns = {new ColumnDef(), new ColumnDef(), new ColumnDef()};
        WatchlistPopulator populator = new WatchlistPopulator("Positions");
        // There are eight slots: 101–103 go in slots 0–2 and 104–107 in slots 4–7, leaving slot 3
        // for the unresolved position.
        Contract2[] resolved = new Contract2[8];
        for (int i = 0; i < 7; i++) {
            resolved[i < 3 ? i : i + 1] = contract(101 + i);
        }
        resolved[3] = new Contract2(); // a position whose contract could not be resolved

        // The seven resolved contracts over three columns give 7 / 3 = 2 each with 1 left over, so
        // the first column takes 3 and the others 2.
        new PointList(populator, matrix(columns)).onContracts(resolved);

        assertEquals(List.of(101, 102, 103), conids(columns[0]));
        assertEquals(List.of(104, 105), conids(columns[1]));
        assertEquals(List.of(106, 107), conids(columns[2]));
        // A single fill calls ready only once, however many columns it touches.
        assertEquals(1, ready);
    }

    @Test
    public void noPositionsOrAFailureLeaveTheColumnsAsTheyWere() {
        ColumnDef[] columns = {new ColumnDef(), new ColumnDef()};
        WatchlistPopulator populator = new WatchlistPopulator("Positions");
        // Three contracts over two columns split into 2 and 1.
        new PointList(populator, matrix(columns)).onContracts(new Contract2[] {contract(1), contract(2), contract(3)});

        new PointList(populator, matrix(columns)).onContracts(new Contract2[0]);
        new PointList(populator, matrix(columns)).onError("timeout");
        assertEquals(List.of(1, 2), conids(columns[0]));
        assertEquals(List.of(3), conids(columns[1]));
        // The empty result and the error each still call ready once, for 3 in all, even though
        // they change no column.
        assertEquals(3, ready);
    }
}
