/*
 * Checks that getInstance always hands back one shared headline subscription. Its toString files a
 * subscribed symbol under the part before the hyphen, and the entry goes away once the symbol is
 * unsubscribed.
 */
package rallero.esignal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HeadlineSubscriptionTest {

    @Test
    public void callersShareOneHeadlineSubscriptionThatFilesSymbolsByRoot() {
        HeadlineSubscription.getInstance().subscribe("HST-X");
        assertSame(HeadlineSubscription.getInstance(), HeadlineSubscription.getInstance());
        assertTrue(HeadlineSubscription.getInstance().toString().contains("HST=[HST-X]"));
        HeadlineSubscription.getInstance().unsubscribe("HST-X");
        // Once the root's only symbol is unsubscribed, the root key itself disappears and not just
        // the symbol.
        assertFalse(HeadlineSubscription.getInstance().toString().contains("HST"));
    }
}
