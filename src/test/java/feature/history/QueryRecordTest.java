package feature.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import jfix.SecurityType;

import org.junit.Test;

public class QueryRecordTest {

    @Test
    public void queryLineNamesIdSymbolTypeAndOptionalExchange() {
        // Fields are trimmed, and a missing exchange becomes an empty string, not null.
        QueryRecord stock = QueryRecord.parse(" 7 , IBM , STK ");
        assertEquals(7, stock.getRequestId());
        assertEquals("IBM", stock.getSymbol());
        assertSame(SecurityType.STOCK, stock.getSecurityType());
        assertEquals("", stock.getExchange());
        assertEquals("GLOBEX", QueryRecord.parse("8,ES,FUT,GLOBEX").getExchange());
    }

    @Test
    public void linesThatCannotBeQueriedAreRefused() {
        // Each of these yields null: a zero or non-numeric id, fewer than three fields, an unknown
        // type, or an empty line.
        assertNull(QueryRecord.parse("0,IBM,STK"));
        assertNull(QueryRecord.parse("x,IBM,STK"));
        assertNull(QueryRecord.parse("7,IBM"));
        assertNull(QueryRecord.parse("7,IBM,NOPE"));
        assertNull(QueryRecord.parse(""));
    }
}
