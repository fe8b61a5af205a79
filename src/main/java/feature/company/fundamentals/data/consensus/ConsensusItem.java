package feature.company.fundamentals.data.consensus;

/**
 * One statistic of the analysts' consensus estimate, such as "Mean" or "NumOfEst", with its value.
 */
public class ConsensusItem {
    private final String name;
    private final double value;

    public ConsensusItem(String name, double value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
