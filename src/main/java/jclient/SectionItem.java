package jclient;

public class SectionItem extends ColumnRow {
    private double targetValue;

    public double getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(double targetValue) {
        this.targetValue = targetValue;
    }

    private boolean total;

    public boolean isTotal() {
        return total;
    }

    public void setTotal(boolean total) {
        this.total = total;
    }

    /** The total of the section; Double.MAX_VALUE when it has none. */
    @Override
    public Double getValue() {
        Object value = super.getValue();
        // Anything that is not a Number, null included, becomes MAX_VALUE, so a missing total
        // compares above every finite one.
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : Double.valueOf(Double.MAX_VALUE);
    }

    /** Draws the cell of the section's total: a total row shows it in bold. */
    public void styleValue(java.awt.Component comp) {
        // A component without a font is left as it is, and so are rows that are not totals.
        if (total && comp.getFont() != null) {
            comp.setFont(comp.getFont().deriveFont(java.awt.Font.BOLD));
        }
    }

    /** Draws the cell of the section's target value like that of its total. */
    public void styleTarget(java.awt.Component comp) {
        styleValue(comp);
    }
}
