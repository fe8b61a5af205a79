/*
 * Holds one risk scenario's fixed integer id and ScenarioType, with attribute slots inherited from
 * the base class and laid out by the default scenario descriptor set given at construction; values
 * are filled in later through inherited setters.
 */
package zenlavan;

import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskScenarioDescriptors;
import jalvatra.api.RiskScenarioITF;
import jalvatra.api.ScenarioType;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class RiskScenarioImpl extends ExtAttrSeqMapImplBase
	implements RiskScenarioITF
{

	private final int scenarioId;
	private final ScenarioType scenarioType;
	
	public RiskScenarioImpl(int scenarioId, ScenarioType scenarioType)
	{
		super(new EADSeqSet(RiskScenarioDescriptors.DEFAULT_SCENARIO_EAD));
		this.scenarioId = scenarioId;
		this.scenarioType = scenarioType;
	}

	public int getScenarioId()
	{
		return this.scenarioId;
	}

	public ScenarioType getScenarioType()
	{
		return this.scenarioType;
	}

	/**
	 * Lists attributes in descriptor index order, for example ClassName[3/type;a=1;b=2;].
	 */
	@Override
	public String toString()
	{
		StringBuffer rc = new StringBuffer();
		rc.append(getClass().getName());
		rc.append("[");
		rc.append(this.scenarioId);
		rc.append("/");
		rc.append(this.scenarioType);
		rc.append(";");
		EADSeqSet eads = getEADSeqSet();
		for (int i=0, len = getNumEAD(); i<len; i++)
		{
			rc.append(eads.getEADByIndex(i).getName());
			rc.append("=");
			rc.append(getExtendedAttributeByIndex(i));
			rc.append(";");
		}
		rc.append("]");
		return rc.toString();
	}
}
