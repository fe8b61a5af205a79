/*
 * Builds the FX average volume text for its AverageFxVolumeColumn. The base ValueFormatter calls
 * formatValue with a format type, and formatFxVolume fetches the row's VolumeStatistics from the
 * column and lets them format the value. Outside AverageVolumeColumn's legacy mode, missing
 * statistics produce null instead of text.
 */
package jcolumn.miscstats;

import jclient.ColumnRow;
import jclient.VolumeFormatType;
import jclient.VolumeStatistics;

import jcolumn.ValueFormatter;

class AverageFxVolumeFormatter extends ValueFormatter {
    // =================================================================================================================
    // object's data members

    final AverageFxVolumeColumn column;

    // =================================================================================================================
    // constructors

    AverageFxVolumeFormatter( final AverageFxVolumeColumn column) {
        // The column is stored so that statistics can be looked up per row. The formatter keeps no
        // row data of its own.
        this.column = column;
    }

    // =================================================================================================================
    // helper methods

    protected String formatFxVolume( ColumnRow userData, VolumeFormatType formatType) {
        // Goes through the owning column, so the statistics lookup stays the same as the one
        // getNumericValue uses.
        VolumeStatistics stats = column.getStatistics( userData);
        return (!AverageVolumeColumn.legacyMode) ?
                ((null != stats) ? stats.formatAverageFxVolume( formatType) :
                 null) : stats.formatAverageFxVolume( formatType);
    }

    /** Gets the value displayed in the table cell or tooltips for this column. */
    @Override
    protected Object formatValue( ColumnRow userData, VolumeFormatType formatType) { return formatFxVolume( userData, formatType); }
}
