/*
 * Answers extended-attribute lookups for an object by forwarding each query to one EADSeqSet fixed
 * at construction. Value storage is left to subclasses such as ExtAttrSeqMapImplBase, which supply
 * getExtendedAttribute.
 */
package jalvatra.refimpl;

import jalvatra.api.AttributeExtendableITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;

public abstract class ExtAttrDescImplBase implements AttributeExtendableITF
{
	private EADSeqSet eadSeqSet_;
	
	protected ExtAttrDescImplBase(EADSeqSet esSet)
	{
		eadSeqSet_ = esSet;
	}

	public ExtendedAttributeDescriptor getEADByIndex(int c) {
		return eadSeqSet_.getEADByIndex(c);
	}

	public ExtendedAttributeDescriptor getEADByName(String name) {
		return eadSeqSet_.getEADByName(name);
	}

	public int getNumEAD() {
		return eadSeqSet_.getNumEAD();
	}

	/**
	 * Support is decided by name alone, so a different descriptor object carrying a known name
	 * counts as supported.
	 */
	public boolean isExtendedAttributeSupported(ExtendedAttributeDescriptor ead) {
		return eadSeqSet_.hasEADOfName(ead.getName());
	}

	public boolean isExtendedAttributeSupported(String eadName) {
		return eadSeqSet_.hasEADOfName(eadName);
	}

	protected EADSeqSet getEADSeqSet()
	{
		return eadSeqSet_ ;
	}
	
	/**
	 * gets the extended attribute by eadname, or null if there is no EAD of
	 * that name.
	 */
	public Object getExtendedAttributeByName(String eadName) 
	{
		// A null result cannot tell an unknown name from a known attribute whose stored value is
		// null.
		ExtendedAttributeDescriptor ead = getEADByName(eadName);
		if (ead == null)
			return null;
		else
			return getExtendedAttribute(ead);
	}
}
