/*
 * Pairs a contract id with a subscription sid so a response can be matched to its request.
 * Equality uses both parts, and the hash is taken from the sid/conid text.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

public class ConidWithSid
{
	private ContractID conId=null;
	private String sid= null;
	
	public ConidWithSid(ContractID conId, String sid)
    {
        super();
        this.conId = conId;
        this.sid = sid;
    }
    /**
     * @return Returns the conId.
     */
    public ContractID getConId()
    {
        return conId;
    }
    /**
     * @param conId The conId to set.
     */
    public void setConId(ContractID conId)
    {
        this.conId = conId;
    }
    /**
     * @return Returns the sid.
     */
    public String getSid()
    {
        return sid;
    }
    /**
     * @param sid The sid to set.
     */
    public void setSid(String sid)
    {
        this.sid = sid;
    }
	
	public boolean equals(Object compared)
	{
	      boolean bRetVal = false;
	      
	      if (compared instanceof ConidWithSid)
	      {
	    	  ConidWithSid id = (ConidWithSid ) compared;
	    	  // Both fields of this object must be non-null, or the comparison throws
	    	  // NullPointerException.
	    	  bRetVal = conId.equals(id.conId) && sid.equals(id.sid) ;	    			  
	      }
	      return bRetVal;
	}
	
	public int hashCode() 
    { 
        // A setter changes the hash, so an instance must not be altered while it is a key in a
        // hash-based collection.
        return this.toString().hashCode(); 
    }
	
	public String toString()
    {
    	return this.sid+"/"+this.conId;
    }
}
