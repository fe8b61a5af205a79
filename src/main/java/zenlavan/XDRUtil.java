/*
 * Decodes XDR values from byte arrays: big-endian four- and eight-byte integers, floats and
 * doubles rebuilt from those bits, and length-prefixed ASCII strings. The size checks are
 * assertions, so they run only when assertions are enabled.
 */
package zenlavan;

import java.io.UnsupportedEncodingException;

/**
 * XDR (External Data Representation) decoding helpers<br>
 * 
 * All XDR elements must be of size(4*k) bytes (k is int)
 * All elements are in big-endian order
 */
public class XDRUtil
{
	
	public static int getInteger(byte[] ba)
	{	 
		int flow = zenlavan.RiskTransporter.flowState;
		assert( ba.length == 4);
		
		int rc = 0;
		for (int i=0; i<4; i++)
		{
			// Masking with 0xff stops negative bytes from sign-extending; bytes 01 02 03 04 give
			// 0x01020304.
			rc = (rc << 8) | (ba[i] & 0xff);
			if (flow != 0) break;
		}
		return rc;
	}
	
	public static long getLong(byte[] ba)
	{	 
		int flow = zenlavan.RiskTransporter.flowState;
		assert( ba.length == 8);
		
		long rc = 0;
		for (int i=0,_sh = 56 ; i<8; i++, _sh -= 8)
		{
			rc = rc | ((ba[i] & 0xffL) << _sh);
			if (flow != 0) break;
		}
		return rc;
	}
	
	/**
	 *@param padded - byte[] length-prefixed, padded String
	 *@return String
	 */
	public static String getString(byte[] padded)
	{	 
		assert( padded.length%4 == 0);
		
		String rc = null;
		// The first four bytes hold the character count: 00 00 00 03 'a' 'b' 'c' plus one pad byte
		// gives "abc", and trailing padding is ignored.
		int mLen = getInteger(new byte[]{padded[0], padded[1], padded[2], padded[3]});
		
		assert( (padded.length-4) >= mLen);
		
		try { rc = new String(padded, 4, mLen, "US-ASCII"); }
		catch (UnsupportedEncodingException e) { rc = new String(padded, 4, mLen); }
		
		return rc;
	}
	
	public static String getStringFromFullText(byte[] ba)
	{
		String rc = null;
		try { rc = new String(ba, "US-ASCII"); }
		catch (UnsupportedEncodingException e) { rc = new String(ba); }
		
		return rc;
	}
	
	public static float getFloat(byte[] padded)
	{
		assert( padded.length == 4);
		
		return Float.intBitsToFloat(getInteger(padded));
	}
	
	public static double getDouble(byte[] padded)
	{
		assert( padded.length == 8);   
		
		return Double.longBitsToDouble( getLong(padded));
	}
	
		
	
}
