/*
 * Tests BasisPointsComputationType, which stores a computation type as its FIX int. The annualized
 * and compound rates are stored as they are, and any other type falls back to the basis points
 * display type preferred in the shared Settings. Each test runs against fresh Settings, and the
 * previous Settings are restored afterwards.
 */
package norrivio.attribs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import belvalio.DisplayType;
import belvalio.Settings;
import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** How an EFP order's basis points are computed: annualized or compound, else the user's choice. */
public class BasisPointsComputationTypeTest {

    /**
     * The Settings in use before the test, put back in tearDown so the fresh Settings do not leak
     * into other tests.
     */
    private Settings settingsWere;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        settingsWere = AppContext.getSettings();
        AppContext.getInstance().setSettings(new Settings());
    }

    @After
    public void tearDown() {
        AppContext.getInstance().setSettings(settingsWere);
    }

    @Test
    public void rateTypesAreKeptByTheirFixCodeAndOthersFollowThePreferredType() {
        BasisPointsComputationType type = new BasisPointsComputationType();
        // A new instance has no type, so it has no display text.
        assertNull(type.getDisplayText(null, null));
        type.setComputationType(DisplayType.ANNUALIZED_RATE);
        // The stored int is the type's FIX value, and reading it back returns the same DisplayType
        // constant.
        assertEquals(DisplayType.ANNUALIZED_RATE.getFixValue(), type.getInt());
        assertSame(DisplayType.ANNUALIZED_RATE, type.getComputationType());
        assertEquals(DisplayType.ANNUALIZED_RATE.getLongName(), type.getDisplayText(null, null));

        AppContext.getSettings().getDisplaySettings().setBasisPointsDisplayType(DisplayType.COMPOUND_RATE);
        // With COMPOUND_RATE preferred, setting NORMAL reads back as COMPOUND_RATE, and so does
        // setting the Integer 3 through setValue.
        type.setComputationType(DisplayType.NORMAL);
        assertSame(DisplayType.COMPOUND_RATE, type.getComputationType());
        type.setValue(Integer.valueOf(3));
        assertSame(DisplayType.COMPOUND_RATE, type.getComputationType());
        // A value that is not a number leaves the type without display text.
        type.setValue("not a number");
        assertNull(type.getDisplayText(null, null));
    }

    @Test
    public void withNoPreferredTypeARateIsStillStoredAndAnyOtherTypeLeavesItUnset() {
        // With no preferred type, COMPOUND_RATE is still stored as it is, but NORMAL leaves the
        // type unset, so there is no display text.
        AppContext.getSettings().getDisplaySettings().setBasisPointsDisplayType(null);
        BasisPointsComputationType type = new BasisPointsComputationType();
        type.setComputationType(DisplayType.COMPOUND_RATE);
        assertSame(DisplayType.COMPOUND_RATE, type.getComputationType());
        type.setComputationType(DisplayType.NORMAL);
        assertNull(type.getDisplayText(null, null));
    }
}
