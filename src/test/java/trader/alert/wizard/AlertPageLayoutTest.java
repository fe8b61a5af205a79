package trader.alert.wizard;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The alert pages lock their form to its minimum size; each field must still be as wide as its columns. */
public class AlertPageLayoutTest {

    /**
     * Walks the tree depth first and checks only text fields and combo boxes. Because of the
     * else-if, the children of those two are never visited.
     */
    private static void checkWidths(String page, Container root) {
        for (Component c : root.getComponents()) {
            if (c instanceof JTextField || c instanceof JComboBox) {
                assertTrue(page + ": " + c.getClass().getSimpleName() + " " + c.getWidth() + " px of "
                        + c.getPreferredSize().width, c.getWidth() >= c.getPreferredSize().width);
            } else if (c instanceof Container) {
                checkWidths(page, (Container) c);
            }
        }
    }

    @Test
    public void everyPageShowsItsFieldsAtTheirWidth() throws Exception {
        // Pages are built and laid out on the event dispatch thread. A failed assertion comes back
        // out of invokeAndWait, so the test still fails.
        SwingUtilities.invokeAndWait(() -> {
            for (WizardPage factory : new WizardPage[] { PriceAlertPage.FACTORY, VolumeAlertPage.FACTORY,
                    SpinnerAlertPage.FACTORY, IntegerAlertPage.FACTORY }) {
                factory.reset();
                AlertPageBase page = factory.getWizard();
                JFrame frame = new JFrame();
                frame.add(page);
                // Contract pages lay themselves out through refreshLayout instead of being packed.
                if (page instanceof ContractPageBase) {
                    ((ContractPageBase) page).refreshLayout();
                } else {
                    frame.pack();
                }
                // Sizes must be settled before checkWidths reads the widths.
                frame.validate();
                checkWidths(page.getClass().getSimpleName(), page);
                frame.dispose();
            }
        });
    }
}
