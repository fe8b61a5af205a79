package jcolumn;

import jclient.ColumnRow;
import jclient.VolumeFormatType;

/**
 * Formats the cells of a volume column through the column's own volume formatting.
 */
class ResolveTarget extends FormattedValueColumn {
    final DoubleSourceVolumeColumn column;

    ResolveTarget(DoubleSourceVolumeColumn column) {
        this.column = column;
    }

    @Override
    protected Object formatValue(ColumnRow row, VolumeFormatType type) {
        // Formatting rules live in the volume column; this only forwards the row and the type.
        return column.formatVolume(row, type);
    }
}
