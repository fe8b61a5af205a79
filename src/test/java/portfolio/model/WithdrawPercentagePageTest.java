package portfolio.model;

import static org.junit.Assert.*;

import java.util.ArrayList;

import jclient.AppContext;

import org.junit.Before;
import org.junit.Test;

public class WithdrawPercentagePageTest {

    private WithdrawCashWizard wizard;
    private WithdrawPercentagePage page;

    @Before
    public void setUp() {
        // A session is created only if none exists; an existing one is reused as it is.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        wizard = new WithdrawCashWizard("Model1", new ArrayList<Object>());
        page = wizard.cashInput;
    }

    private void type(String text) {
        WithdrawPercentagePage.getPercentField(page).setText(text);
    }

    @Test
    public void typedPercentBecomesTheShareAndLetsTheWizardGoOn() {
        // The test expects the session not to be in debug mode.
        assertFalse(AppContext.DEBUG);
        type("25");
        // The typed 25 is read as a share of 0.25.
        assertEquals(0.25, WithdrawPercentagePage.getPercentage(page), 1e-12);
        assertSame(WithdrawCashWizard.getSelectionHandler(wizard), page.getNextPage());

        type("100");
        assertEquals(1.0, WithdrawPercentagePage.getPercentage(page), 1e-12);
        assertNotNull(page.getNextPage());
    }

    @Test
    public void noShareStopsTheWizard() {
        // A share of zero, whether typed as "0" or left empty, gives no next page.
        type("0");
        assertEquals(0.0, WithdrawPercentagePage.getPercentage(page), 0);
        assertNull(page.getNextPage());

        type("");
        assertEquals(0.0, WithdrawPercentagePage.getPercentage(page), 0);
        assertNull(page.getNextPage());

        // A share above 1 gives no next page either. It is set directly rather than typed.
        WithdrawPercentagePage.setPercentage(page, 1.5);
        assertNull(page.getNextPage());
    }
}
