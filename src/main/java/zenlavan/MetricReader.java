package zenlavan;

import com.ib.jolt.ref.contract.Contract.AssetType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Properties;

import riskenv.Directory;

import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.ScenarioRiskMeasureDescriptors;

/**
 * This class handles reading of a propertyfile to find the different EADs
 * to report from the IA. This Reader can be used to read binary files as well
 * as read STDOUT from IA.
 */
public class MetricReader {

	// maps an asset type to a map of EAD to index position in the data array
	private HashMap descriptorsByAssetType = null;
	
	/**
	 * Maps each asset type to the descriptors listed for it in the properties and their column
	 * positions.
	 */
	public MetricReader(Properties prop) throws InvalidPropertiesFormatException {
		this.init(prop);
	}
	
	public MetricReader(File propFile) throws InvalidPropertiesFormatException, IOException {
		this(new FileInputStream(propFile));
	}
	
	public MetricReader(InputStream is) throws InvalidPropertiesFormatException, IOException {
		Properties prop = new Properties();
		// Expects the XML properties form; the stream is closed only when loading succeeds.
		prop.loadFromXML(is);
		// close the stream
		is.close();
		this.init(prop);
	}
	
	public MetricReader(String propString) throws InvalidPropertiesFormatException, IOException {
		// Uses the platform default charset.
		this( new ByteArrayInputStream( propString.getBytes() ) );
	}
	
	private void init( Properties prop ) throws InvalidPropertiesFormatException {
		// make a map of all potensial attributes and their key
		HashMap allEadsMap = new HashMap();
		// Descriptors are keyed by name; a name in both classes keeps the one from
		// ScenarioRiskMeasureDescriptors.
		this.fillEadMap(allEadsMap, RiskMeasureDescriptors.class.getDeclaredFields());
		this.fillEadMap(allEadsMap, ScenarioRiskMeasureDescriptors.class.getDeclaredFields());
		
		// now divide up the keys into seperate lists according to asset type
		this.descriptorsByAssetType = new HashMap();
		for(int j=0,jn=AssetType.values().length;j<jn;j++) {
			String assetType = AssetType.values()[j].name();
			// get the propertie list
			String instrumentAttrStr = prop.getProperty(assetType);
			// An asset type without an entry falls back to the single column PRICE.
			if( instrumentAttrStr == null ) {
				// use only the underlying price as id if this attribute is missing
				instrumentAttrStr = "PRICE";
			}
			// Entries are ";"-separated and their position is the measure row index, so an unknown
			// name still uses its index and shifts nothing after it.
			String[] attrs = instrumentAttrStr.split(";");
			HashMap eadMap = new HashMap();
			// denote which attribute to read a double from the binary data
			for(int i=0;i<attrs.length;i++) {
				ExtendedAttributeDescriptor e = (ExtendedAttributeDescriptor)allEadsMap.get(attrs[i].trim());
				// only accept valid ead
				if( e != null ) {
					// A descriptor listed twice keeps its last position.
					eadMap.put(e, new Integer(i));
				}
			}
			
			// store the EAD list
			this.descriptorsByAssetType.put(assetType, eadMap);
		}
	}
	
	/**
	 * This method find the declared attributes in RMD and SRMD and fills
	 * them into a HashMap for easy access.
	 * 
	 * @param map
	 * @param fields
	 * @throws InvalidPropertiesFormatException
	 */
	private void fillEadMap(HashMap map, Field[] fields) throws InvalidPropertiesFormatException {
		for(int i=0,in=fields.length;i<in;i++) {
			ExtendedAttributeDescriptor e = null; 
			try {
				// Only static fields of the descriptor type are read; get(null) on an instance
				// field throws NullPointerException, which is not caught.
				if( fields[i].getType().equals(ExtendedAttributeDescriptor.class) ) {
					e = (ExtendedAttributeDescriptor)fields[i].get(null);
				}
			} catch (IllegalArgumentException e1) {
				throw new InvalidPropertiesFormatException(e1.getMessage());
			} catch (IllegalAccessException e1) {
				throw new InvalidPropertiesFormatException(e1.getMessage());
			}
			
			// don't accept unknow attributes
			if( e != null ) {
				map.put(e.getName(), e);
			}
		}
	}
	
