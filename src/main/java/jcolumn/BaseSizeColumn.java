package jcolumn;

import java.awt.Component;

import javax.swing.JLabel;

import feature.market.ISizeDisplay;
import feature.market.SizeData;
import feature.market.SizeQuote;

import jclient.ColumnRow;
import jclient.Contract2;

import jfix.FixFeatureSet;
import jfix.SecurityType;

/**
 * Base of the market-data columns that show a size (bid size, ask size, borrow size); rows
 * sort by the size. A subclass names its side of the contract's size data: its text, and how it
 * changed with the last update, which colours the cell up or down.
 */
public abstract class BaseSizeColumn extends TickerColumn {

    public BaseSizeColumn(int id, int helpId, ColumnContext context) {
        super(id, helpId, context);
    }

    /** The size of the row; Double.MAX_VALUE when there is none. */
    protected double getSizeValue(ColumnRow row) {
        // Double.MAX_VALUE places rows without a size together at one end of the sort.
        return Double.MAX_VALUE;
    }

    /** The number the row sorts by: its size. */
    protected double getDoubleValue(ColumnRow row) {
        return getSizeValue(row);
    }

    @Override
    protected double getSortValue(ColumnRow row) {
        return getDoubleValue(row);
    }

    /** Whether the column applies to the feature set: when it is on. */
    public boolean isEnabledFor(FixFeatureSet featureSet) {
        return featureSet != null && featureSet.isEnabled();
    }

    /** Whether the column applies to contracts of the type; any known type by default. */
    public boolean isApplicable(SecurityType type) {
        return type != null;
    }

    /** How the column's size changed; the quote side unless the column reads the size data. */
    protected ISizeDisplay.UpdateType getUpdateType(SizeData data) {
        // The data must be a SizeQuote, or the cast throws ClassCastException; a column that reads
        // other size data overrides this.
        return getUpdateType((SizeQuote) data);
    }

    /** How the column's size of the quote changed; NONE by default. */
    protected ISizeDisplay.UpdateType getUpdateType(SizeQuote quote) {
        return ISizeDisplay.UpdateType.NONE;
    }

    /** The column's size as text; the quote side unless the column reads the size data. */
    protected String getSizeLabel(SizeData data) {
        // Same precondition as getUpdateType(SizeData): the data must be a SizeQuote.
        return getSizeText((SizeQuote) data);
    }

    /** The column's size of the quote as text; null to show the cell value as it is. */
    protected String getSizeText(SizeQuote quote) {
        return null;
    }

    /** Shows the size text of the contract's size data, coloured by its last change. */
    @Override
    public void decorate(ColumnRow row, boolean selected, Component comp) {
        // The base rendering runs first, so the size text set below replaces the text it set.
        super.decorate(row, selected, comp);
        Contract2 contract = row == null ? null : row.getContract();
        SizeData data = contract == null ? null : contract.getSizeData();
        // Without size data, the cell keeps the base rendering and is not coloured.
        if (data == null) {
            return;
        }
        String label = getSizeLabel(data);
        if (label != null && comp instanceof JLabel) {
            ((JLabel) comp).setText(label);
        }
        // Selected cells keep the selection colours; only unselected cells are tinted up or down.
        if (selected) {
            return;
        }
        ISizeDisplay.UpdateType type = getUpdateType(data);
        // A null up or down colour leaves the foreground as the base rendering set it.
        if (type == ISizeDisplay.UpdateType.UP && getUpColor() != null) {
            comp.setForeground(getUpColor());
        } else if (type == ISizeDisplay.UpdateType.DOWN && getDownColor() != null) {
            comp.setForeground(getDownColor());
        }
    }
}
