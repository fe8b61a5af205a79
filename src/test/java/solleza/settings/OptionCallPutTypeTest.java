package solleza.settings;

import static org.junit.Assert.*;

import belvalio.chart.TwsGraphSettings;
import ji18n.Language;

import org.junit.Test;

/** Option data series of a chart: call and put series, and the put/call ratio, named and keyed under the chart's prefix. */
public class OptionCallPutTypeTest {

    /**
     * Every key and name in these tests starts with the prefix "AAPL".
     */
    private static TwsGraphSettings chart(boolean ratio) {
        TwsGraphSettings settings = new TwsGraphSettings();
        settings.setSeriesPrefix("AAPL");
        settings.setShowPutCallRatio(ratio);
        return settings;
    }

    @Test
    public void optionVolumeHasCallAndPutSeriesAndTheTotalWhenTheRatioIsShown() {
        OptionVolumeBase volume = new OptionVolumeBase(true, null);

        TwsGraphSettings plain = chart(false);
        // Keys are the prefix, the data name and the side, with call first. Names use the
        // localized words.
        assertArrayEquals(new String[] {"AAPL Option_Volume Call", "AAPL Option_Volume Put"},
                volume.getPrefixedSeriesKeys(plain, "AAPL"));
        assertArrayEquals(new String[] {"AAPL " + Language.get("Call") + " " + Language.get("Option_Volume"),
                "AAPL " + Language.get("Put") + " " + Language.get("Option_Volume")},
                volume.getPrefixedSeriesNames(plain, "AAPL"));
        // This type builds no update.
        assertNull(volume.createUpdate(null, plain));

        TwsGraphSettings withRatio = chart(true);
        // Showing the ratio adds the bare Option_Volume key as a third series.
        assertArrayEquals(new String[] {"AAPL Option_Volume Call", "AAPL Option_Volume Put", "AAPL Option_Volume"},
                volume.getPrefixedSeriesKeys(withRatio, "AAPL"));
        assertEquals("AAPL " + Language.get("Option_Volume"), volume.getPrefixedSeriesNames(withRatio, "AAPL")[2]);
    }

    @Test
    public void theTotalSeriesIsSelectedOnlyWhileTheRatioIsShown() {
        OptionVolumeBase volume = new OptionVolumeBase(true, null);
        // The total series is selected only while the ratio is shown. A key of another data type
        // is never selected.
        assertTrue(volume.isSelectedSeries(chart(false), "AAPL Option_Volume Put"));
        assertFalse(volume.isSelectedSeries(chart(false), "AAPL Option_Volume"));
        assertTrue(volume.isSelectedSeries(chart(true), "AAPL Option_Volume"));
        assertFalse(volume.isSelectedSeries(chart(true), "AAPL Option_Open_Interest Put"));
    }

    @Test
    public void aRatioTypeKeysItsCallAndPutByItsParentAndSelectsOnlyTheRatio() {
        OptionVolumePutCallRatioType volumeRatio = new OptionVolumePutCallRatioType(null);
        OpenInterestPutCallRatioType interestRatio = new OpenInterestPutCallRatioType(null);
        TwsGraphSettings plain = chart(false);

        // Ratio types key call and put under their parent data name and share the Put_Call_Ratio
        // key.
        assertArrayEquals(new String[] {"AAPL Option_Volume Call", "AAPL Option_Volume Put", "AAPL Put_Call_Ratio"},
                volumeRatio.getPrefixedSeriesKeys(plain, "AAPL"));
        assertArrayEquals(new String[] {"AAPL Option_Open_Interest Call", "AAPL Option_Open_Interest Put", "AAPL Put_Call_Ratio"},
                interestRatio.getPrefixedSeriesKeys(plain, "AAPL"));
        // Only the ratio series is selected, not its call or put inputs.
        assertTrue(volumeRatio.isSelectedSeries(plain, "AAPL Put_Call_Ratio"));
        assertFalse(volumeRatio.isSelectedSeries(plain, "AAPL Option_Volume Call"));
    }
}