	/**
	 * This method reads the document header. Extract the RiskMeasureType number ("b" in the documentation)
	 * and the risk measure length ("c");
	 * 
	 * @param iStream
	 * @return the read data, or null at end of stream or on error
	 */
	private BinaryString readBinaryString(InputStream iStream) {
		// Record layout is XDR-like: 4-byte length, UTF-8 name padded to 4 bytes, measure count b,
		// length c, then b*c 4-byte floats, row by row.
		byte[] iReadBuffer;
		try {
			// a) string that identify the underlying instrument, in UTF-8 character set. 
			// First comes the length (4 bytes) of the string (with no zero terminator).
			if( (iReadBuffer = readBytes(iStream, 4)) == null ) { return null; } 
			int stringLength = XDRUtil.getInteger(iReadBuffer);
			if( stringLength < 0 ) { return null; }
			byte[] stringBuffer = readBytes(iStream, stringLength);
			if( stringBuffer == null ) { return null; }
			String type = XDRUtil.getStringFromFullText(stringBuffer);
			
			// Now comes normal padding for byte alignment. 0,1,2 or 3 0 bytes are added 
			// to make the total string length be a multiply of 4. 
			int pad = (4 - (stringLength%4))%4;
			// pad the string
			if( readBytes(iStream, pad) == null ) { return null; }
			
			// b) number of risk measure types RmNum (4 bytes)
			if( (iReadBuffer = readBytes(iStream, 4)) == null ) { return null; }
			int b = XDRUtil.getInteger(iReadBuffer);
			
			// c) RMLen
			if( (iReadBuffer = readBytes(iStream, 4)) == null ) { return null; }
			int c = XDRUtil.getInteger(iReadBuffer);
			// Rejects negative sizes and byte counts over int range, e.g. b=2^16 and c=2^14 give
			// 2^32 bytes.
			if( b < 0 || c < 0 || (long) b * c * 4 > Integer.MAX_VALUE ) { return null; }
			
			// d RMLen number of floats of measure 1, so on
			byte[] measures = readBytes(iStream, b * c * 4);
			if( measures == null ) { return null; }
			BinaryString ulBinaryString = new BinaryString(type, b, c);
			for(int i=0;i<b;i++) {
				for(int j=0;j<c;j++) {
					// Row i, column j sits at (i*c+j)*4, e.g. c=3, i=1, j=2 gives offset 20.
					int offset = (i * c + j) * 4;
					ulBinaryString.setUltUndPrice(i, j, XDRUtil.getFloat(ByteArrayList.subArray(measures, offset, offset + 4)));
				}
			}
			// return the data
			return ulBinaryString;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure ends reading as if the stream had ended.
		return null;
	}
	
	/**
	 * Reads exactly length bytes, growing the buffer only as data arrives.
	 * 
	 * @return the bytes read, or null at end of stream
	 */
	private static byte[] readBytes(InputStream in, int length) throws IOException {
		// Starts at most 8192 bytes so a large claimed length allocates only as data really
		// arrives.
		ByteArrayList data = new ByteArrayList(Math.min(length, 8192));
		// Length 0 gives an empty chunk and the loop is skipped, returning an empty array.
		byte[] chunk = new byte[Math.min(length, 8192)];
		while( data.getSize() < length ) {
			int n = in.read(chunk, 0, Math.min(chunk.length, length - data.getSize()));
			if( n == -1 ) { return null; }
			data.add(chunk, n);
		}
		data.trimToSize();
		return data.getBackArray();
	}
	
	public List getRiskMeasuresFromFile(File file) throws FileNotFoundException {
		return this.getRiskMeasuresFromStream( new FileInputStream(file) );
	}
	
	public List getRiskMeasuresFromStream(InputStream in) {
		List rmList = new ArrayList();
		
		// get the binary data
		List list = this.getBinaryStringFromStream(in);
		
		// for each binary string, make the RiskMeasures
		for(int l=list.size(),i=0;i<l;i++) {
			RiskMeasureITF[] arr = this.getRiskMeasuresFromBinaryString((BinaryString)list.get(i));
			// accept only valid arrays
			if( arr != null ) {
				rmList.add(arr);
			}
		}
		
		return rmList;
	}
	
	/**
	 * Builds one measure per column, each holding one value per configured descriptor; returns
	 * null for an asset type with no map.
	 */
	private RiskMeasureITF[] getRiskMeasuresFromBinaryString(BinaryString str) {
		RiskMeasureImpl[] rmArray = null;
		// use the properties to get the EADs
		HashMap eadMap = (HashMap)this.descriptorsByAssetType.get(str.getAssetType());
		// handle missing attribute mapping
		if( eadMap != null ) {
			// build array
			rmArray = new RiskMeasureImpl[str.getRiskMeasureLength()];
			// make ead array first
			ExtendedAttributeDescriptor[] eadArray = new ExtendedAttributeDescriptor[eadMap.size()];
			eadArray = (ExtendedAttributeDescriptor[])eadMap.keySet().toArray(eadArray);
			for(int i=0,in=rmArray.length;i<in;i++) {
				// Add Global props by asset type
				// OPT_0 | FUT_0 | ULTUND_0
				if( str.getAssetType().equals("OPT") ) { 
					rmArray[i] = new RiskMeasureImpl(ScenarioRiskMeasureDescriptors.GLOBAL_OPT_EAD);
				}
				else if( str.getAssetType().equals("FUT") ) {
					rmArray[i] = new RiskMeasureImpl(ScenarioRiskMeasureDescriptors.GLOBAL_FUT_EAD);
				}
				else {
					rmArray[i] = new RiskMeasureImpl(ScenarioRiskMeasureDescriptors.GLOBAL_ULTUND_EAD);
				}
			}
			
			// fill in the EADs
			for(int i=0;i<eadArray.length;i++) {
				// to get the correct value, get the index from the entry again before retrival
				int pos = ((Integer)eadMap.get(eadArray[i])).intValue();
				// fill in the array of values for this ead
				for(int j=0,jn=rmArray.length;j<jn;j++) {
					Double value = new Double( str.getUltUndPrice(pos, j) );
					rmArray[j].setExtAttrByEAD(eadArray[i], value);
				}
			}
		}
		else {
			Directory.getInstance().getIaAdapter().logMessage("PARSE ERROR: Not supported Asset Type: " + str.getAssetType() );
		}
		
		return rmArray;
	}
	
	/**
	 * This method reads binary data, and returns a list.
	 * 
	 * @param in
	 * @return the list of BinaryString objects read
	 */
	private List getBinaryStringFromStream(InputStream in) {
		List l = new ArrayList();
		BinaryString ulBinaryString = null;
		
		// Stops at the first record that fails or reaches end of stream; later data is not read.
		while( (ulBinaryString = this.readBinaryString(in)) != null ) {
			// add this string in the list
			l.add(ulBinaryString);
		}
		
		// close the stream
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return l;
	}
}
