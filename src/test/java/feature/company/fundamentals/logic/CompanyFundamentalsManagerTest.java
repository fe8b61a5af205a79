/*
 * Checks that a CompanyFundamentalsManager stops following the fundamentals service's sections
 * once it is disposed. Class setup makes sure an AppContext with features exists. The test
 * disposes the manager, installs new sections on the service and expects the manager not to take
 * them up. The service's earlier sections are put back in a finally block.
 */
package feature.company.fundamentals.logic;

import static org.junit.Assert.assertNotSame;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.FundamentalsService;

import jclient.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;

/** The fundamentals data manager's registrations with the session's services. */
public class CompanyFundamentalsManagerTest {

    @BeforeClass
    public static void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // Features are installed only when the context has none.
        if (AppContext.getInstance().getFeatures() == null) {
            AppContext.getInstance().setFeatures(new trader.common.factory.ApplicationFactory());
        }
    }

    @Test
    public void aDisposedManagerNoLongerHearsOfNewSections() {
        CompanyFundamentalsManager manager = new CompanyFundamentalsManager();
        FundamentalsService service = AppContext.getInstance().features().fundamentalsService();
        ActiveSections before = service.getSections();
        manager.dispose();
        ActiveSections sections = new ActiveSections();
        try {
            service.setSections(sections);
            assertNotSame(sections, manager.getSections());
        } finally {
            // The service is shared through the context, so its earlier sections are restored even
            // when the assertion fails.
            service.setSections(before);
        }
    }
}
