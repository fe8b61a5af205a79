package zenlavan;

import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskMeasureITF;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * A risk measure whose values are kept by the descriptors of its set.
 */
public class RiskMeasureImpl extends ExtAttrSeqMapImplBase implements RiskMeasureITF {

	public RiskMeasureImpl(EADSeqSet eadSeqSet) {
		// The descriptor set is handed to the base class, which keeps the values.
		super(eadSeqSet);
	}
}
