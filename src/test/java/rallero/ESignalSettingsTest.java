package rallero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jfix.SecurityType;
import mivalia.XmlGenerator;
import mivalia.XmlParser;
import rallero.EsignalUtilities.DataType;
import rallero.EsignalUtilities.ExchangeGroup;
import trader.common.TraderException;

import org.junit.Test;

public class ESignalSettingsTest {

    /**
     * This passes only if validate throws TraderException.
     */
    private static void rejects(boolean allowed, String user, String password, String host, int pace) {
        try {
            ESignalSettings.validate(allowed, user, password, host, pace);
            fail("accepted " + user + "/" + password + "/" + host + "/" + pace);
        } catch (TraderException expected) {
        }
    }

    @Test
    public void feedServesTopAndDepthByDefaultDepthOnlyForStocksAndNoOptionHistory() {
        ESignalSettings settings = new ESignalSettings();
        // By default US stocks get depth, but US futures get neither depth nor history.
        assertTrue(settings.isEnabled(SecurityType.STK, ExchangeGroup.USA, DataType.DEPTH));
        assertTrue(settings.isEnabled(SecurityType.FUT, ExchangeGroup.FOREIGN, DataType.TOP));
        assertFalse(settings.isEnabled(SecurityType.FUT, ExchangeGroup.USA, DataType.DEPTH));
        assertFalse(settings.isEnabled(SecurityType.FUT, ExchangeGroup.USA, DataType.HISTORY));
        // History set for US futures does not spread to the foreign group.
        settings.getFut().getUsa().setHistory(true);
        assertTrue(settings.isEnabled(SecurityType.FUT, ExchangeGroup.USA, DataType.HISTORY));
        assertFalse(settings.isEnabled(SecurityType.FUT, ExchangeGroup.FOREIGN, DataType.HISTORY));
        // Option history stays off even when it is set.
        settings.getOpt().getUsa().setHistory(true);
        assertFalse(settings.isEnabled(SecurityType.OPT, ExchangeGroup.USA, DataType.HISTORY));
        // CASH is never served, even with the defaults.
        assertFalse(settings.isEnabled(SecurityType.CASH, ExchangeGroup.USA, DataType.TOP));
    }

    @Test
    public void anIndexOfUnknownRegionIsServedWhenEitherRegionIs() {
        ESignalSettings settings = new ESignalSettings();
        // An index of unknown region stays served while the US side is still on, and is refused
        // only when both sides are cleared.
        settings.getInd().getIntl().clear();
        assertTrue(settings.isEnabled(SecurityType.IND, ExchangeGroup.UNDEFINED, DataType.TOP));
        settings.getInd().getUsa().clear();
        assertFalse(settings.isEnabled(SecurityType.IND, ExchangeGroup.UNDEFINED, DataType.TOP));
        // other types of unknown region go by the international settings
        settings.getStk().getIntl().clear();
        assertFalse(settings.isEnabled(SecurityType.STK, ExchangeGroup.UNDEFINED, DataType.TOP));
    }

    @Test
    public void loginIsNeededOnlyWhenAllowedAndThePaceHasLimits() throws Exception {
        // When the feed is not allowed, an empty login and a pace of 0 pass.
        ESignalSettings.validate(false, "", "", "", 0);
        // PACE_MAX itself is within range.
        ESignalSettings.validate(true, "me", "pw", "host", ESignalSettings.PACE_MAX);
        rejects(true, "", "pw", "host", 1);
        rejects(true, "me", "", "host", 1);
        rejects(true, "me", "pw", "", 1);
        // A pace below 0 or above PACE_MAX is refused even when the feed is not allowed.
        rejects(false, "", "", "", -1);
        rejects(false, "", "", "", ESignalSettings.PACE_MAX + 1);
    }

    @Test
    public void copiesAndSavedSettingsKeepEverySecurityTypeApart() {
        ESignalSettings settings = new ESignalSettings();
        settings.setAllowed(true);
        // The padded username comes back trimmed as "me".
        settings.setUsername(" me ");
        settings.setThrottlingPace(ESignalSettings.PACE_TEN);
        settings.getStk().getIntl().setDepth(false);
        // The copy is deep: turning on stock depth in the copy leaves the original's setting off.
        ESignalSettings copy = settings.copy();
        copy.getStk().getIntl().setDepth(true);
        assertFalse(settings.getStk().getIntl().getDepth());
        assertEquals("me", copy.getUsername());

        ESignalSettings read = new ESignalSettings();
        // A round trip through XML, with prepare() run before the checks.
        XmlParser.parse(read, XmlGenerator.getXml(settings));
        read.prepare();
        assertTrue(read.isAllowed());
        assertTrue(read.isApplied());
        assertEquals(ESignalSettings.PACE_TEN, read.getThrottlingPace());
        assertEquals(settings.getStk(), read.getStk());
        // The foreign stock depth turned off before saving stays off after reading.
        assertFalse(read.isEnabled(SecurityType.STK, ExchangeGroup.FOREIGN, DataType.DEPTH));
        assertEquals(settings.getFut(), read.getFut());
    }
}
