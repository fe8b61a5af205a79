package jalvatra.refimpl;

import java.util.HashMap;
import java.util.Map;

import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;

/**
 * 
 * 
 * To further simplify the implementation for the extended attribute,
 * The combination of EAD + value will be binded together. Such bindings will be 
 * stored in a Map and in an array kept in the order of the EADSeqSet.
 *   
 *
 */
public class ExtAttrSeqMapImplBase extends ExtAttrDescImplBase
{
	/**
	 * Index i holds the value for getEADByIndex(i); itemMap_ must hold the same value under that
	 * descriptor, so every setter writes both.
	 */
	private Object[] itemSeq_; // in the same order of name list
	private HashMap itemMap_;

	public ExtAttrSeqMapImplBase(EADSeqSet esSeq)
	{
		super(esSeq) ;
		int n = esSeq.getNumEAD();
		itemSeq_ = new Object[n];
		itemMap_ = new HashMap();
		// Every descriptor is put in the map with a null value, so containsKey is true for all
		// supported descriptors even before a value is set.
		for (int ii = 0; ii < n ; ++ii)
		{
			itemSeq_[ii] = null;
			itemMap_.put(esSeq.getEADByIndex(ii), null);
		}
	}
	
	/**
	 * The index is not checked here; the descriptor lookup and the array store decide what happens
	 * when it is out of range.
	 */
	public void setExtAttrByIndex(int idx, Object val)
	{
		ExtendedAttributeDescriptor ead = getEADByIndex(idx);
		itemSeq_[idx] = val;
		itemMap_.put(ead, val);
	}

	public void setExtAttrByName(String name, Object val)
	{
		ExtendedAttributeDescriptor ead = getEADByName(name);
		// An unknown name is ignored silently, unlike setExtAttrByEAD, which throws.
		if (ead != null)
			setExtAttrByEAD(ead, val);
	}

	public void setExtAttrByEAD(ExtendedAttributeDescriptor ead, Object val)
	{
		if (ead == null)
			throw new IllegalArgumentException("ead is null");		
		EADSeqSet s = this.getEADSeqSet();
		boolean supported = false;
		// Linear scan with equals so the array slot matching this descriptor is found; the map is
		// written only after a match, keeping both stores aligned.
		for (int ii = 0 ; ii < itemSeq_.length ; ++ii)
		{
			if (s.getEADByIndex(ii).equals(ead)  )
			{
				itemSeq_[ii] = val;
				supported = true;
				break;								
			}
		}
		if (supported)
		{
			itemMap_.put(ead, val);
		}
		else
			throw new IllegalArgumentException(ead.getName() + " is not supported to set value" );
	}

	public Object getExtendedAttribute(ExtendedAttributeDescriptor ead)
	{
		return itemMap_.get(ead);
	}	
	
	
	public Object getExtendedAttributeByIndex(int idx)
	{
		return itemSeq_[idx];
	}

	public Map getExtendedAttributes()
	{
		return itemMap_;
	}

}
