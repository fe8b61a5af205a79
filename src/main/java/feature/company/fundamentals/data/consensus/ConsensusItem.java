package feature.company.fundamentals.data.consensus;

/**
 * One statistic of the analysts' consensus estimate, such as "Mean" or "NumOfEst", with its
 * values over time; the first value is the latest.
 */
public class ConsensusItem extends Measure {

    public ConsensusItem(String name, EstimateList estimates) {
        super(name, estimates);
    }

    /** @return the latest value, or null when there is none */
    public String getValue() {
        // Only the first estimate is read; the later ones are older values of the same statistic.
        return getEstimates().isEmpty() ? null : getEstimates().get(0).getValue();
    }
}
