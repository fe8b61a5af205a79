package zenlavan;

import com.ib.jolt.ref.contract.ContractID;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import riskenv.Directory;

import obtator.jutils.AppFlags;

/**
 *response message seen as series of contracts
 *
 */
public class ResponseMessage
{
	static private final boolean enabled = true;


	private ArrayList contractIds = null;
	private ArrayList streams = null;
	
	private final static byte STATE_IDLE = 0;
	private final static byte STATE_IN_PART = 1;
	private final static byte STATE_HEADER_READ = 2;
	private int state = STATE_IDLE;
	private byte[] boundary = null;
	
	/**
	 *@param ba byte[] the complete response (all parts)
	 *@param boundary byte[]
	 */
	public ResponseMessage(byte[] ba, byte[] boundary)
	{
		int flow = RiskTransporter.flowState;
		this.contractIds = new ArrayList();
		this.streams = new ArrayList();
		this.boundary = boundary;
		int pos1 = 0;
		int pos2 = 0;
		int contractId = -1;
		int contentLength = 0;
		int temp = 0;
		// Allows two dashes before the boundary and a trailing newline; for a 10-byte boundary
		// this gives 13, which is subtracted from the part length before comparing it with
		// Content-Length.
		int boundaryLen = boundary.length + 3;		//--boundary_text--_NEW_LINE: "_" <--> 2; "-" <--> 1
		for (int i=0, len=ba.length; (i<len) ; i++)
		{
			switch (state)
			{
				case STATE_IDLE:
					// The check looks at the bytes ending at pos1 + pos2, so a match means the
					// boundary ended at the previous index and the part starts at i + 1.
					temp = isDelimiter(ba, pos1, pos2) ? 1 : 0;		//"--[boundary value]" delimiter String was found in the previous irteration?
					if (temp == 1)
					{
						state = STATE_IN_PART;
						pos1 = i + 1;
						pos2 = 0;
						continue;
					}
					pos2++;	 //not found; pos2 incremented (end of the current chunk)
					continue;
					
				case STATE_IN_PART:
					// A result of 2 means a blank line closed the header block, so the header is
					// ba[pos1 .. pos1 + pos2).
					temp = getNewLinesNo(ba, pos1, pos2);
					if (temp == 2)
					{
						String header = null;
						try { header = new String(ba, pos1, pos2, ""); }
						catch (UnsupportedEncodingException e) 
						{ 
							header = new String(ba, pos1, pos2); 
						}
						if (header != null)
						{
							// When "Content-ID:" is absent, indexOf gives -1 and h1 becomes 10, so
							// the parse reads the wrong text and usually ends in the
							// NumberFormatException branch.
							int h1 = header.indexOf("Content-ID:") + 11;
							int h2 = header.indexOf('\r', h1);
							try
							{
							  contractId = Integer.parseInt( header.substring(h1, ((h2 > -1) ? h2 : header.length())).trim());
								
								h1 = header.indexOf("Content-Length:") + 15;
								h2 = header.indexOf('\r', h1);
								contentLength = Integer.parseInt( header.substring(h1, ((h2 > -1) ? h2 : header.length())).trim());							
							}
							catch (NumberFormatException nfe)
							{
								Directory.getInstance().getIaAdapter().logMessage("Problem with header: " + header);
								// A header that cannot be parsed drops the parser back to
								// searching for the next delimiter, so this part is skipped.
								state = STATE_IDLE;
								continue;	
							}
						}
						state = STATE_HEADER_READ;
						pos1 = i + 1;
						pos2 = 0;
						continue;
					}
					pos2++;
					continue;
					
				case STATE_HEADER_READ:
					temp = isDelimiter(ba, pos1, pos2) ? 1 : 0;		//"--[boundary value]" delimiter String was found in the previous irteration?
					if (temp == 0)	//part end was NOT found
					{
						pos2++;
						continue;
					}
					
					//part end was found	
					temp = pos2 - boundaryLen;
					// A larger advertised length means the match was boundary-like bytes inside
					// the body, so scanning goes on; a smaller one drops this part.
					if (contentLength != temp)
					{
						Directory.getInstance().getIaAdapter().logMessage("Warn: theoretical and real content length are different: " + contentLength + "!=" + temp + "(conid="+contractId+")");
						if (contentLength > temp)
						{
							pos2 = pos2 + 1;
							continue;
						}
						pos2 = pos2+1;
						state = STATE_IDLE;
						continue;
					}
						
					//real content size is equal to the advertised one; store contract data
					if (pos2 > boundaryLen)
					{
						// The copy starts at pos1 and holds pos2 - boundaryLen bytes, which equals
						// contentLength here.
						byte[] barr = new byte[pos2-boundaryLen];		  
						for (int i1=0, j = pos1; i1 < barr.length; i1++, j++)
							barr[i1] = ba[j];
						// A part with no parsed Content-ID gets no entry here, while the
						// short-body branch below pushes one with a null stream.
						if (contractId > -1)
							pushPart(new ContractID(contractId), new ByteArrayInputStream(barr));
					}
					else
						pushPart(new ContractID(contractId), null);
					
					//prepare to read the next body
					state = STATE_IN_PART;
					pos1 = i + 1;
					pos2 = 0;
					contractId = -1;
					continue;
																
				default:
					continue;	//can't get here
			}
		}
		if (AppFlags.advanceFlowState)
			RiskTransporter.flowState = flow + 1;
	}
	
