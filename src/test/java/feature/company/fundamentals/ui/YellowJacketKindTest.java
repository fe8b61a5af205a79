package feature.company.fundamentals.ui;

import static org.junit.Assert.*;

import java.awt.Point;

import javax.swing.JMenuItem;

import belvalio.FundamentalsContent;
import feature.company.fundamentals.logic.FundamentalsContext;
import jclient.Contract2;
import jclient.LoggedInSession;
import jfix.FeatureStatus;
import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The popup of the similar products table: its two items lead the menu, and are open only for contracts the session may trade. */
public class YellowJacketKindTest {
    private LoggedInSession session;
    private SimilarProductsPanel panel;

    @Before
    public void open() throws Exception {
        session = new LoggedInSession();
        session.context.setFeatures(new trader.common.factory.ApplicationFactory());
        panel = new SimilarProductsPanel(new FundamentalsContext(new FundamentalsContent()), null);
    }

    @After
    public void close() throws Exception {
        session.close();
    }

    private static Contract2 contract(SecurityType type) {
        Contract2 c = new Contract2();
        c.setSecType(type);
        c.setSecurityType(type);
        return c;
    }

    @Test
    public void theItemsLeadTheMenuAndAreOpenOnlyForTradableContracts() {
        // Denying the option feature makes OPTION contracts ones this session may not trade.
        session.context.getPermissions().setFeature(SecurityType.OPTION.toString(), FeatureStatus.DENIED);
        YellowJacketKind popup = new YellowJacketKind(panel, null);

        popup.preparePopup(null, contract(SecurityType.STOCK), new Point());
        // The two items are fetched once and checked again after later prepares, so each prepare
        // must update these same items.
        JMenuItem first = (JMenuItem) popup.getMenu().getComponent(0);
        JMenuItem second = (JMenuItem) popup.getMenu().getComponent(1);
        assertTrue(popup.getMenu().getComponent(2) instanceof javax.swing.JPopupMenu.Separator);
        // The entry after the separator is not one of the two items and stays disabled even for a
        // stock.
        assertFalse(((JMenuItem) popup.getMenu().getComponent(3)).isEnabled());
        assertTrue(first.isEnabled() && second.isEnabled());

        popup.preparePopup(null, contract(SecurityType.OPTION), new Point());
        assertFalse(first.isEnabled() || second.isEnabled());

        // Preparing for a stock again reopens the items, so their state is set on every prepare.
        popup.preparePopup(null, contract(SecurityType.STOCK), new Point());
        assertTrue(first.isEnabled() && second.isEnabled());
    }
}
