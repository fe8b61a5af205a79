package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ComboDialogTest {

    private ComboDialog dialog;
    /**
     * An empty subclass; only its selection state is used.
     */
    private final BasePanel template = new BasePanel() {
    };

    @Before
    public void open() {
        if (jclient.AppContext.getInstance() == null) {
            new jclient.AppContext();
        }
        dialog = new ComboDialog(null, "Combo");
        // Index 0 is the all item. Clear resets the underlying combo to it, which displays as
        // "All".
        ComboDialog.getUnderlyingCombo(dialog).addItem(ComboDialog.getAllItem());
        ComboDialog.getUnderlyingCombo(dialog).addItem("IBM");
        // Index 0, "Vertical", is what Clear resets the type combo to.
        ComboDialog.getTypeCombo(dialog).addItem("Vertical");
        ComboDialog.getTypeCombo(dialog).addItem("Ratio");
    }

    @After
    public void close() {
        dialog.dispose();
    }

    private JButton button(String text) {
        return find(dialog.getContentPane(), text);
    }

    /**
     * Depth-first search; the first button with matching text wins.
     */
    private static JButton find(Container root, String text) {
        for (Component c : root.getComponents()) {
            if (c instanceof JButton && text.equals(((JButton) c).getText())) {
                return (JButton) c;
            }
            if (c instanceof Container) {
                JButton b = find((Container) c, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private void showTemplate() {
        // updateState runs after the add so the Clear button's state reflects the template being
        // present.
        ComboDialog.getTemplatePanel(dialog).add(template, ComboDialog.getCenterConstraint());
        ComboDialog.updateState(dialog);
    }

    @Test
    public void clearEmptiesTheTemplateAndResetsTheCombosButNotWhileTheyAreRefilled() {
        // Without a template, Clear is disabled.
        ComboDialog.updateState(dialog);
        assertFalse(button("Clear").isEnabled());
        showTemplate();
        assertTrue(button("Clear").isEnabled());
        BasePanel.applySelection(template, "Delta neutral");
        ComboDialog.getUnderlyingCombo(dialog).setSelectedIndex(1);
        ComboDialog.getTypeCombo(dialog).setSelectedIndex(1);

        // While the combos are being refilled, Clear does nothing, and the selection survives.
        ComboDialog.setUpdating(dialog, true);
        button("Clear").doClick();
        assertEquals("Delta neutral", template.getSelection());
        ComboDialog.setUpdating(dialog, false);

        // Outside a refill, Clear empties the selection and resets both combos to index 0.
        button("Clear").doClick();
        assertNull(template.getSelection());
        assertEquals("All", ComboDialog.getUnderlyingCombo(dialog).getSelectedItem());
        assertEquals("Vertical", ComboDialog.getTypeCombo(dialog).getSelectedItem());
    }

    @Test
    public void theToggleHidesAndShowsTheTemplateUnlessBusy() {
        showTemplate();
        // The toggle's label flips between "Hide" and "Show" after each click.
        button("Hide").doClick();
        assertFalse(ComboDialog.getTemplatePanel(dialog).isVisible());
        // A click while the dialog is busy is ignored.
        dialog.setBusy(true);
        button("Show").doClick();
        assertFalse(ComboDialog.getTemplatePanel(dialog).isVisible());
        dialog.setBusy(false);
        button("Show").doClick();
        assertTrue(ComboDialog.getTemplatePanel(dialog).isVisible());
    }

    @Test
    public void theTemplateChosenIsRememberedPerCategoryExceptDuringARefill() {
        dialog.setCategory("Options");
        // setCategory stores an initial choice for the category, which is kept for comparison.
        Object first = ComboDialog.getSelectedTemplates(dialog).get("Options");
        // A selection made during a refill is not recorded for the category.
        ComboDialog.setUpdating(dialog, true);
        ComboDialog.getTemplateCombo(dialog).addItem("Straddle");
        ComboDialog.getTemplateCombo(dialog).setSelectedItem("Straddle");
        ComboDialog.setUpdating(dialog, false);
        assertEquals(first, ComboDialog.getSelectedTemplates(dialog).get("Options"));
        // Outside a refill, the chosen template is stored under the current category.
        ComboDialog.getTemplateCombo(dialog).addItem("Strangle");
        ComboDialog.getTemplateCombo(dialog).setSelectedItem("Strangle");
        assertEquals("Strangle", ComboDialog.getSelectedTemplates(dialog).get("Options"));
    }
}
