/*
 * Checks how TranslatedMessage builds its text: ofLocalized appends the suffix " (v2)" to a
 * single-line key, keeps the key as it is for the suffix "rejected", and of() returns the key
 * unchanged.
 */
package feature.messages;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TranslatedMessageTest {

    @Test
    public void aSingleLineTextTakesTheVersionSuffixOnceAndAPlainOneStaysAsItIs() {
        assertEquals("Order_rejected (v2)", TranslatedMessage.ofLocalized("Order_rejected", null, " (v2)").getMessage());
        assertEquals("Order_rejected", TranslatedMessage.ofLocalized("Order_rejected", null, "rejected").getMessage());
        assertEquals("Order_rejected", TranslatedMessage.of("Order_rejected").getMessage());
    }
}