	/**
	 * Contract IDs and streams are always added together in pushPart, so a single index addresses
	 * both lists.
	 */
	public int getPartNo()
	{ 
		return streams.size(); 
	}
	
	public InputStream getBinaryStream(int index)
	{ 
		return (InputStream)streams.get(index); 
	}
	
	public ContractID getContractID(int partNo)
	{ 
		return (ContractID)contractIds.get(partNo); 
	}
	
	private void pushPart(ContractID contractId, InputStream is)
	{
		contractIds.add(contractId);
		streams.add(is);
	}
	
	/**
	 *@param ba byte[]
	 *@param offset int
	 *@param len int
	 *@return boolean
	 *
	 */
	private boolean isDelimiter( byte[] ba, int offset, int len)
	{
		if (enabled == false)
			return false;
		
		if (len < (boundary.length + 1))
			return false;
		
		boolean result = true;
		int _i_ = offset + len;
		// The index points at the last byte examined; this checks for "--" followed by the
		// boundary and ending at that index.
		result = (ba[_i_ - (boundary.length+1) ] == (byte)'-') ? true : false;	//-
		result = (result == true) ? (ba[_i_ - (boundary.length)] == (byte)'-') : false;	//-
		if (result == true)
		{
			// k runs down from boundary.length - 1 to 0, so boundary[i] is compared with ba[_i_ -
			// k] from left to right.
			for (int i=0, _len_ = boundary.length, k=(_len_-1); (i<_len_&&(result==true)); i++,k--)
			{
				result = (ba[_i_-k] == boundary[i]) ? true : false;
			}
		}
		return result;
	}
	
	/**
	 *counts the "\r\n" pairs ending at offset + len
	 */
	private int getNewLinesNo( byte[] ba, int offset, int len)
	{
		if (enabled == false)
			return 0;
		
		if (len < 1) 
			return 0;
		
		int _i_ = offset + len;
		// With len 1 or 2, the byte before _i_ can only start a single CRLF, so at most one pair
		// is counted.
		if (len == 1 || len == 2)
		{
			if (ba[_i_ - 1] != '\r')
				return 0;
			return (ba[_i_] == '\n') ? 1 : 0;
		}
		
		int newLinesNo = 0;
		// Finds "\r\n\r\n" ending at _i_, which is the blank line that ends a header block.
		if (ba[_i_ - 3] == '\r' && ba[_i_ - 2] == '\n')
			newLinesNo++;
		if (ba[_i_ - 1] == '\r' && ba[_i_] == '\n')
			newLinesNo++;
		return newLinesNo;
	}
	
	
}
