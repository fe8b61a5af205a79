/*
 * Shows a security's average trading volume in the misc stats group. The cell text comes from an
 * AverageVolumeFormatter, in one of two format types chosen by the abbreviated flag. The sort
 * number comes from getNumericValue, which reads the row's VolumeStatistics and returns
 * Double.MAX_VALUE when they are missing or the volume is invalid. The static legacyMode declared
 * here is also read by the FX volume column, by both volume formatters and by every week high and
 * low column, so changing it changes all of them at once.
 */
package jcolumn.miscstats;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.VolumeFormatType;
import jclient.VolumeStatistics;
import jclient.record.SnapshotMarketData;

import jcolumn.CellColoringColumn;
import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.ValueFormatter;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import obtator.jutils.AppFlags;

/**
 * An average of trading volume for a security.
 */
public class AverageVolumeColumn extends AbstractMiscStatsColumn implements CellColoringColumn {
    // =================================================================================================================
    // object's data members

    private final static List requiredFields = fieldList( new SnapshotMarketData[] { SnapshotMarketData.AVERAGE_VOLUME });
    /**
     * Created once in the constructor with a back reference to this column, so it can fetch
     * statistics per row.
     */
    private transient final ValueFormatter formatter;
    /**
     * When true, the display uses getFormattedValue with MK_TYPE_NO_ABBREV. When false, it uses
     * formatMkValue.
     */
    private transient boolean abbreviated;

    /**
     * Static and read by several classes, so a change applies to every instance of each of them.
     */
    public static boolean legacyMode;

    // =================================================================================================================
    // constructors

    public void setAbbreviated( boolean coll) {
        // Only stores the flag, which takes effect the next time a display value is requested.
        this.abbreviated = coll;
    }

    public AverageVolumeColumn() {
        super( 370, 1280, ColumnCategory.MISC_STATS);
        this.formatter = new AverageVolumeFormatter(this);
        setAlignment( 4);
    }

    // =================================================================================================================
    // initialize methods

    @Override
    public void initialize(AppContext appContext, Layout layout, int columnMode) {
        // Passes a fixed mode value equal to the constructor's first argument, ignoring the
        // caller's columnMode.
        super.initialize( appContext, layout, 370);
        setName( Language.get( "average_volume"));
        setToolTip( Language.get( "Column_Tip_70"));
    }

    // =================================================================================================================
    // gui methods

    @Override
    public final Object getDisplayValue( ColumnRow userData) {
        // in legacy mode the column itself is returned
        return (!legacyMode) ? ((abbreviated) ? formatter.getFormattedValue(userData, VolumeFormatType.MK_TYPE_NO_ABBREV) :
                                formatter.formatMkValue(userData)) : this;
    }

    @Override
    public String getTooltip( ColumnedTableModel tableModel, Object value, MouseEvent event) {
        // The tooltip is the formatter's text for the value the cell already shows.
        return formatter.toText(value);
    }

    @Override
    protected double getNumericValue( ColumnRow userData) {
        boolean oldMode = legacyMode;
        VolumeStatistics stats = getStatistics( userData);
        // Outside legacy mode, missing statistics become Integer.MAX_VALUE, which then goes
        // through the same isValid check as real volumes.
        int averageVol = (!oldMode) ? ((null != stats) ? stats.getAverageVolume()
                                                       : Integer.MAX_VALUE) : stats.getAverageVolume();
        int valid = AuctionData.isValid( averageVol) ? 1 : 0;
        // Outside legacy mode a valid volume such as 1200000 returns 1200000.0, and an invalid one
        // returns the Double.MAX_VALUE marker. In legacy mode only 1.0 or 0.0 is returned, for
        // valid or invalid.
        double value = (!oldMode) ? ((valid != 0) ? averageVol : Double.MAX_VALUE) : valid;
        if ( oldMode) AppFlags.flag = !AppFlags.flag;
        return value;
    }

    // =================================================================================================================
    // data value getters

    public List getRequiredFields() {
        // Only the average volume snapshot field is requested for this column.
        return requiredFields;
    }
}
