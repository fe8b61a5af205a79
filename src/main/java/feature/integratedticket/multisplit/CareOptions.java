/*
 * Holds the per-side sizing preferences of the split layout as public flags: minimum size,
 * preferred size, always visible, and fixed. A shared instance with every flag off is exposed as
 * defaults. Equality compares the flag values rather than identity.
 */
package feature.integratedticket.multisplit;

public class CareOptions
{

	/**
	 * Every holder of this reference shares the same instance, and its fields are public and can
	 * be assigned.
	 */
	public static final CareOptions defaults = new CareOptions(false,false);
	
    public boolean careForMinimalSize = false;
    public boolean careForPreferredSize = false;
    public boolean careForeAlwaysVisible = false;
    /** The side keeps its size: a divider beside it goes back exactly to its last position. */
    public boolean fixed = false;
    
    public CareOptions(boolean careForMinimalSize, boolean careForPreferredSize)
    {
       this(careForMinimalSize,careForPreferredSize,false);
    }
    
    public CareOptions(boolean careForMinimalSize, boolean careForPreferredSize, boolean careForeAlwaysVisible)
    {
       this.careForMinimalSize = careForMinimalSize;
       this.careForPreferredSize = careForPreferredSize;
       this.careForeAlwaysVisible = careForeAlwaysVisible;
    } 
    
    /**
     * In mode 0, anything that is not a CareOptions is unequal, and the preferred, minimal and
     * always-visible flags must all match; fixed is not compared. In any other mode,
     * careForPreferredSize alone decides the result.
     */
    @Override
    public boolean equals(Object obj)
    {
    	int modeFlag = SplitPanel.modeFlag;
    	if(modeFlag == 0)
    	{
	    	if(!(obj instanceof CareOptions))
	        {
	            return false;
	        }
        }
        
    	CareOptions other = (CareOptions)obj;
    	
    	if(modeFlag != 0)
    	{
    		return careForPreferredSize == other.careForPreferredSize;
    	}
    	
    	if(careForPreferredSize != other.careForPreferredSize)
    	{
    		return false;
    	} 
    
       	if (careForMinimalSize != other.careForMinimalSize) 
       	{
           	return false;
       	}    
        return careForeAlwaysVisible == other.careForeAlwaysVisible;
    }

    /**
     * Appends the three care flags to Object's identity text; fixed is not included.
     */
    public String toString()
    {
    	return super.toString() + " careForPreferredSize = " + careForPreferredSize + " careForMinimalSize = " + careForMinimalSize + " careForeAlwaysVisible = " + careForeAlwaysVisible; 
    }    
}
