package jalrotor.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import feature.configure.AccountItem;
import jclient.AppContext;

/**
 * The default account options: prepare shows the stored values, and apply writes the chosen ones
 * back into the same MultiAccountDefault.
 */
public class DefaultAccountPanelTest {

    /**
     * The overridden settings return this instance, so the panel reads and writes it directly.
     */
    private final MultiAccountDefault values = new MultiAccountDefault();
    private belvalio.Settings settingsWere;

    @Before
    public void session() {
        // A context is made only when there is none; otherwise the existing one is reused.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // Kept so that @After can restore the original settings for later tests.
        settingsWere = AppContext.getSettings();
        AppContext.getInstance().setSettings(new belvalio.Settings() {
            @Override
            public MultiAccountDefault getMultiAccountDefault() {
                return values;
            }
        });
        // the session keeps these two test accounts (its accounts cannot be removed)
        AppContext.getInstance().getAccounts().addAccount("DU1");
        AppContext.getInstance().getAccounts().addAccount("DU2");
    }

    @After
    public void restore() {
        AppContext.getInstance().setSettings(settingsWere);
    }

    /**
     * Searches depth-first in component order, so get(0) is the first match in the tree, including
     * nested containers.
     */
    private static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    @Test
    public void theStoredDefaultIsShownAndTheChosenCustomAccountStored() throws Exception {
        values.initDefaults();
        values.setCustomAccount(true);
        values.setUseLastSubmitted(true);
        values.addAccount(new AccountSpec("DU2"));

        DefaultAccountPanel panel = new DefaultAccountPanel();
        panel.prepare(true);
        DefaultAccountComboPanel combo = find(panel, DefaultAccountComboPanel.class).get(0);
        // The stored custom account DU2 is shown selected when the panel is prepared.
        assertEquals(AccountItem.forAccount("DU2"), DefaultAccountComboPanel.comboBoxOf(combo).getSelectedItem());
        assertTrue(DefaultAccountComboPanel.comboBoxOf(combo).isEnabled());

        DefaultAccountComboPanel.comboBoxOf(combo).setSelectedItem(AccountItem.forAccount("DU1"));
        // Applying keeps both flags set and replaces the selected account with DU1.
        panel.apply(true);
        assertTrue(values.isCustomAccount());
        assertTrue(values.isUseLastSubmitted());
        assertEquals("DU1", values.getSelectedAccount().getName());
    }

    @Test
    public void choosingTheStandardAccountAndPreservingTheDefaultIsStored() throws Exception {
        values.initDefaults();
        values.setCustomAccount(true);
        values.setUseLastSubmitted(true);
        DefaultAccountPanel panel = new DefaultAccountPanel();
        panel.prepare(true);
        AccountDefaultPanel choice = find(panel, AccountDefaultPanel.class).get(0);
        JRadioButton custom = find(choice, RadioWithPanel.class).get(0).getRadioButton();
        DefaultOptionPanel option = find(panel, DefaultOptionPanel.class).get(0);
        assertTrue(custom.isSelected());
        assertTrue(option.getUseLastButton().isSelected());
        find(choice, JRadioButton.class).get(0).setSelected(true);   // the standard account
        option.getPreserveDefaultButton().setSelected(true);
        panel.apply(true);
        // Choosing the standard account clears the custom flag, and choosing to preserve the
        // default clears the use-last flag.
        assertFalse(values.isCustomAccount());
        assertFalse(values.isUseLastSubmitted());
    }
}
