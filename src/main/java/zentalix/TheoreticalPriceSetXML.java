/*
 * Parses a theoretical price set held in an XML string with SAX and fills the inherited contract
 * ids, timestamp and priceScans map. A TPS element sets the ids and timestamp, and its optional
 * psfmt attribute chooses the encode format. PP elements add price points. Every other element may
 * open a price scan. onPParrived and onPSarrived both read encodeFormat, so TPS must come before
 * them for a psfmt value to take effect. Any parser, I/O or handler failure is logged and rethrown
 * as a ParseException at offset 0.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import riskenv.ia.PriceScan;
import riskenv.ia.PriceScanIf.PriceScanType;
import riskenv.ia.TheoreticalPriceSet;

public class TheoreticalPriceSetXML extends TheoreticalPriceSet {
	//	------------------------------------------------------------------
	//	Member Variables
	//	------------------------------------------------------------------
	private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd:HHmmss");
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Stays the general format unless a TPS element carries psfmt.
	 */
	private DynPsConstants.PscanEncodeFormat encodeFormat = DynPsConstants.PscanEncodeFormat.ENCODE_FMT_GENERAL;
	
	//	------------------------------------------------------------------
	//	Constructors
	//	------------------------------------------------------------------

	/**
	 * Creates a TheoreticalPriceSetXML object.
	 */
	public TheoreticalPriceSetXML(String xmlModel) throws ParseException{
		super();
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			//	do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = factory.newSAXParser();
			final StringReader reader = new StringReader(xmlModel);
			
			saxParser.parse(new InputSource(reader) {
				// When this input source is finalized, it passes the reader and false to the
				// shared push input source. Exceptions raised here are only logged.
				public void finalize() {
					try {
						ReaderPushInputSource src = (ReaderPushInputSource)DynPsConstants.getPushInputSource();
						src.notifyModelResult(reader, false);
					} catch( Exception e ) {
						LogWriter.Error(this, new Object[]{"Exception", e});
					}
				}
			}, 
					new DefaultHandler() {
						// Dispatches on the qualified name only. Any element that is not TPS or PP
						// goes to onPSarrived, which ignores names it does not know.
						public void startElement(String s, String s1, String elementName, Attributes attributes) throws SAXException {
							if( "TPS".equals(elementName) ) {
								onTPSarrived(attributes);
							} else if( "PP".equals(elementName) ) {
								onPParrived(attributes);
							} else {
								onPSarrived(elementName);
							}
						}
					}
			);
		} catch( ParserConfigurationException pce ) {
			LogWriter.Error(this, new Object[]{"Invalid XML Model", xmlModel, pce});
			throw new ParseException("Invalid TPS", 0);
		} catch (SAXException se) {
			LogWriter.Error(this, new Object[]{"Invalid XML Model", xmlModel, se});
			throw new ParseException("Invalid TPS", 0);
		} catch( IOException ioe ) {
			LogWriter.Error(this, new Object[]{"Invalid XML Model", xmlModel, ioe});
			throw new ParseException("Invalid TPS", 0);
		}
	}

	//	------------------------------------------------------------------
	//	Private Methods
	//	------------------------------------------------------------------
	private void onTPSarrived(Attributes attributes) throws SAXException {
		//	conId
		String conIdStr = attributes.getValue("cid");
		// A missing cid or ucid gives a null that Integer.parseInt rejects with
		// NumberFormatException, which is wrapped in SAXException below.
		String ucidStr = attributes.getValue("ucid");
		// A missing timestamp makes indexOf throw NullPointerException, which the RuntimeException
		// branch wraps in SAXException.
		String timestampStr = attributes.getValue("timestamp");
		try {
		conid(new ContractID(Integer.parseInt(conIdStr)));
		underlyingConid(new ContractID(Integer.parseInt(ucidStr)));
		
		//	Check for encode format
		String fmtStr = attributes.getValue("psfmt");
		if( fmtStr != null ) {
			encodeFormat = DynPsConstants.PscanEncodeFormat.getEncodeFormat(Integer.parseInt(fmtStr));
		}
		
			// A colon selects the date-and-time pattern. Otherwise only the date pattern is tried,
			// and text that fits neither pattern raises ParseException.
			if( timestampStr.indexOf(':') > -1 ) {
				setTimeStamp(dateTimeFormat.parse(timestampStr).getTime());
			} else {
			//	gotta be yyyymmdd format
				setTimeStamp(dateFormat.parse(timestampStr).getTime());
			}
		} catch( ParseException pe ) {
			throw new SAXException(pe);
		} catch( RuntimeException re ) {
			throw new SAXException(re);
		}
	}
	
	private void onPParrived(Attributes attributes) throws SAXException {
		try {
			// In the general format each PP carries one up/ip pair, added to the PS_TYPE_PS scan.
			// If no element has opened that scan yet, the point is dropped.
			if( DynPsConstants.PscanEncodeFormat.ENCODE_FMT_GENERAL.equals(this.encodeFormat) ) {
				//	For this encode format the <PP> element has the 'up' and
				//	'ip' attributes
				String su = attributes.getValue("up");
				String si = attributes.getValue("ip");
				Double u = Double.valueOf(Double.parseDouble(su));
				Double i = Double.valueOf(Double.parseDouble(si));
				
				PriceScan ps = (PriceScan)priceScans.get(PriceScanType.PS_TYPE_PS);
				if( null != ps ) {
					ps.addPricePoint(u.doubleValue(), i.doubleValue());
				}
			} else {
				String su = attributes.getValue("up");
				int length = attributes.getLength();
				
				Double u = Double.valueOf(Double.parseDouble(su));
				// Every attribute except 'up' whose name maps to a known scan type adds one point
				// (up, value). For example, up="1.5" A="2" B="3" with A and B known adds (1.5,2)
				// to A and (1.5,3) to B. Unknown names are skipped.
				for( int i=0; i<length; i++ ) {
					String qName = attributes.getQName(i);
					//	we want to skip the 'up' attribute
					if( "up".equals(qName) ) {
						//	
					} else {
						PriceScanType ptype = PriceScanType.getPriceScanType(qName);
						if( !PriceScanType.PS_TYPE_UNKNOWN.equals(ptype) ) {
							//	Check if the Price Scan is available, if not create a new
							PriceScan ps = (PriceScan)priceScans.get(ptype);
							// Scans are created on first use. The FI_0 variants are also stored
							// under the PS, PVU or PVD key as the same object, so later points
							// reach both keys.
							if( null == ps ) {
								ps = new PriceScan(ptype);
								priceScans.put(ptype, ps);
								if( PriceScanType.PS_TYPE_FI_0.equals(ptype) ) {
									//	also add this as on PS
									priceScans.put(PriceScanType.PS_TYPE_PS, ps);
								} else if( PriceScanType.PS_TYPE_FI_0_VUP.equals(ptype) ) {
									priceScans.put(PriceScanType.PS_TYPE_PVU, ps);
								} else if( PriceScanType.PS_TYPE_FI_0_VDN.equals(ptype) ) {
									priceScans.put(PriceScanType.PS_TYPE_PVD, ps);
								}
							}
							String si = attributes.getValue(i);
							Double ip = Double.valueOf(Double.parseDouble(si));
							ps.addPricePoint(u.doubleValue(), ip.doubleValue());
						}
					}
				}
			}
		} catch( Exception e ) {
			// Also wraps NumberFormatException from a missing or non-numeric attribute, which
			// stops the SAX parse.
			throw new SAXException(e);
		}
	}
	
	private void onPSarrived(String tag) throws SAXException{
		//	PS handling
		if( DynPsConstants.PscanEncodeFormat.ENCODE_FMT_GENERAL.equals(this.encodeFormat) ) {
			// In the general format, each known element opens a fresh PriceScan that replaces any
			// earlier scan of that type. In other formats nothing happens here, because
			// onPParrived creates its scans itself.
			PriceScanType ptype = PriceScanType.getPriceScanType(tag);
			if( PriceScanType.PS_TYPE_UNKNOWN != ptype ) {
				PriceScan ps = new PriceScan(ptype); 
				priceScans.put(ptype, ps);
				if( PriceScanType.PS_TYPE_FI_0.equals(ptype) ) {
					priceScans.put(PriceScanType.PS_TYPE_PS, ps);
				} else if( PriceScanType.PS_TYPE_FI_0_VUP.equals(ptype) ) {
					priceScans.put(PriceScanType.PS_TYPE_PVU, ps);
				} else if( PriceScanType.PS_TYPE_FI_0_VDN.equals(ptype) ) {
					priceScans.put(PriceScanType.PS_TYPE_PVD, ps);
				}
			}
		}
	}
}
