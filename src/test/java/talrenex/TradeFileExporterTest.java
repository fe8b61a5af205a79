package talrenex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jutils.ContractDetails;

public class TradeFileExporterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Trade trade(String execId, String account, char side, double size, double price, ContractDetails time) {
        // The order ref holds quotes so the CSV escaping can be checked.
        return new Trade(execId, 8314, "IBM", "USD", "NYSE", account, side, size, price, 0, "ref \"A\"", 42, null,
                false, time, "jdoe");
    }

    @Test
    public void exportWritesHeaderAndOneQuotedLinePerExecution() throws Exception {
        ContractDetails when = new ContractDetails(1700000000000L);
        TradeList rows = new TradeList();
        rows.add(trade("E1", "U1,U2", Trade.BUY, 100, 101.5, when));
        rows.add(trade("E2", "U3", Trade.SELL, 2.5, 99, null));
        int[] cols = {InputDefaults.ACCOUNT, InputDefaults.ACTION, InputDefaults.QUANTITY, InputDefaults.PRICE,
            InputDefaults.ORDER_REF, InputDefaults.TIME, InputDefaults.ORDER_ID};
        File f = tmp.newFile("trades.csv");

        // Returns the number of executions given, here 2.
        int n = new TradeFileExporter().exportTrades(f.getPath(), cols, new ExecTableColumnCollection(), 0, false, 0,
                false, "NOW", rows);

        assertEquals(2, n);
        String text = new String(Files.readAllBytes(f.toPath()));
        // Every line ends with CRLF, the last one too, so splitting with limit -1 leaves a
        // trailing empty string.
        String[] lines = text.split("\r\n", -1);
        assertEquals(4, lines.length);
        assertEquals("", lines[3]);
        assertEquals("Account,Action,Quantity,Price,Order Ref,Time,Order ID", lines[0]);
        // A field with a comma or a quote is quoted and its inner quotes doubled; a whole quantity
        // prints as 100, but a price of 99 prints as 99.0.
        assertEquals("\"U1,U2\",BOT,100,101.5,\"ref \"\"A\"\"\"," + when + ",42", lines[1]);
        // an execution without a time takes the export's time
        assertEquals("U3,SLD,2.5,99.0,\"ref \"\"A\"\"\",NOW,42", lines[2]);
    }

    @Test
    public void missingTimeStaysBlankWhenSwitchedOff() throws Exception {
        TradeList rows = new TradeList();
        rows.add(trade("E2", "U3", Trade.SELL, 1, 99, null));
        // Formatted this way, the missing time stays empty rather than taking "NOW", which leaves
        // a trailing comma.
        assertEquals("U3,", ExecController.formatRow(rows.get(0),
                new int[] {InputDefaults.ACCOUNT, InputDefaults.TIME}, false, 0, true, "NOW"));
    }

    @Test
    public void nothingIsWrittenWithoutColumns() throws Exception {
        TradeList rows = new TradeList();
        rows.add(trade("E1", "U1", Trade.BUY, 1, 1, null));
        File f = new File(tmp.getRoot(), "none.csv");
        // The execution count is still returned, but no file is created.
        assertEquals(1, new TradeFileExporter().exportTrades(f.getPath(), new int[0], new ExecTableColumnCollection(),
                0, false, 0, false, "NOW", rows));
        assertFalse(f.exists());
    }
}
