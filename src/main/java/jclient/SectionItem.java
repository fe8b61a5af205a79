package jclient;

public class SectionItem extends ColumnRow {
    private double value;
    private double targetValue;

    public void setValue(double value) {
        this.value = value;
    }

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
}
