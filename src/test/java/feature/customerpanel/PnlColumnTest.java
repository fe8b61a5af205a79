package feature.customerpanel;

import static org.junit.Assert.assertEquals;

import jalrotor.PortfolioPosition;
import jclient.AppContext;
import jcolumn.Layout;
import jutils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PnlColumnTest {

    private String baseCurrency;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The base currency and the position list belong to the shared context, so the old
        // currency is saved here and put back, and the positions are cleared on both sides of each
        // test.
        baseCurrency = AppContext.getInstance().getAccountInfo().getBaseCurrencyCode();
        AppContext.getInstance().getAccountInfo().setBaseCurrencyCode("USD");
        AppContext.getInstance().getPositions().clear();
    }

    @After
    public void tearDown() {
        AppContext.getInstance().getPositions().clear();
        AppContext.getInstance().getAccountInfo().setBaseCurrencyCode(baseCurrency);
    }

    private static PortfolioPosition position(String currency, boolean primary) {
        PortfolioPosition position = new PortfolioPosition();
        position.setCurrency(currency);
        position.setPrimary(primary);
        AppContext.getInstance().getPositions().add(position);
        return position;
    }

    private static PnlColumn item(String key) {
        // The cast holds only because the currency field item makes a PnlColumn for these keys.
        return (PnlColumn) new CurrencyFieldItem(key, key).createComponent(null, null);
    }

    @Test
    public void theBaseCurrencyPnlIsShownWithItsCurrencyAndColouredByItsSign() {
        PnlColumn realized = item(PnlColumn.REALIZED_PNL_CURRENCY);
        PnlColumn unrealized = item(PnlColumn.UNREALIZED_PNL_CURRENCY);

        PortfolioPosition base = position("BASE", false);
        base.setRealizedPnl(1250.5);
        base.setUnrealizedPnl(-300);
        // no primary position yet: nothing is shown
        realized.updateDisplay();
        // The empty display is seven spaces wide, not an empty string.
        assertEquals("       ", realized.getLabel().getText());

        // The amounts come from the position set up above, while the currency shown is the base
        // currency set up before the test; positive is drawn in the up colour and negative in the
        // down colour.
        position("USD", true);
        realized.updateDisplay();
        unrealized.updateDisplay();
        assertEquals(StringUtils.formatAmount(1250.5) + " USD", realized.getLabel().getText());
        assertEquals(Layout.DEFAULT_UP_FOREGROUND, realized.getLabel().getForeground());
        assertEquals(StringUtils.formatAmount(-300) + " USD", unrealized.getLabel().getText());
        assertEquals(Layout.DEFAULT_DOWN_FOREGROUND, unrealized.getLabel().getForeground());
    }
}
