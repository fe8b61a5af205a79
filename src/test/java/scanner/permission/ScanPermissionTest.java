package scanner.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import trader.common.tag.ActionTags;

import org.junit.Test;

public class ScanPermissionTest {

    @Test
    public void accessLineGivesTheLevelTheFeaturesWithTheirSubscriptionsAndTheSids() {
        // The line is split on ';': the level first, then f=feature:subscriptions and s=sids.
        // Spaces around items are trimmed.
        ScanPermission permission = ScanPermission.parse("limited; f=news:S1, S2 ;s=A,B", true);
        assertSame(ScannerAccessLevel.LIMITED, permission.getAccessLevel());
        assertEquals("A,B", permission.joinSids());
        assertEquals(Arrays.asList("S1", "S2"), permission.findFeature("news").getSids());
        assertNull(permission.findFeature("ratios"));
    }

    @Test
    public void unknownLevelsFallBackToDefaultAndBadTokensAreSkipped() {
        assertSame(ScannerAccessLevel.DEFAULT, ScanPermission.parse("premium;s=A", true).getAccessLevel());
        // An unknown level also drops the sids that came with it.
        assertEquals("", ScanPermission.parse("premium;s=A", true).joinSids());
        assertSame(ScannerAccessLevel.DEFAULT, ScanPermission.parse("", true).getAccessLevel());
        // Empty s= and f= and a token without '=' are skipped without error.
        ScanPermission disabled = ScanPermission.parse("disabled;junk;s=;f=", true);
        assertSame(ScannerAccessLevel.DISABLED, disabled.getAccessLevel());
        assertEquals("", disabled.joinSids());
        assertNull(disabled.findFeature(""));
        assertNull(disabled.getDecorations(null));
    }

    @Test
    public void explicitSidsRestrictTheItemOnce() {
        // Repeated s= tokens add up, while the restriction decoration still appears once.
        ScanPermission permission = ScanPermission.parse("limited;s=A;s=B", true);
        assertEquals(Collections.singletonList(ActionTags.SUBSCRIPTION_RESTRICTION), permission.getDecorations(null));
        assertEquals(new HashSet<>(Arrays.asList("A", "B")), permission.allowedSids(null));
    }
}
