package com.ib.nia.omed.model;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import com.ib.nia.omed.model.control.ChartListener;

import org.junit.Test;

/** The display settings of the volatility chart, as the settings dialog saves and loads them. */
public class PlotModeSettingsTest {

    /** Writes down each change it is told. */
    private static class Recorder implements ChartListener {
        /**
         * Each listener call is recorded as the method's short name and its new value.
         */
        final List<String> told = new ArrayList<>();

        public void plotModeChanged(PlotModeSettings s, PlotModeModel.PlotMode o, PlotModeModel.PlotMode n) { told.add("plot " + n); }
        public void axisModeChanged(PlotModeSettings s, PlotModeModel.AxisMode o, PlotModeModel.AxisMode n) { told.add("axis " + n); }
        public void secondAxisModeChanged(PlotModeSettings s, PlotModeModel.AxisMode o, PlotModeModel.AxisMode n) { told.add("axis2 " + n); }
        public void stackModeChanged(PlotModeSettings s, PlotModeModel.StackMode o, PlotModeModel.StackMode n) { told.add("stack " + n); }
        public void legendModeChanged(PlotModeSettings s, PlotModeModel.LegendMode o, PlotModeModel.LegendMode n) { told.add("legend " + n); }
        public void secondLegendModeChanged(PlotModeSettings s, PlotModeModel.LegendMode o, PlotModeModel.LegendMode n) { told.add("legend2 " + n); }
        public void crossHairModeChanged(PlotModeSettings s, PlotModeModel.CrossHairMode o, PlotModeModel.CrossHairMode n) { told.add("cross " + n); }
        public void rangeChanged(PlotModeSettings s, boolean shared, int precision) { told.add("range " + shared + " " + precision); }
        public void visibleChanged(PlotModeSettings s, boolean visible) { told.add("visible " + visible); }
        public void showAxisChanged(PlotModeSettings s, boolean showAxis) { told.add("showAxis " + showAxis); }
        public void autoRangeChanged(PlotModeSettings s, boolean autoRange) { told.add("autoRange " + autoRange); }
        public void invertedChanged(PlotModeSettings s, boolean inverted) { told.add("inverted " + inverted); }
    }

    @Test
    public void savedSettingsLoadBackAndTellTheChartOnlyWhatChanged() {
        PlotModeSettings settings = new PlotModeSettings();
        // Defaults, twelve fields in serialize order separated by @.
        assertEquals("ABSOLUTE@UNIQUE@UNIQUE@MERGED@2@COMPACT@true@COMPACT@NONE@1@1@0", settings.serialize());

        Recorder chart = new Recorder();
        settings.addListener(chart);
        // The same listener is added twice, yet each change below is recorded once.
        settings.addListener(chart);
        // Differs from the defaults in plot mode, precision 2 to 4, cross hair NONE to VERTICAL,
        // and the last two flags; events come in field order.
        settings.loadSettings("RELATIVE@UNIQUE@UNIQUE@MERGED@4@COMPACT@true@COMPACT@VERTICAL@1@0@1");
        assertEquals(List.of("plot RELATIVE", "range false 4", "cross VERTICAL", "autoRange false", "inverted true"),
                chart.told);
        assertEquals("RELATIVE@UNIQUE@UNIQUE@MERGED@4@COMPACT@true@COMPACT@VERTICAL@1@0@1", settings.serialize());

        chart.told.clear();
        settings.loadSettings(settings.serialize());
        assertEquals("the same settings again change nothing", List.of(), chart.told);
    }

    @Test
    public void sharedAxesAreKeptAsAPrecisionOfMinusOne() {
        PlotModeSettings settings = new PlotModeSettings();
        assertFalse(settings.isSharedAxes());
        // Sharing is held as a precision of -1, so turning it off sets DISABLED_PRECISION rather
        // than the earlier value.
        settings.setSharedAxes(true);
        assertTrue(settings.isSharedAxes());
        assertEquals(-1, settings.getPrecision());
        settings.setSharedAxes(false);
        assertEquals(PlotModeSettings.DISABLED_PRECISION, settings.getPrecision());

        // On load, sharing follows the SHARED axis fields, while the precision keeps the loaded 3.
        settings.loadSettings("ABSOLUTE@SHARED@SHARED@MERGED@3@COMPACT@true@COMPACT@NONE@1@1@0");
        assertTrue("both axes shared", settings.isSharedAxes());
        assertEquals(3, settings.getPrecision());
    }

    @Test
    public void malformedSettingsLeaveTheOldOnes() {
        PlotModeSettings settings = new PlotModeSettings();
        String before = settings.serialize();
        // Null, too few fields, a non-numeric precision and an unknown mode name are each rejected
        // whole, with no field partly applied.
        settings.loadSettings(null);
        settings.loadSettings("RELATIVE@UNIQUE@UNIQUE");
        settings.loadSettings("RELATIVE@UNIQUE@UNIQUE@MERGED@x@COMPACT@true@COMPACT@NONE@1@1@0");
        settings.loadSettings("RELATIVE@SIDEWAYS@UNIQUE@MERGED@2@COMPACT@true@COMPACT@NONE@1@1@0");
        assertEquals(before, settings.serialize());
    }
}
