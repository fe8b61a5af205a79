package pelbetec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.AppContext;
import jclient.Contract2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The contract details hotkey: which contracts it offers details for, and for which users. */
public class ShowDetailsActionTest {

    /**
     * Access flag and settings from before the test, restored afterwards.
     */
    private boolean fullAccess;
    private belvalio.Settings settings;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        fullAccess = AppContext.getInstance().isFullAccess();
        settings = AppContext.getSettings();
        // Each test starts from a fresh Settings.
        AppContext.getInstance().setSettings(new belvalio.Settings());
    }

    @After
    public void restore() {
        AppContext.getInstance().setFullAccess(fullAccess);
        AppContext.getInstance().setSettings(settings);
    }

    private static Contract2 contract() {
        Contract2 contract = new Contract2();
        contract.setConid(8314);
        contract.setSymbol("IBM");
        return contract;
    }

    @Test
    public void detailsNeedFullAccessOrADetailsSourceAndAPlainContract() {
        // Without full access, an empty details source refuses details and a non-empty one allows
        // them.
        AppContext.getInstance().setFullAccess(false);
        AppContext.getSettings().setDetailsSource("");
        assertFalse(ShowDetailsAction.canShowDetails(contract()));
        AppContext.getSettings().setDetailsSource("RSE");
        assertTrue(ShowDetailsAction.canShowDetails(contract()));
        // With full access, even a null details source is enough.
        AppContext.getSettings().setDetailsSource(null);
        AppContext.getInstance().setFullAccess(true);
        assertTrue(ShowDetailsAction.canShowDetails(contract()));

        // Full access is still on here, so these refusals hold whatever the access.
        assertFalse(ShowDetailsAction.canShowDetails(null));
        assertFalse(ShowDetailsAction.canShowDetails(Contract2.NONE));
        Contract2 composite = contract();
        composite.setComposite(true);
        assertFalse(ShowDetailsAction.canShowDetails(composite));
        Contract2 restricted = contract();
        restricted.getType().setRestricted(true);
        assertFalse(ShowDetailsAction.canShowDetails(restricted));
    }
}
