package feature.configure.data_holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static jclient.MainWindowSession.findBelow;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import belvalio.LinkPattern;
import belvalio.Settings;
import feature.configure.ConfigurationDialog;
import feature.configure.panels.custom.monitored_panels.HotkeysPanel;
import feature.selector.FeatureManager;
import jclient.ConfigurationSupport;
import jclient.LoggedInSession;
import pelbetec.BuyAction;
import pelbetec.Hotkey;
import pelbetec.HotkeyEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The hotkeys, news and lock-and-exit pages of the settings window: what OK stores is written to
 * the settings file and comes back when the settings are read again at the next start.
 */
public class SettingsPagesRestartTest {
    private LoggedInSession session;
    private ConfigurationDialog dialog;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
        session.context.setFeatureSelector(new FeatureManager(session.context));
        jhelp.HelpManager.initialize();
    }

    @After
    public void logOut() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (dialog != null) {
                dialog.dispose();
            }
        });
        session.close();
    }

    /**
     * Blocks until r has run on the event thread. An exception from r comes back wrapped in
     * InvocationTargetException.
     */
    private void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    private void open(String page) throws Exception {
        ConfigurationSupport support = session.context.getConfigurationSupport();
        onEdt(() -> support.openInFrame(support.pathFor(page), session.context.getMainFrame()));
        dialog = support.getDialog();
    }

    /**
     * Depth-first search by button text, returning the first match, or null when none matches.
     */
    private static AbstractButton button(Container in, String text) {
        for (Component c : in.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** OK, then the settings file read into new settings, as a restart reads it. */
    private Settings okAndRestart() throws Exception {
        onEdt(() -> button(dialog.getContentPane(), "OK").doClick());
        Settings restarted = new Settings();
        // loadDefault must report success, or the asserts would read defaults instead of the file.
        assertTrue(restarted.loadDefault(session.context, true));
        return restarted;
    }

    @Test(timeout = 30000)
    public void aKeyPressedForAHotkeyIsItsKeyAfterARestart() throws Exception {
        open("Hotkeys");
        HotkeysPanel page = findBelow(dialog.getContentPane(), HotkeysPanel.class);
        JList actions = findBelow(page, JList.class);
        JTextField key = findBelow(page, JTextField.class);
        onEdt(() -> {
            // Selects the Buy entry in the action list. If several entries match, the last one
            // wins.
            for (int i = 0; i < actions.getModel().getSize(); i++) {
                if (((HotkeyEntry) actions.getModel().getElementAt(i)).getActionClass() == BuyAction.class) {
                    actions.setSelectedIndex(i);
                }
            }
            // The press is sent to the key field itself, which shows the binding as "Ctrl+K".
            key.dispatchEvent(new KeyEvent(key, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_MASK, KeyEvent.VK_K,
                    KeyEvent.CHAR_UNDEFINED));
        });
        assertEquals("Ctrl+K", key.getText());

        Hotkey buy = okAndRestart().getHotkeyMgr().getHotkeys().find(BuyAction.class, true, false);
        assertNotNull(buy);
        // The binding is stored as a key code plus a modifier mask.
        assertEquals(new Hotkey.KeyBinding(KeyEvent.VK_K, InputEvent.CTRL_MASK), buy.getKeyBinding());
    }

    @Test(timeout = 30000)
    public void theRssSwitchAndLinksAreTheNewsSettingsAfterARestart() throws Exception {
        open("News_Configuration");
        RssSettingsPanel page = findBelow(dialog.getContentPane(), RssSettingsPanel.class);
        AbstractButton rss = button(page, "Enable_RSS");
        // RSS starts off, so the click below turns it on.
        assertFalse(rss.isSelected());
        LinkPattern link = new LinkPattern();
        link.setName("Wire");
        link.setPattern("http://localhost/wire/$TAG");
        // The switch and the link are both changed in one event-thread task, before OK.
        onEdt(() -> {
            rss.doClick();
            new AddPatternListener(page).save(link);
        });

        Settings restarted = okAndRestart();
        assertTrue(restarted.getNewsSettings().isRssEnabled());
        // Wire is read back as the first pattern, so the page must have had no links before.
        assertEquals("Wire", restarted.getNewsSettings().getLinkPatterns().getPattern(0).getName());
    }

    @Test(timeout = 30000)
    public void aLogoffTimeTypedWithoutEnterIsStoredByOk() throws Exception {
        open("Lock_and_Exit");
        TimeEntryPanel time = findBelow(dialog.getContentPane(), TimeEntryPanel.class);
        // Only the text is set and Enter is never pressed, so OK must read the field itself.
        onEdt(() -> time.getTimeField().setText("09:30"));

        // Stored as hour:minute followed by ",AM" or ",PM". Only the time was typed, so the PM
        // part comes from the page.
        assertEquals("09:30,PM", okAndRestart().getSystemSettings().getAutoLogoffTime());
    }
}
