package jclient;

/**
 * Adds only a label to ColumnRow, which is null until set.
 */
public class SummaryRow extends ColumnRow {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
