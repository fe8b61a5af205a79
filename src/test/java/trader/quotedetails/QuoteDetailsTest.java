package trader.quotedetails;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import feature.group.GroupEvent;
import feature.group.GroupManager;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import org.junit.Test;

/** The quote details window: follows its group's contract while open, shows nothing unsupported, pauses while hidden. */
public class QuoteDetailsTest {

    /**
     * The conid comes from the symbol's hash, so each symbol used here gets its own id.
     */
    private static Contract2 contract(SecurityType type, String symbol) {
        Contract2 contract = new Contract2();
        contract.setConid(symbol.hashCode());
        contract.setSymbol(symbol);
        contract.setSecType(type);
        contract.setSecurityType(type);
        return contract;
    }

    @Test
    public void theWindowFollowsItsGroupsContractUntilItIsClosed() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The global settings and the active contract are saved here and restored in the finally
        // block.
        belvalio.Settings settings = AppContext.getSettings();
        final jcolumn.ArLayout layouts = new jcolumn.ArLayout();
        final QuoteDetailsConfig config = new QuoteDetailsConfig();
        // These stub settings hand the window its quote details config and a layout set, with
        // nothing read from disk.
        final belvalio.TraderSettings trader = new belvalio.TraderSettings() {
            @Override
            public QuoteDetailsConfig getQuoteDetailsConfig() {
                return config;
            }
        };
        AppContext.getInstance().setSettings(new belvalio.Settings() {
            @Override
            public belvalio.TraderSettings getTraderSettings() {
                return trader;
            }

            @Override
            public jcolumn.ArLayout getArLayout() {
                return layouts;
            }
        });
        Contract2 active = AppContext.getInstance().getActiveContract();
        Contract2 ibm = contract(SecurityType.STOCK, "IBM");
        AppContext.getInstance().setActiveContract(ibm);
        QuoteDetails details = null;
        try {
            // A new window starts on the active contract and stays paused until its group is
            // enabled.
            details = new QuoteDetails(null, null);
            assertSame(ibm, details.getQuoteGroup().getContract());
            assertTrue(details.getQuoteGroup().isPaused());

            Contract2 msft = contract(SecurityType.STOCK, "MSFT");
            // A contract published to the group moves the quote group and the window's contract
            // box together.
            GroupManager.getInstance().publish(new GroupEvent(msft, null));
            assertSame(msft, details.getQuoteGroup().getContract());
            assertSame(msft, details.getTabs().getContractPanel().getContractBox().getContract());
            Contract2 aapl = contract(SecurityType.STOCK, "AAPL");
            // Editing the contract box feeds back into the quote group.
            details.getTabs().getContractPanel().getContractBox().setContract(aapl);
            assertSame(aapl, details.getQuoteGroup().getContract());
            // The window goes back to MSFT so the next step can show that an unsupported contract
            // leaves it there.
            details.setContract(msft);

            GroupManager.getInstance().publish(new GroupEvent(contract(SecurityType.UNSUPPORTED, "XYZ"), null));
            assertSame(msft, details.getQuoteGroup().getContract());
            assertFalse(details.isContractAllowed(Contract2.NONE));

            // Enabling the group resumes quotes, but refreshVisibility pauses them again because
            // this window was never shown.
            details.setGroupEnabled(true);
            assertFalse(details.getQuoteGroup().isPaused());
            details.refreshVisibility();
            assertTrue(details.getQuoteGroup().isPaused());
        } finally {
            if (details != null) {
                details.dispose();
            }
            AppContext.getInstance().setActiveContract(active);
            AppContext.getInstance().setSettings(settings);
        }
        // After dispose, the window no longer follows the group and has dropped its contract.
        GroupManager.getInstance().publish(new GroupEvent(ibm, null));
        assertNull(details.getQuoteGroup().getContract());
    }
}
