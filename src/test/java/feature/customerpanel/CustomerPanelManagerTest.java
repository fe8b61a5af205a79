package feature.customerpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.Contract2;
import jclient.ContractRegistry;

import trader.common.data.ContractTransfer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The customer panel a trading tab asks the manager for: the saved items, and contracts dropped on it. */
public class CustomerPanelManagerTest {

    /**
     * The registry, settings, feature selector and tick manager in place before the test, put back
     * in restore.
     */
    private ContractRegistry previousRegistry;
    private belvalio.Settings previousSettings;
    private feature.selector.FeatureManager previousFeatures;
    private torlerel.TorleRelManager previousTicks;
    /**
     * The list given to the settings. Test 1 reads this same list object after a drop to see what
     * the panel saved.
     */
    private final ListOfCustomerItem saved = new ListOfCustomerItem();

    private static Contract2 contract(int conid, String symbol) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        contract.setValid(true);
        contract.setMarketData(new AuctionData());
        AppContext.getInstance().getContractRegistry().register(contract);
        return contract;
    }

    @Before
    public void session() throws Exception {
        // An existing context is reused. One is made only when none exists.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previousRegistry = AppContext.getInstance().getContractRegistry();
        previousSettings = AppContext.getSettings();
        previousFeatures = AppContext.getInstance().getFeatureSelector();
        AppContext.getInstance().setFeatureSelector(new feature.selector.FeatureManager(AppContext.getInstance()));
        previousTicks = AppContext.getInstance().getMarketData().getTorleRelManager();
        AppContext.getInstance().getMarketData().setTorleRelManager(new torlerel.TorleRelManager());
        AppContext.getInstance().setContractRegistry(new ContractRegistry());
        // Settings whose feature config has news switched off.
        belvalio.Settings settings = new belvalio.Settings() {
            private final belvalio.NewsSettings news = new belvalio.NewsSettings();

            {
                news.setShowNews(false);
            }

            @Override
            public belvalio.NewsSettings getFeatureConfig() {
                return news;
            }
        };
        // A symbol and a PnL item key. The panel is expected to show a ticker column for the first
        // and a PnlColumn for the second.
        saved.addAll(Arrays.asList("IBM", PnlColumn.REALIZED_PNL_CURRENCY));
        settings.setCustomerDisplayedItem(saved);
        // m_ui is set by reflection so the settings carry a UISettings object.
        java.lang.reflect.Field ui = belvalio.Settings.class.getDeclaredField("m_ui");
        ui.setAccessible(true);
        ui.set(settings, new belvalio.UISettings());
        AppContext.getInstance().setSettings(settings);
    }

    @After
    public void restore() {
        AppContext.getInstance().setContractRegistry(previousRegistry);
        AppContext.getInstance().setSettings(previousSettings);
        AppContext.getInstance().setFeatureSelector(previousFeatures);
        AppContext.getInstance().getMarketData().setTorleRelManager(previousTicks);
    }

    @Test
    public void thePanelShowsTheSavedItemsAndADroppedContractIsAddedAndSaved() throws Exception {
        Contract2 ibm = contract(8314, "IBM");
        Contract2 msft = contract(272093, "MSFT");
        CustomerPanel panel = new CustomerPanelManager(AppContext.getInstance()).createPanel(null);
        IdSet content = (IdSet) panel.getComponent(0);
        // An empty task run and waited for on the event thread, so work the panel queued there is
        // done before the assertions.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(2, content.getComponents2().size());
        assertSame(ibm, ((TickerColumn2) content.getComponents2().get(0)).getRecord());
        assertTrue(content.getComponents2().get(1) instanceof PnlColumn);

        // The drop must be accepted. MSFT is appended after the saved items, both in the list and
        // in the panel.
        assertTrue(content.getTransferHandler().importData(content, new ContractTransfer(msft)));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(Arrays.asList("IBM", PnlColumn.REALIZED_PNL_CURRENCY, "MSFT"), saved);
        assertSame(msft, ((TickerColumn2) content.getComponents2().get(2)).getRecord());
    }

    /**
     * Returns the first button, depth-first, whose text equals the given text, or null if none
     * does.
     */
    private static javax.swing.AbstractButton button(java.awt.Container container, String text) {
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) c).getText())) {
                return (javax.swing.AbstractButton) c;
            }
            if (c instanceof java.awt.Container && button((java.awt.Container) c, text) != null) {
                return button((java.awt.Container) c, text);
            }
        }
        return null;
    }

    @Test
    public void itemsChosenOnTheSettingsPageAreKeptOnApplyAndShownByTheTabsPanel() throws Exception {
        CustomerPanelManager manager = new CustomerPanelManager(AppContext.getInstance());
        feature.configure.panels.generic.GenericGroupPanel page = manager.getSettings().getCustomerPanel();
        // The list of choices is the view of the scroll pane that shares a parent with the Add
        // button, so this depends on the page's layout.
        javax.swing.JList<?> choices = (javax.swing.JList<?>) ((javax.swing.JScrollPane) button(page, ji18n.Language.get("Add")).getParent().getComponent(0)).getViewport().getView();
        // Index 2 is the choice that ends up as UNREALIZED_PNL_CURRENCY in the assertion below.
        choices.setSelectedIndex(2);
        button(page, ji18n.Language.get("Add")).doClick();
        // The symbol field is the first component beside the Add_Symbol button.
        javax.swing.JTextField symbol = (javax.swing.JTextField) button(page, ji18n.Language.get("Add_Symbol")).getParent().getComponent(0);
        // Entered in lower case and expected to be saved as "MSFT".
        symbol.setText("msft");
        button(page, ji18n.Language.get("Add_Symbol")).doClick();
        // Apply writes the chosen items to the settings. A panel created afterwards shows all
        // four.
        page.apply(true);

        assertEquals(Arrays.asList("IBM", PnlColumn.REALIZED_PNL_CURRENCY, PnlColumn.UNREALIZED_PNL_CURRENCY, "MSFT"),
                AppContext.getSettings().getCustomerDisplayedItem());
        IdSet content = (IdSet) manager.createPanel(null).getComponent(0);
        assertEquals(4, content.getComponents2().size());
        assertTrue(content.getComponents2().get(2) instanceof PnlColumn);
    }
}
