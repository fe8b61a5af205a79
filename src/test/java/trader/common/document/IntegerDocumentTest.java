package trader.common.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class IntegerDocumentTest {

    private static String text(ValidatingDocument doc) throws Exception {
        return doc.getText(0, doc.getLength());
    }

    @Test
    public void keepsOnlyAcceptedCharactersWithinTheLength() throws Exception {
        IntegerDocument doc = new IntegerDocument(5, false, false);
        // An unsigned document drops both the letter and the minus.
        doc.insertString(0, "1a2-3", null);
        assertEquals("123", text(doc));
        // The length is capped at 5, so only "45" of "4567" gets in.
        doc.insertString(3, "4567", null);
        assertEquals(5, doc.getLength());
        assertEquals("12345", text(doc));

        IntegerDocument signed = new IntegerDocument(true);
        signed.insertString(0, "-42", null);
        assertEquals("-42", text(signed));
    }

    @Test
    public void requiredDocumentIsInvalidWhileEmptyAndTellsItsListeners() throws Exception {
        IntegerDocument doc = new IntegerDocument(5, true, false);
        List<Boolean> events = new ArrayList<Boolean>();
        doc.addValidityListener(event -> events.add(event.isValid()));
        // An empty required document fails validation and shows the marker.
        assertFalse(doc.validate(true));
        assertTrue(doc.hasMarker());
        doc.insertString(0, "7", null);
        assertTrue(doc.isValid());
        assertFalse(doc.hasMarker());
        doc.remove(0, 1);
        assertFalse(doc.isValid());
        // Each change of validity fires one event, starting with the first validate.
        assertEquals(List.of(false, true, false), events);
    }
}
