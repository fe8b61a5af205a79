package feature.clearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import jalrotor.def.AccountSpec;
import jclient.AppContext;
import norrivio.attribs.Clearing;

public class ClearingComboKeyHandlerTest {

    private Clearing current;
    /**
     * Starts true so key presses are handled as if the popup were open; hidePopup clears it.
     */
    private boolean popupShown = true;
    private final List<String> applied = new ArrayList<String>();
    private ClearingComboBox combo;
    private ClearingAccount2 first;
    private ClearingAccount2 second;

    @Before
    public void session() {
        // All tests share one session; a second AppContext is never made.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        ClearingContext context = new ClearingContext() {
            public Clearing getClearing() {
                return current;
            }

            public AccountSpec getAccountSpec() {
                return null;
            }
        };
        // the ticket takes the chosen clearing, as the real allocation listeners do
        AllocationListener ticket = new AllocationListener() {
            public void applyClearing(Clearing clearing, String source, AccountSpec spec, String preference,
                    String identifier, boolean persist) {
                current = clearing;
                // The source is the rule's code, and the account id comes from the spec handed in,
                // not from the context's null spec.
                applied.add(source + "/" + spec.getAccountId());
            }
        };
        combo = new ClearingComboBox(context, ticket, true) {
            public boolean isPopupVisible() {
                return popupShown;
            }

            public void hidePopup() {
                popupShown = false;
            }
        };
        first = new ClearingAccount2("C1", "Gold", "ACC1", "G", false, false, true, true, false, false);
        second = new ClearingAccount2("C2", "Morgan", "ACC2", "G", false, false, true, true, false, false);
        combo.getState().getItems().add(first);
        combo.getState().getItems().add(second);
        // The table rows are built from the items only on refresh, so the items must go in first.
        combo.getHelper().getTableModel().refresh();
    }

    private void press(int code) {
        combo.getListener().keyPressed(new KeyEvent(combo, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    public void downAndUpMoveTheChoiceAndTheTicketTakesItsClearing() {
        press(KeyEvent.VK_DOWN);
        assertSame(first, combo.getState().getSelected());
        assertSame(first.getClearing(), current);
        // The third Down is already at the last item: the selection stays and nothing is applied
        // again, which is why the list holds three entries.
        press(KeyEvent.VK_DOWN);
        press(KeyEvent.VK_DOWN);
        assertSame(second, combo.getState().getSelected());
        assertEquals(1, combo.getHelper().getSelectedRow());
        press(KeyEvent.VK_UP);
        press(KeyEvent.VK_UP);
        assertSame(first, combo.getState().getSelected());
        assertEquals("[C1/ACC1, C2/ACC2, C1/ACC1]", applied.toString());
        // Each move clears the adjusting flag again once the clearing is applied.
        assertFalse(combo.getState().isAdjusting());
    }

    @Test
    public void keysDoNothingWhileThePopupIsClosedAndEnterClosesIt() {
        // Enter hides the popup; after that Down neither selects nor applies.
        press(KeyEvent.VK_ENTER);
        assertFalse(popupShown);
        press(KeyEvent.VK_DOWN);
        assertEquals(-1, combo.getState().getSelectedIndex());
        assertEquals(0, applied.size());
    }
}
