package jcolumn;

import jclient.VolumeFormatType;
import jclient.ColumnRow;

public abstract class ValueFormatter {
	protected abstract Object formatValue(ColumnRow row, VolumeFormatType type);

	/**
	 * Returns null when the argument is not a row or the plain formatting does not produce a
	 * String.
	 */
	public String toText(Object value) {
		if (!(value instanceof ColumnRow))
			return null;
		value = formatValue((ColumnRow) value, VolumeFormatType.PLAIN);
		return (value instanceof String) ? (String) value : null;
	}

	public Object formatMkValue(ColumnRow d) {
		return formatValue(d, VolumeFormatType.MK_TYPE);
	}

	public Object getFormattedValue(ColumnRow d, VolumeFormatType formatter) {
		return formatValue(d, formatter);
	}

	/** The value of the row's cell, as the column shows it. */
	public Object getValue(ColumnRow row) {
		return formatMkValue(row);
	}

	/** The tooltip text of a cell value; the same as toText. */
	public String getText(Object value) {
		return toText(value);
	}
}
