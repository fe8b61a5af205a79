package jclient.page;

import static org.junit.Assert.assertSame;

import belvalio.Settings;

import jclient.AppContext;
import jclient.TablePage;

import jcolumn.ArLayout;
import jcolumn.Layout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The completed orders page: its table takes the "CompletedOrders" layout by default, else the layout it names. */
public class CompletedOrdersPageContentTest {

    private Settings previous;
    private trader.order.OrderManager previousOrders;
    private final ArLayout layouts = new ArLayout();
    private final Layout completed = new Layout("CompletedOrders");
    private final Layout mine = new Layout("Mine");

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previous = AppContext.getSettings();
        previousOrders = AppContext.getInstance().getOrderManager();
        // A fresh OrderManager is used, so page creation does not touch the session's orders. The
        // old one is restored after.
        AppContext.getInstance().setOrderManager(new trader.order.OrderManager(null));
        layouts.add(completed);
        layouts.add(mine);
        // The page reads its layouts through the settings, so this returns the two layouts made
        // here.
        AppContext.getInstance().setSettings(new Settings() {
            @Override
            public ArLayout getArLayout() {
                return layouts;
            }
        });
    }

    @After
    public void restore() {
        AppContext.getInstance().setSettings(previous);
        AppContext.getInstance().setOrderManager(previousOrders);
    }

    @Test
    public void theTableTakesTheCompletedOrdersLayoutUnlessThePageNamesAnother() {
        CompletedOrdersPageContent page = new CompletedOrdersPageContent();
        TablePage table = (TablePage) page.createPageTable();
        // assertSame requires the very Layout held in the settings, not a copy.
        assertSame(completed, table.getLayout());
        assertSame(table, page.getPageTable());

        CompletedOrdersPageContent named = new CompletedOrdersPageContent();
        // The layout name must be set before createPageTable, which picks the layout.
        named.getSettings().setLayoutName("Mine");
        assertSame(mine, ((TablePage) named.createPageTable()).getLayout());
    }
}
