package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class ExecOrderDataTest {

    /**
     * hasAllFields checks these six columns; the loop below fills them one at a time.
     */
    private static final String[] REQUIRED = {"Trader", "Contra-Trader", "Contra-Company", "Sector", "Quantity", "Price"};

    @Test
    public void ticketRowIsCompleteOnceItsSixRequiredColumnsAreFilled() {
        ExecOrderData row = new ExecOrderData(null);
        for (String column : REQUIRED) {
            assertFalse(column, row.hasAllFields());
            // fieldByName stores the value and returns what is now held.
            assertEquals("x" + column, row.fieldByName(column, "x" + column));
        }
        assertTrue(row.hasAllFields());
        // A null value reads the column without changing it.
        assertEquals("xPrice", row.fieldByName("Price", null));
        // An unknown or null column name gives an empty string.
        assertEquals("", row.fieldByName("Unknown", "v"));
        assertEquals("", row.fieldByName(null, "v"));
        // An empty string makes the column count as unfilled again.
        row.fieldByName("Sector", "");
        assertFalse(row.hasAllFields());
    }

    @Test
    public void savedRowKeepsItsValuesButNotTheNewRowMark() throws Exception {
        ExecOrderData row = new ExecOrderData(null);
        assertTrue(row.isEmptyFlag());
        row.fieldByName("Giveup", "GS");
        row.setOrderId("42");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(row);
        }
        ExecOrderData read = (ExecOrderData) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("GS", read.fieldByName("Giveup", null));
        assertEquals("42", read.getOrderId());
        // After reading back, the row is neither transient nor marked empty, the mark a new row
        // carries.
        assertFalse(read.isTransient());
        assertFalse(read.isEmptyFlag());
    }
}
