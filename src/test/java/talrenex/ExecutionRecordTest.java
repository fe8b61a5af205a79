package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jfix.TwsMessage;

import org.junit.Test;

public class ExecutionRecordTest {
    private static final char SOH = '\u0001';

    @Test
    public void cashActivityLineReadsBackIntoTheSameExecution() throws Exception {
        ExecutionRecord sample = ExecutionRecord.createThirdSample();
        ExecutionRecord read = new ExecutionRecord(sample.toString());
        assertEquals(sample.toString(), read.toString());
        assertEquals("0000dc5c.4dc94686.05.01", read.getSymbol());
        assertEquals(3332.0, read.getQuantity(), 0);
        assertEquals("DU10", read.getAccountId());
        assertEquals("20110510-15:16:55", read.getTimestamp());

        ExecutionRecord partial = new ExecutionRecord("EUR.USD,U123 2500.5");
        assertEquals("U123", partial.getAccountObject().toString());
        assertEquals(2500.5, partial.getQuantity(), 0);
        assertNull(partial.getCurrency());
    }

    @Test
    public void anExecutionMessageGivesItsNumberedFields() throws Exception {
        TwsMessage message = new TwsMessage("35=8" + SOH + "17=exec1" + SOH + "119=12.5" + SOH + "120=CHF" + SOH
                + "11=U9" + SOH + "6837=42" + SOH + "1=DU7" + SOH + "52=20260101-10:00:00" + SOH);
        ExecutionRecord record = new ExecutionRecord(message);
        assertEquals("exec1\tU9\t12.5\tCHF\t42\tDU7\t20260101-10:00:00", record.toString());
    }
}
