package feature.mt.shared.history;

/**
 * The factors prices are divided by for each kind of corporate action; 1 leaves them as they are.
 */
public class AdjustmentFactors {

    /**
     * Each factor starts at 1, so a kind that was never set leaves prices as they are. A factor of
     * 2 divides a price of 100 down to 50.
     */
    private double splitFactor = 1;
    private double dividendFactor = 1;
    private double spinoffFactor = 1;
    private double rightsFactor = 1;
    private double bonusFactor = 1;

    public double getSplitFactor() {
        return splitFactor;
    }

    /**
     * The setters accept any value, including 0 and negative ones.
     */
    public void setSplitFactor(double splitFactor) {
        this.splitFactor = splitFactor;
    }

    public double getDividendFactor() {
        return dividendFactor;
    }

    public void setDividendFactor(double dividendFactor) {
        this.dividendFactor = dividendFactor;
    }

    public double getSpinoffFactor() {
        return spinoffFactor;
    }

    public void setSpinoffFactor(double spinoffFactor) {
        this.spinoffFactor = spinoffFactor;
    }

    public double getRightsFactor() {
        return rightsFactor;
    }

    public void setRightsFactor(double rightsFactor) {
        this.rightsFactor = rightsFactor;
    }

    public double getBonusFactor() {
        return bonusFactor;
    }

    public void setBonusFactor(double bonusFactor) {
        this.bonusFactor = bonusFactor;
    }
}
