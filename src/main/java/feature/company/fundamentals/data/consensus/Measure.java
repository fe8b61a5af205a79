package feature.company.fundamentals.data.consensus;

/**
 * One statistic of an estimate, such as "Mean" or "NumOfEst", with its values over time.
 */
public class Measure {
	private final String name;
	private final EstimateList estimates;

	public Measure(String name, EstimateList estimates) {
		// The estimate list is kept, not copied, so later changes to it show here.
		this.name = name;
		this.estimates = estimates;
	}

	public String getName() {
		return name;
	}

	public EstimateList getEstimates() {
		return estimates;
	}

	@Override
	public String toString() {
		// Lists the estimates in ArrayList form, e.g. "Mean=[CURR:1.25, 1WA:1.20]".
		return name + "=" + estimates;
	}
}
