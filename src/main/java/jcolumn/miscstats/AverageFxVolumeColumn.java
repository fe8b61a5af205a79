/*
 * Shows the average trading volume of a currency pair in the misc stats group. The cell text and
 * the tooltip come from an AverageFxVolumeFormatter, which reads the row's VolumeStatistics
 * through this column. getNumericValue reads the same statistics as an int and turns it into a
 * double, using Double.MAX_VALUE as a marker when statistics are missing or AuctionData.isValid
 * rejects the volume. Its behaviour follows the static legacyMode flag held by
 * AverageVolumeColumn, not a flag of its own.
 */
package jcolumn.miscstats;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.VolumeStatistics;
import jclient.record.SnapshotMarketData;

import jcolumn.CellColoringColumn;
import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.ValueFormatter;

import jtable.basic.ColumnedTableModel;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

/**
 * An average of trading volume for a currency pair.
 */
public class AverageFxVolumeColumn extends AbstractMiscStatsColumn implements CellColoringColumn {
    // =================================================================================================================
    // object's data members

    private final static List requiredFields = fieldList( new SnapshotMarketData[] { SnapshotMarketData.AVERAGE_VOLUME_FX });
    /**
     * Built once in the constructor with a back reference to this column, so the formatter can
     * call getStatistics.
     */
    private transient final ValueFormatter formatter;

    // =================================================================================================================
    // constructors

    public AverageFxVolumeColumn() {
        super( 451, 1281, ColumnCategory.MISC_STATS);
        this.formatter = new AverageFxVolumeFormatter(this);
        setAlignment( 4);
    }

    // =================================================================================================================
    // initialize methods

    @Override
    public void initialize(AppContext appContext, Layout layout, int columnMode) {
        // Passes a fixed mode value equal to the constructor's first argument instead of the
        // caller's columnMode.
        super.initialize( appContext, layout, 451);
        setName( ActionTags.AVERAGE_FX_VOLUME.getText());
        setToolTip( ActionTags.AVERAGE_FX_VOLUME_TIP.getText());
    }

    // =================================================================================================================
    // gui methods

    @Override
    public final Object getDisplayValue( ColumnRow userData) {
        // Declared final, so subclasses cannot change how the cell text is produced.
        return formatter.formatMkValue(userData);
    }

    @Override
    public String getTooltip( ColumnedTableModel tableModel, Object value, MouseEvent event) {
        // The tooltip is the formatter's text for the display value already produced for the cell.
        return formatter.toText(value);
    }

    @Override
    protected double getNumericValue( ColumnRow userData) {
        boolean oldMode = AverageVolumeColumn. legacyMode;
        VolumeStatistics stats = getStatistics( userData);
        // Outside legacy mode, missing statistics become Integer.MAX_VALUE, which then goes
        // through the same isValid check as real data.
        int averageFxVolume = (!oldMode) ? ((null != stats) ? stats.getAverageFxVolume()
                                                            : Integer.MAX_VALUE) : stats.getAverageFxVolume();
        int valid = AuctionData.isValid( averageFxVolume) ? 1 : 0;
        // Outside legacy mode a valid volume is returned as it is, so 250000 becomes 250000.0, and
        // an invalid one becomes the Double.MAX_VALUE marker. In legacy mode only 1.0 or 0.0 is
        // returned, for valid or invalid.
        double value = (!oldMode) ? ((valid != 0) ? averageFxVolume : Double.MAX_VALUE) : valid;
        if ( AppFlags.flag) AverageVolumeColumn.legacyMode = !oldMode;
        return value;
    }

    // =================================================================================================================
    // data value getters

    public List getRequiredFields() {
        // Only the FX average volume snapshot field is requested for this column.
        return requiredFields;
    }
}
