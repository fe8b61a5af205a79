/*
 * Decodes one server response line into a typed result: a price set for PUBLISH, a conid and
 * reason for REJECT, or a conid-to-volatility map for CLVOL. Both constructors first run
 * parseCommand, which sets the type and the field map. The text-only constructor then reads the
 * price set from XML, while the payload constructor reads it, or the volatilities, from the binary
 * bytes after the line. If the first field names no known type, construction stops with type
 * UNKNOWN.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import riskenv.ia.TheoreticalPriceSet;

public class PsResponseCommand
{
	private PsResponseType type;
    private String reason;
    private TheoreticalPriceSet tps;   
    private ConidWithSid conidWithSid;
    private HashMap fields;
    private HashMap volByConid;
    
	public PsResponseCommand( String message )
	{
        type = PsResponseType.UNKNOWN;
        reason = null;
        tps = null;
        conidWithSid = null;
        fields = new HashMap();
        if ( !parseCommand( message ) )
        	return;
        
        if ( type == PsResponseType.PUBLISH || type == PsResponseType.REJECT )
        {
	        String sid = (String) fields.get( DynPsConstants.SID );
			String conidStr = (String) fields.get( DynPsConstants.CONID );
			ContractID conid = ContractID.INVALID_CONID;

            if ( type == PsResponseType.PUBLISH )
            {
            	String tpsXML = (String) fields.get( DynPsConstants.TPSXML );
            	try 
            	{
					tps = new TheoreticalPriceSetXML( tpsXML );
				} 
            	catch (ParseException e) 
				{
					// The checked ParseException is rethrown unchecked, with the whole response
					// text as its message.
					throw new IllegalArgumentException( "Invalid XML in " + message );
				}
				conid = tps.getConid();
                conidWithSid = new ConidWithSid(conid,  sid);
            }
            else if ( type == PsResponseType.REJECT )
            {
				conid = new ContractID( Integer.parseInt( conidStr ) );
				reason = (String) fields.get( DynPsConstants.REASON );
                conidWithSid = new ConidWithSid(conid,  sid);
            }
        }    	
	}
	
	public PsResponseCommand( String message, byte[] payload)
	{
        type = PsResponseType.UNKNOWN;
        reason = null;
        tps = null;
        conidWithSid = null;
        fields = new HashMap();
        if ( !parseCommand( message ) )
        	return;
        
        if ( type == PsResponseType.CLVOL  )
        {
        	// each record is an int conid followed by a float volatility
        	ByteBuffer bb = ByteBuffer.wrap(payload);
        	// Records are 8 bytes read big-endian, which is ByteBuffer's default, so a 16-byte
        	// payload gives two entries. Leftover bytes too few for a full record are skipped. A
        	// conid already read from the text conids field is overwritten.
        	for (int i = 0; i < payload.length / 8; i++) {
        	    int ncon = bb.getInt();
        	    double vol = bb.getFloat();
        	    volByConid.put(new ContractID(ncon), vol);
        	}
        }
        
        else if ( type == PsResponseType.PUBLISH )
        {
	        String sid = (String) fields.get( DynPsConstants.SID );
            tps = new TheoreticalPriceSetXDR (payload);
            ContractID conid = tps.getConid();
            conidWithSid = new ConidWithSid(conid,  sid);
        }    
        else
        {
            // Any type other than CLVOL or PUBLISH, REJECT included, is logged and set to UNKNOWN,
            // with the original line kept as the reason.
            LogWriter.Error(this, new Object [] { "Bad PUBLISH msg format", message});
            type = PsResponseType.UNKNOWN;
        	reason = "Waited for PUBLISH, arrived: "+message;
        }
	}

	public PsResponseType getType() {
		return type;
	}

	/**
	 * Needs conidWithSid, which only a parsed CLVOL response or the constructors' PUBLISH and
	 * REJECT branches set. In every other case it is null and this call throws
	 * NullPointerException.
	 */
	public String getSid() {
		return  conidWithSid.getSid() ;
	}
    
	public ContractID getConid() {
		return  conidWithSid.getConId() ;
	}

	public String getReason() {
		return reason;
	}	
	
    public TheoreticalPriceSet getTps()
    {
        return tps;
    }

	public Map getVolByConid() {
		return volByConid;
	}

	protected ConidWithSid getId()
    {
        return conidWithSid;
    }

	private boolean parseCommand(String command)
	{
		StringTokenizer tok = new StringTokenizer(command, DynPsConstants.CARET,
				false);
		int nfields = tok.countTokens();
		int pos = 0;
		boolean bRetVal = true;

		while (tok.hasMoreTokens())
		{
			String fields_ = tok.nextToken();
			int equalsPos = fields_.indexOf(DynPsConstants.EQUALS);
			pos++;
			// The first field must be cmd=<TYPE>, naming a PsResponseType constant. An unknown
			// name makes valueOf throw, which ends parsing with false. A token with no = is used
			// whole.
			if (pos == 1) // first fields
			{
				try
				{
					type = PsResponseType.valueOf(fields_
							.substring(equalsPos + 1));
					continue;
				} 
				catch (Exception ex)
				{
					type = PsResponseType.UNKNOWN;
					bRetVal = false;
					break;
				}
			}
			
			// could be a tps tag?
			if (pos == nfields && type == PsResponseType.PUBLISH)
			{
				// In a PUBLISH the last field may be the XML price set, starting with <TPS. It is
				// kept whole under the TPSXML key rather than split at its first =.
				if (fields_.startsWith("<" + DynPsConstants.TPS_TAG) )
				{
					this.fields.put(DynPsConstants.TPSXML, fields_);
					continue;
				}
			}
			// Fields with no =, or whose = is the first or last character, such as =x or key=, are
			// dropped.
			if (equalsPos > 0 && equalsPos < fields_.length()-1 )
			{
				String key = fields_.substring(0, equalsPos);
				String value = fields_.substring(equalsPos + 1);
				this.fields.put(key, value);
			}
		}
		if (type == PsResponseType.CLVOL )
		{
			volByConid = new HashMap();
			conidWithSid = new ConidWithSid(ContractID.INVALID_CONID, DynPsConstants.V_SUFFIX);
			String clvols=(String) this.fields.get(DynPsConstants.CONIDS);
			if (clvols != null)
			{
				int i=0;
				try {
				StringTokenizer colon = new StringTokenizer(clvols,",");
				while (colon.hasMoreTokens())
				{
					String token[] = colon.nextToken().split("@");
					int ncon = Integer.parseInt(token[0]);
					double vol = Double.parseDouble(token[1]);
					volByConid.put(new ContractID(ncon), vol);
					i++;
				}
				}
				catch(Exception ee)
				{
					LogWriter.Error(this, new Object[]{"Error in parsing ",clvols,i});
				}
			}
		}
		return bRetVal;
	}

}
