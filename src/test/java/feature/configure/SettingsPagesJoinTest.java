package feature.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import feature.selector.FeatureManager;
import jclient.ConfigurationSupport;
import jclient.LoggedInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Settings pages opened from the settings window's tree as a user opens them: what OK applies
 * reaches the parts of the program that read it, and stays after a restart.
 */
public class SettingsPagesJoinTest {
    /**
     * Kept in a field so logOut can dispose whichever settings window the test opened last.
     */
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
        // Disposed on the event thread before the session closes. The dialog stays null when a
        // test fails before opening a page.
        SwingUtilities.invokeAndWait(() -> {
            if (dialog != null) {
                dialog.dispose();
            }
        });
        session.close();
    }

    /**
     * Opens a page by name through the configuration support, parented to the main frame. The
     * dialog is read only after invokeAndWait returns, so it is the one just opened.
     */
    private void open(String page) throws Exception {
        ConfigurationSupport support = session.context.getConfigurationSupport();
        SwingUtilities.invokeAndWait(() -> support.openInFrame(support.pathFor(page), session.context.getMainFrame()));
        dialog = support.getDialog();
    }

    private void ok() throws Exception {
        // Returns only after the OK click and its handlers have run on the event thread.
        SwingUtilities.invokeAndWait(() -> button(dialog.getContentPane(), "OK").doClick());
    }

    /**
     * Depth-first search by button text, returning the first match. Returns null when no button
     * matches, so the callers' doClick then throws NullPointerException.
     */
    private static AbstractButton button(Container in, String text) {
        for (Component c : in.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            // Every Swing component is a Container, so the search descends into all of them,
            // buttons included.
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 30000)
    public void aNewsWindowsListenerHearsOkOnTheNewsPage() throws Exception {
        AtomicInteger heard = new AtomicInteger();
        // Counts each configuration notification for the news page.
        trader.configuration.ConfigurationListener listener = heard::incrementAndGet;
        session.context.addConfigurationListener("News_Configuration", listener);
        open("News_Configuration");
        ok();
        assertEquals(1, heard.get());

        // Once the listener is removed, a second OK must not reach it, so the count stays at 1.
        session.context.removeConfigurationListener("News_Configuration", listener);
        open("News_Configuration");
        ok();
        assertEquals(1, heard.get());
    }

    @Test(timeout = 30000)
    public void theDefaultAccountPageStoresTheSessionsAccountAsTheCustomDefault() throws Exception {
        open("Default_Account");
        // Order matters: the custom account choice comes first, then the selected account, then
        // the last-submitted option.
        SwingUtilities.invokeAndWait(() -> {
            button(dialog.getContentPane(), "CUSTOM_ACCOUNT").doClick();
            button(dialog.getContentPane(), "SELECTED_ACCOUNT").doClick();
            button(dialog.getContentPane(), "Use_Last_submitted_as_default").doClick();
        });
        ok();
        jalrotor.def.MultiAccountDefault stored = session.context.getSettings().getMultiAccountDefault();
        assertTrue(stored.isCustomAccount());
        assertTrue(stored.isUseLastSubmitted());
        // The stored selected account is compared by name with the session's default account.
        assertEquals(session.context.getDefaultAccount(), stored.getSelectedAccount().getName());
    }

    @Test(timeout = 30000)
    public void aMessageUntickedOnTheMessagesPageStaysHiddenAfterARestart() throws Exception {
        // The test takes message 1 to be the one behind the RfqSizeName box.
        feature.messages.Message rfq = feature.messages.ConfirmationMessages.getMessage(1);
        open("Messages");
        SwingUtilities.invokeAndWait(() -> button(dialog.getContentPane(), "RfqSizeName").doClick());
        ok();
        assertFalse(rfq.isActive());

        // a restart: the messages are shown again until the settings file is read back
        rfq.setActive(true);
        belvalio.Settings restarted = new belvalio.Settings();
        assertTrue(restarted.loadDefault(session.context, true));
        session.context.setSettings(restarted);
        new feature.messages.MessageSettingsStore(session.context).loadMessageIds();
        assertFalse(rfq.isActive());
        // The messages are shared, so the message is shown again for the tests that follow.
        rfq.setActive(true);
    }

    @Test(timeout = 30000)
    public void cancelOnTheMessagesPageDropsAnUntickThatOkWouldLaterKeep() throws Exception {
        feature.messages.Message rfq = feature.messages.ConfirmationMessages.getMessage(1);
        open("Messages");
        SwingUtilities.invokeAndWait(() -> button(dialog.getContentPane(), "RfqSizeName").doClick());
        // Cancel has to drop the untick, so reopening the page shows the box ticked again.
        SwingUtilities.invokeAndWait(() -> button(dialog.getContentPane(), "CANCEL").doClick());
        open("Messages");
        assertTrue(button(dialog.getContentPane(), "RfqSizeName").isSelected());
        ok();
        // OK after the cancel keeps the message active.
        assertTrue(rfq.isActive());
    }

    @Test(timeout = 30000)
    public void theFxPricePageKeepsItsGridAndAPriceFormatAfterARestart() throws Exception {
        session.context.setTabManager(new trader.tab.TabManager(session.context));
        open("FX_Price");
        SwingUtilities.invokeAndWait(() -> button(dialog.getContentPane(), "Allow_numerator_sizes").doClick());
        javax.swing.tree.TreeNode fx = session.context.getBuildFlags().getPlugin("FX_Price");
        feature.fx.FxConfigNode cash = null;
        // Finds the CASH child by its text. If several children match, the last one wins.
        for (int i = 0; i < fx.getChildCount(); i++) {
            if ("CASH".equals(String.valueOf(fx.getChildAt(i)))) {
                cash = (feature.fx.FxConfigNode) fx.getChildAt(i);
            }
        }
        assertTrue(cash != null);
        // Effectively final copy, so the lambda below can use it.
        feature.fx.FxConfigNode page = cash;
        // Navigation and the Custom click run in one task, so the Custom button found belongs to
        // the CASH page.
        SwingUtilities.invokeAndWait(() -> {
            session.context.getConfigurationSupport().getPanel().navigateTo(page);
            button(dialog.getContentPane(), "Custom").doClick();
        });
        ok();

        belvalio.Settings restarted = new belvalio.Settings();
        assertTrue(restarted.loadDefault(session.context, true));
        feature.fx.FxConfig fxConfig = restarted.getTraderSettings().getFxConfig();
        assertTrue(fxConfig.isAllowNumeratorSizes());
        feature.fx.FxConfigNode tree = fxConfig.getPriceDisplayConfig().getTree();
        // Several formats must come back. CASH has 2 primary digits after Custom, and every other
        // format has -1. The format's name is the message when an assertion fails.
        assertTrue(tree.getChildCount() > 1);
        for (int i = 0; i < tree.getChildCount(); i++) {
            feature.fx.PriceDisplayConfig format = ((feature.fx.FxConfigNode) tree.getChildAt(i)).getPriceDisplayConfig();
            assertEquals(format.toString(), "CASH".equals(format.toString()) ? 2 : -1, format.getPrimaryDigits());
        }
    }

    /**
     * Collects text fields in component order and does not look inside a field. The fixed index
     * used below relies on this order.
     */
    private static void textFields(Container in, java.util.List<javax.swing.JTextField> out) {
        for (Component c : in.getComponents()) {
            if (c instanceof javax.swing.JTextField) {
                out.add((javax.swing.JTextField) c);
            } else if (c instanceof Container) {
                textFields((Container) c, out);
            }
        }
    }

    @Test(timeout = 30000)
    public void theEsignalPageKeepsItsThrottlingPaceAfterARestart() throws Exception {
        open("Esignal");
        feature.configure.data_holders.SignalSettingsPanel page = jclient.MainWindowSession.findBelow(dialog.getContentPane(),
                feature.configure.data_holders.SignalSettingsPanel.class);
        java.util.List<javax.swing.JTextField> fields = new java.util.ArrayList<>();
        textFields(page, fields);
        // user name, password, host, commands, throttling pace
        SwingUtilities.invokeAndWait(() -> fields.get(4).setText("7"));
        ok();

        belvalio.Settings restarted = new belvalio.Settings();
        assertTrue(restarted.loadDefault(session.context, true));
        // The text "7" typed into the field is read back as the number 7.
        assertEquals(7, restarted.getMarketDataSettings().getESignalSettings().getThrottlingPace());
    }

    @Test(timeout = 30000)
    public void theFeaturesPageHoldsEachFeatureUnderItsCategories() throws Exception {
        open("Features");
        feature.configure.plugins.custom.ConfigurationRootPlugin root =
                (feature.configure.plugins.custom.ConfigurationRootPlugin) session.context.getBuildFlags().getRootNode();
        feature.selector.Feature bracket = session.context.getFeatureManager().getFeature(feature.selector.TradingFeatures.bracketOrders);
        // The bracket orders node is looked up through the root's map of nodes by feature.
        javax.swing.tree.TreeNode node = (javax.swing.tree.TreeNode) root.getNodesByFeature().get(bracket);
        // Features > Order_Management > complex order types > attached orders > Bracket_orders
        javax.swing.tree.TreeNode features = node.getParent().getParent().getParent().getParent();
        // Four levels above the leaf is the Features node, which sits directly under the root.
        assertEquals(root, features.getParent());
    }
}
