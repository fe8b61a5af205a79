/*
 * Feeds MetricReader byte streams built with record: a big-endian int name length, the ASCII asset
 * type zero-padded to a multiple of 4, a row count, a column count, then rows × columns floats row
 * by row. The reader is built from a properties XML layout that maps an asset type to
 * semicolon-separated measure names. It returns a list with one RiskMeasureITF array per record
 * and one element per column. The tests cover which row the layout picks, short reads from the
 * stream, and records that end early or claim more data than exists.
 */
package zenlavan;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.List;

import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;

import org.junit.Test;

/** Reading the risk measures the IA engine writes: per instrument, rows of measures by column. */
public class MetricReaderTest {

    private static final String LAYOUT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">"
            + "<properties><entry key=\"STK\">NOT_A_MEASURE; PRICE</entry></properties>";

    /** One record: the asset type padded to 4 bytes, the row and column counts, then the floats. */
    private static void record(DataOutputStream out, String type, float[][] rows) throws Exception {
        byte[] name = type.getBytes("US-ASCII");
        out.writeInt(name.length);
        out.write(name);
        // Padding is (4 − length mod 4) mod 4 bytes: 1 for a 3-letter type and 0 for a 4-letter
        // one, where the outer mod avoids adding a full 4.
        out.write(new byte[(4 - name.length % 4) % 4]);
        out.writeInt(rows.length);
        // The column count comes from the first row, so every row must be as long as the first.
        out.writeInt(rows[0].length);
        for (float[] row : rows) {
            for (float v : row) {
                out.writeFloat(v);
            }
        }
    }

    private static double price(RiskMeasureITF measure) {
        // Casts to RiskMeasureImpl and reads the PRICE extended attribute as a Double.
        return ((Double) ((RiskMeasureImpl) measure).getExtendedAttribute(RiskMeasureDescriptors.PRICE)).doubleValue();
    }

    @Test
    public void eachColumnBecomesAMeasureTakingTheRowTheLayoutNamesForIt() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // STK has 2 rows of 3 columns and a layout entry; OPT has 1 row of 1 column and no entry.
        record(out, "STK", new float[][] {{1, 2, 3}, {10, 20, 30}});
        record(out, "OPT", new float[][] {{7.5f}});
        // a last record cut short ends the reading
        out.writeInt(3);
        out.write("FUT".getBytes("US-ASCII"));

        List measures = new MetricReader(LAYOUT).getRiskMeasuresFromStream(new ByteArrayInputStream(bytes.toByteArray()));

        assertEquals(2, measures.size());
        RiskMeasureITF[] stock = (RiskMeasureITF[]) measures.get(0);
        assertEquals(3, stock.length);
        // PRICE is the layout's second entry: the unknown first one still takes row 0
        assertEquals(10.0, price(stock[0]), 0);
        assertEquals(30.0, price(stock[2]), 0);
        // without a layout entry an asset type reads its first row as the price
        RiskMeasureITF[] option = (RiskMeasureITF[]) measures.get(1);
        assertEquals(1, option.length);
        assertEquals(7.5, price(option[0]), 0);
    }

    @Test
    public void aStreamHandingOutOneByteAtATimeGivesTheSameRecords() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        record(out, "STK", new float[][] {{1, 2}, {10, 20}});
        record(out, "OPT", new float[][] {{7.5f}});
        // a pipe may return fewer bytes than asked for
        FilterInputStream pipe = new FilterInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // Every bulk read is capped at one byte, so the reader must keep reading until
                // each int, name and float is complete.
                return super.read(b, off, Math.min(len, 1));
            }
        };

        List measures = new MetricReader(LAYOUT).getRiskMeasuresFromStream(pipe);

        assertEquals(2, measures.size());
        // STK's column 1 again takes row 1, which holds 20 here.
        assertEquals(20.0, price(((RiskMeasureITF[]) measures.get(0))[1]), 0);
        assertEquals(7.5, price(((RiskMeasureITF[]) measures.get(1))[0]), 0);
    }

    @Test
    public void aRecordClaimingMoreDataThanThereIsYieldsNothing() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(3);
        out.write("STK".getBytes("US-ASCII"));
        // One zero byte pads the 3-letter name to 4.
        out.write(0);
        // 65,536 rows × 16,384 columns is 2^30 floats, or 2^32 bytes, which is beyond int range,
        // and no float follows; the reader is expected to return an empty list instead of
        // throwing.
        out.writeInt(1 << 16);
        out.writeInt(1 << 14);
        assertTrue(new MetricReader(LAYOUT).getRiskMeasuresFromStream(new ByteArrayInputStream(bytes.toByteArray())).isEmpty());
    }
}
