/*
 * Checks that RatioBinding.describe picks the ratios' description by the page layout's frozen
 * flag: the REGULAR one when the layout is not frozen and the FROZEN one once it is. A fresh
 * SessionPage is installed for the test and the previous page is restored in finally.
 */
package feature.description;

import static org.junit.Assert.assertSame;

import feature.company.ratios.RatiosSet;

import jclient.AppContext;
import jclient.SessionPage;
import jclient.TopView;

import org.junit.Test;

/** A ratio binding describes an instrument's ratios as the page shows them: frozen or live. */
public class RatioBindingTest {

    @Test
    public void theRatiosAreDescribedInTheViewOfThePageLayout() {
        // An existing context is reused, and one is created only when none exists.
        AppContext context = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        SessionPage previous = context.getPage();
        context.setPage(new SessionPage());
        try {
            RatiosSet ratios = new RatiosSet();
            Description frozen = new Description(null);
            Description live = new Description(null);
            ratios.setDescription(TopView.FROZEN, frozen);
            ratios.setDescription(TopView.REGULAR, live);
            RatioBinding binding = new RatioBinding(new RatioManager(context, null));
            assertSame(live, binding.describe(ratios));
            // Freezing the same page's layout changes the result without a new binding, so
            // describe reads the flag on each call.
            context.getPage().getLayout().setFrozen(true);
            assertSame(frozen, binding.describe(ratios));
        } finally {
            context.setPage(previous);
        }
    }
}
