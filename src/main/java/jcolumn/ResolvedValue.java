package jcolumn;

import jclient.ColumnRow;
import jclient.VolumeFormatType;
import jclient.VolumeStatistics;

/**
 * Formats the volume rate of a row: the rate of its volume statistics, with two decimals.
 */
class ResolvedValue extends FormattedValueColumn {
    final VolumeRateColumn column;

    ResolvedValue(VolumeRateColumn column) {
        this.column = column;
    }

    @Override
    protected Object formatValue(ColumnRow row, VolumeFormatType type) {
        VolumeStatistics stats = column.getVolumeStatistics(row);
        // A missing or invalid rate gives null, an empty cell, before any parsing is tried.
        if (stats == null || !jutils.StringUtils.isValid(stats.getRate())) {
            return null;
        }
        // A rate of "1.2345" shows as "1.23". The decimal separator follows the default locale.
        return String.format("%.2f", Double.valueOf(stats.getRate()));
    }
}
