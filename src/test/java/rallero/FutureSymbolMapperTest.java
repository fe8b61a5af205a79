package rallero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import org.junit.Test;

public class FutureSymbolMapperTest {

    /** An entry as the esignal.xml reader fills it in. */
    private static Future entry(String ib, String exchange, String esig) throws Exception {
        Future future = new Future();
        for (String[] field : new String[][] {{"m_ib", ib}, {"m_exg", exchange}, {"m_esig", esig}}) {
            // The names must match Future's private fields; a rename fails here with
            // NoSuchFieldException.
            Field f = Future.class.getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(future, field[1]);
        }
        return future;
    }

    private static FutureSymbolMapper mapper(Future... entries) {
        ArFutures list = new ArFutures();
        for (Future f : entries) {
            list.add(f);
        }
        // A null entry is added on purpose; addFutures must skip it.
        list.add(null);
        FutureSymbolMapper mapper = new FutureSymbolMapper();
        mapper.addFutures(list);
        return mapper;
    }

    private static void unsupported(FutureSymbolMapper mapper, String symbol, String exchange) {
        try {
            mapper.toLocalSymbol(symbol, "CAT", exchange);
            fail(symbol + "@" + exchange + " was mapped");
        } catch (EsignalSymbolException expected) {
        }
    }

    @Test
    public void symbolsSplitIntoRootAndMonthYearSuffixInEveryWrittenForm() {
        // All of these forms split the same way: spaced, month name with a two-digit year, a
        // two-digit year, compact, and year before letter. With the flag set to true, the suffix
        // is written year first.
        assertArrayEquals(new String[] {"ES", "H5"}, FutureSymbolMapper.splitSymbol("ES H5", false, "GLOBEX"));
        assertArrayEquals(new String[] {"ES", "H5"}, FutureSymbolMapper.splitSymbol("ES mar 25", false, "GLOBEX"));
        assertArrayEquals(new String[] {"ES", "H5"}, FutureSymbolMapper.splitSymbol("ESH05", false, "GLOBEX"));
        assertArrayEquals(new String[] {"ES", "H5"}, FutureSymbolMapper.splitSymbol("ESH5", false, "GLOBEX"));
        assertArrayEquals(new String[] {"ES", "H5"}, FutureSymbolMapper.splitSymbol("ES5H", false, "GLOBEX"));
        assertArrayEquals(new String[] {"ES", "5H"}, FutureSymbolMapper.splitSymbol("ES H5", true, "GLOBEX"));
        // An unknown month, or a four-digit year, cannot be split and gives null.
        assertNull(FutureSymbolMapper.splitSymbol("ES XYZ 25", false, "GLOBEX"));
        assertNull(FutureSymbolMapper.splitSymbol("ES MAR 2025", false, "GLOBEX"));
    }

    @Test
    public void nordicExchangesUseAlternateMonthLetters() {
        // Here B and N both become G, while Z stays Z.
        assertArrayEquals(new String[] {"ERIC", "G5"}, FutureSymbolMapper.splitSymbol("ERICB5", false, "OMS"));
        assertArrayEquals(new String[] {"ERIC", "G5"}, FutureSymbolMapper.splitSymbol("ERIC N5", false, "OMH"));
        assertArrayEquals(new String[] {"ERIC", "Z5"}, FutureSymbolMapper.splitSymbol("ERIC Z5", false, "OMC"));
    }

    @Test
    public void localSymbolComesFromTheMappedRootOrTheSymbolsOwnRoot() throws Exception {
        FutureSymbolMapper mapper = mapper(entry("ES", "GLOBEX", "ES-X"), entry("NQ", "GLOBEX", "NQM"),
                entry("*", "EUREX", "x"), entry("@", "LIFFE", "x"), entry("YM", "ECBOT", ""));
        // The mapped root "ES-X" takes the month code before its "-X" part. NQ maps to NQM, even
        // when written in compact form.
        assertEquals("ES H5-X", mapper.toLocalSymbol("ES H5", "CAT", "GLOBEX"));
        assertEquals("NQM Z4", mapper.toLocalSymbol("NQZ4", "CAT", "GLOBEX"));
        // A root with no entry keeps its own root.
        assertEquals("CL F6", mapper.toLocalSymbol("CL F6", "CAT", "NYMEX"));
        // With no entry for KSE, the local symbol uses the category "CAT" as its root.
        assertEquals("CAT H5", mapper.toLocalSymbol("KS H5", "CAT", "KSE"));
        // The "@" entry for LIFFE writes the suffix year first: "5H".
        assertEquals("L 5H", mapper.toLocalSymbol("L H5", "CAT", "LIFFE"));
        // An entry with an empty symbol is stored as "Unsupported".
        assertEquals("Unsupported", mapper.getSymbolMap().get("YM@ECBOT"));
        assertEquals("NQM", mapper.getSymbolMap().get("NQ@GLOBEX"));
    }

    @Test
    public void unmappableFuturesAreRefused() throws Exception {
        FutureSymbolMapper mapper = mapper(entry("*", "EUREX", "x"), entry("YM", "ECBOT", ""));
        // The "*" entry refuses every EUREX future. An "Unsupported" root, or a symbol that cannot
        // be split, is also refused.
        unsupported(mapper, "FDAX H5", "EUREX");
        unsupported(mapper, "YM H5", "ECBOT");
        unsupported(mapper, "ES FOO 25", "GLOBEX");
    }
}
