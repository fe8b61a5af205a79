package trader.alert.wizard;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import trader.alert.data.IntegerCondition;
import trader.common.TraderException;

import org.junit.Test;

/** The wizard page of a whole-number alert (margin cushion): the value typed is checked and kept in the condition. */
public class IntegerAlertPageTest {

    /**
     * Returns the first JTextField found depth first, or null when the tree has none.
     */
    private static JTextField field(Container root) {
        for (Component c : root.getComponents()) {
            if (c instanceof JTextField) {
                return (JTextField) c;
            }
            if (c instanceof Container) {
                JTextField found = field((Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the save succeeds, or the refusal message. A non-null result therefore
     * means the input was refused.
     */
    private static String rejected(WizardPage page, AlertDraft draft, JTextField value, String typed) {
        value.setText(typed);
        try {
            page.save(draft);
            return null;
        } catch (TraderException e) {
            return e.getMessage();
        }
    }

    @Test
    public void aWholePercentageIsKeptAndOtherInputRefused() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            WizardPage page = IntegerAlertPage.FACTORY;
            page.reset();
            IntegerCondition condition = new IntegerCondition();
            condition.setValue("25");
            AlertDraft draft = new AlertDraft(condition);
            JTextField value = field(page.attach(draft, true, () -> { }));
            assertEquals("25", value.getText());

            value.setText("40");
            try {
                page.save(draft);
            } catch (TraderException e) {
                // The lambda is a Runnable and cannot throw the checked exception, so it is
                // wrapped.
                throw new AssertionError(e);
            }
            assertEquals("40", ((IntegerCondition) draft.getCondition()).getValue());

            // Only whole numbers from 0 to 100 inclusive are kept. 4.5, 101 and -1 are refused,
            // while both bounds, 100 and 0, are accepted.
            assertNotNull(rejected(page, draft, value, "4.5"));
            assertNotNull(rejected(page, draft, value, "101"));
            assertNotNull(rejected(page, draft, value, "-1"));
            assertNull(rejected(page, draft, value, "100"));
            assertNull(rejected(page, draft, value, "0"));
            // The value last accepted is the one held by the condition.
            assertEquals("0", ((IntegerCondition) draft.getCondition()).getValue());
        });
    }
}
