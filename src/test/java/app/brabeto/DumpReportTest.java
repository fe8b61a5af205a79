package app.brabeto;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import trader.common.tag.ActionTags;

/** The report of a risk-data dump request: server names become display keys, and whether there is anything to show. */
public class DumpReportTest {

    @Test
    public void serverNamesBecomeTheDisplayKeysAndTheDumpTimeIsNamed() {
        Map<String, String> reply = new HashMap<>();
        // Server names such as dumpDate go in, and display keys from ActionTags come out.
        reply.put("dumpDate", "20261212");
        reply.put("products", "STK, OPT");
        reply.put("markets", "NYSE");
        // The spaces are trimmed before the time is matched to a named time, so " 162000 " becomes
        // TIME_162000.
        reply.put("dumpTimeStr", " 162000 ");
        reply.put("account", "U123");
        // 200 is the reply's status code.
        DumpReport report = new DumpReport(reply, 200);

        assertEquals("20261212", report.getParam(ActionTags.DUMP_DATE.getText()));
        assertEquals("STK, OPT", report.getParam(ActionTags.PRODUCTS.getText()));
        assertEquals("NYSE", report.getParam(ActionTags.MARKETS.getText()));
        assertEquals(ActionTags.TIME_162000.getText(), report.getParam(ActionTags.DUMP_TIME.getText()));
        assertEquals("U123", report.getParam("account"));
        // Once renamed, the server key no longer finds a value.
        assertNull(report.getParam("dumpDate"));
        // the report is the reply as it was received
        reply.put("markets", "LSE");
        assertEquals("NYSE", report.getParam(ActionTags.MARKETS.getText()));
    }

    @Test
    public void aMissingOrBlankDumpTimeIsTheDefaultTime() {
        assertEquals(ActionTags.DEFAULT_TIME.getText(),
                new DumpReport(new HashMap<>(), 200).getParam(ActionTags.DUMP_TIME.getText()));
        Map<String, String> blank = new HashMap<>();
        blank.put("dumpTimeStr", "   ");
        assertEquals(ActionTags.DEFAULT_TIME.getText(),
                new DumpReport(blank, 200).getParam(ActionTags.DUMP_TIME.getText()));
        Map<String, String> other = new HashMap<>();
        other.put("dumpTimeStr", "093000");
        assertEquals("093000", new DumpReport(other, 200).getParam(ActionTags.DUMP_TIME.getText()));
    }

    @Test
    public void onlyASuccessWithoutAnyProblemValueHasNothingToShow() {
        // A 200 with no error is the only case with nothing to show, and isOk is false then too.
        DumpReport clean = new DumpReport(new HashMap<>(), 200);
        assertFalse(clean.hasValues());
        assertFalse(clean.isOk());

        DumpReport withError = new DumpReport(new HashMap<>(), 200);
        withError.setError("no market data");
        assertTrue(withError.hasValues());
        assertTrue(withError.isOk());

        // Any other code, such as 401 or a timeout, makes isOk true even without an error.
        assertTrue(new DumpReport(new HashMap<>(), 401).isOk());
        assertTrue(new DumpReport(new HashMap<>(), DumpReport.CODE_TIMEOUT).isOk());
    }
}
