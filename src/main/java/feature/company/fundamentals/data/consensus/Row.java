package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The estimate of one measure that belongs to no fiscal period, such as the target price or the
 * long term growth; the type is the unit, as for PeriodEntry.
 */
public class Row {
	private final String name;
	private final String type;
	private final MeasureList measures;

	public Row(Element estimate) {
		// As in PeriodEntry, "type" becomes the name and "unit" the type; the statistics come
		// without any fiscal period.
		this.name = Util.getAttribute(estimate, "type");
		this.type = Util.getAttribute(estimate, "unit");
		this.measures = ConsensusData.measures(estimate);
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public MeasureList getMeasures() {
		return measures;
	}
}
