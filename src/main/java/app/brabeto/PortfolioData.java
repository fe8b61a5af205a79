package app.brabeto;

import jalrotor.def.AccountSpec;

import java.io.File;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import jutils.StringUtils;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * SAX handler that collects positions and per-currency cash from the first Portfolio element. It
 * stops the parse early by throwing a SAXException with message "terminate".
 */
public class PortfolioData implements ContentHandler {
	
  private final String filePath;
  private final InputSource inputSource;

  private int conId;
  private String model;
  private String text;
  private boolean parsing;
  private boolean inPortfolio, inPosition;
  private boolean success = false;

  private final LinkedList positions = new LinkedList();

  private final HashMap cashBalances = new HashMap();
  private boolean inCash = false;
  private String currencyName;
  private String baseCurrency;
  private String acctNumber;


  // locator to track error line number
  private Locator locator = null;

  // the values are initialized from XML but may remain as they are if they were not set there
  private double avgPrice = Double.NaN;
  private double cost = Double.NaN;

  private static String TAG_PORTFOLIO = "Portfolio";
  private static String TAG_POSITION = "Position";
  private static String TAG_MONEY = "Money";

  private static String ATTR_CONID = "conid";
  private static String ATTR_MODEL = "model";
  private static String ATTR_AVG_PRICE = "avgPrice";
  private static String ATTR_COST = "cost";
  private static String ATTR_CURRENCY = "currency";

  private static String TAG_CUST_ACCT = "CustAcct";
  private static String ATTR_ACCT_NUMBER = "acct_number";
  private static String ATTR_BASE_CURRENCY = "base_currency";


  public String getFilePath() {
	return filePath;
}

public HashMap getCashBalances() {
	return cashBalances;
}

public String getBaseCurrency() {
	return baseCurrency;
}

public String getAccountNumber() {
	return acctNumber;
}

//------------------------------------------------------------------------------------------------------

  public List getPositions() {

    return positions;
  }
  /**
   * Initialized from a file
   * @param filePath full pathname of a file for parsing
   */
  public PortfolioData(String filePath) {

    this.filePath = filePath;
    this.inputSource = null;
  }

  /**
   * Initialized from a string
   * @param xml xml data
   * @param uri parsing reference like file name
   */
  public PortfolioData(String xml, String uri) {

    this.filePath = null;
    inputSource = new InputSource();
    inputSource.setCharacterStream(new StringReader(xml));
    if (uri != null) inputSource.setPublicId(uri);
  }

  /**
   * Parses the file if it is already defined.
   *
   * @return execution result of parsing
   */
  public boolean parse() {

    StringUtils.log("loading positions from " + (filePath == null ? inputSource.getPublicId() : filePath));
    // Positions are cleared here. Cash balances are cleared when a Portfolio element starts.
    positions.clear();
    parsing = true;
    inPortfolio = false;
    inPosition = false;
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setValidating(false);
      // external entities and DTDs are not resolved
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      SAXParser parser = factory.newSAXParser();
      parser.getXMLReader().setContentHandler(this);
      parser.getXMLReader().setErrorHandler(new CompanyResearchOptionChainKind());
      if (filePath != null) {
        // A file path is parsed through its file URI as the system id.
        final String systemId = new File(filePath).toURI().toString();
        parser.getXMLReader().parse(systemId);
      } else {
        parser.getXMLReader().parse(inputSource);
      }
    } catch (SAXParseException spe) {
      StringUtils.log("** Parsing error" + ", line " + spe.getLineNumber()
          + ", uri " + spe.getSystemId());
    } catch (SAXException se) {
      String message = se.getMessage();
      // "terminate" is this handler's own early stop and is not logged as an error. parse still
      // returns success.
      if (!message.equals("terminate")) {
        message = " format error. " + se;
        StringUtils.log(message);
      }
    } catch (Exception e) {
      StringUtils.logError(e);
    } catch (Throwable t) {
      StringUtils.logError(t);
    }

    return success;
  }

  /**
   * A setter to set the current <code>Locator</code>.
   */
  public void setDocumentLocator(Locator loc) {

    locator = loc;
  }

  /**
   * Does nothing.
   */
  public void startDocument() throws SAXException {
  }

  /**
   * Does nothing.
   */
  public void endDocument() throws SAXException {
  }

  /**
   * Calls startElement with the given name as the namespace URI and no attributes.
   */
  public void startTag(String qName) throws SAXException {

    startElement(qName, "", "", null);
  }
  
  public void startElement(String namespaceURI, String localName,
      String qName, Attributes attr) throws SAXException {


	  // Read wherever CustAcct appears, even outside a Portfolio. The last occurrence wins.
	  if (TAG_CUST_ACCT.equals(qName)) {

		  //get base currency and account number
		  for (int i = 0; i < attr.getLength(); i++) {

			  final String name = attr.getQName(i);

			  if (ATTR_BASE_CURRENCY.equals(name)) {
				  baseCurrency = attr.getValue(i);
			  } else if (ATTR_ACCT_NUMBER.equals(name)) {
				  acctNumber = attr.getValue(i);
			  }
		  }
	  }
	  
    if (parsing && TAG_PORTFOLIO.equals(qName)) {

      inPortfolio = true;
      cashBalances.clear();
    }

    if (inPortfolio && TAG_POSITION.equals(qName)) {

      inPosition = true;
      text = "";
      avgPrice = cost = Double.NaN;
      conId = 0;
      if (attr != null) {

        String value = "";
        for (int i = 0; i < attr.getLength(); i++) {

          final String name = attr.getQName(i);

          if (ATTR_CONID.equals(name)) {

            // A missing or unparsable conid ends up as 0. For example, conid="abc" gives 0, which
            // stops the parse at the end of that Position.
            conId = 0;
            try {
              value = attr.getValue(i);
              conId = Integer.parseInt(value);
            } catch (NumberFormatException e) {
              conId = 0;
              StringUtils.warn("Cannot get conid \"" + value + "\" at line "
                  + locator.getLineNumber());
            }
          } else if (ATTR_MODEL.equals(name)) {

            model = attr.getValue(i);

          } else if (ATTR_AVG_PRICE.equals(name)) {

            try {
              // An unparsable avgPrice or cost is ignored; each Position starts with neither set.
              avgPrice = Double.parseDouble(attr.getValue(i).trim());
            } catch (Throwable t) {}

          } else if (ATTR_COST.equals(name)) {

            try {
              cost = Double.parseDouble(attr.getValue(i).trim());
            } catch (Throwable t) {}
          }
        }
      }
    }

    // only cash tags go on
    if (!isCashTag(qName)) {
      return;
    }

    inCash = true;
    // Assumes attributes are present. startTag passes null.
    currencyName = attr.getValue(ATTR_CURRENCY);
    text = "";
    return;
  }

  public void endElement(String uri, String localName, String name) throws SAXException {

    if (inPosition && TAG_POSITION.equals(name)) {

      // A Position with conid 0 ends the whole parse and counts as success. Negative conids are
      // neither added nor stop the parse.
      if (conId == 0) {

        inPortfolio = false;
        success = true;
        throw new SAXException("terminate");
      }
      if (conId > 0) {

        final AccountSpec account = new AccountSpec("", model);
        FxPosition position;
        final double tag;
        // The position is added even when its text is not a number, in which case it keeps
        // quantity 0.0.
        position = new FxPosition(conId, 0.0);
        position.setAccount(account);
        model = null;
        try {
          tag = Double.parseDouble(text);
          position.setPosition(tag);
        } catch (NumberFormatException e) {
          StringUtils.warn(": Cannot get position of " + conId);
        }

        // avgPrice and cost are only those this Position set.
        if (!Double.isNaN(avgPrice)) position.setAvgPrice(avgPrice);
        if (!Double.isNaN(cost)) position.setCost(cost);

        positions.add(position);
      }
      inPosition = false;
    } else if (inPortfolio && TAG_PORTFOLIO.equals(name)) {

      inPortfolio = false;
      success = true;
      throw new SAXException("terminate");

    } else {

      if (!isCashTag(name))
        return;

      double newCashBalance =0;
      try {
    	  // Amounts for the same currency add up. Money USD 100 followed by Money USD 50 gives
    	  // 150. Unparsable amounts are skipped.
    	  newCashBalance =Double.parseDouble(text);
    	  
    	 if(cashBalances.containsKey(currencyName)){
    		 newCashBalance += (Double)cashBalances.get(currencyName);
    	 }    	  
    	 cashBalances.put(currencyName, newCashBalance);
      } catch (NumberFormatException e) {
		
    	  StringUtils.warn(": Cannot get Cash of " + currencyName);
			
	}     
     inCash = false;
    }

  }

  public void characters(char[] ch, int start, int length) throws SAXException {

    try {
      // Text is collected only inside a Position or Money element.
      if (!inPosition && !inCash)
        return;
      final String data = new String(ch, start, length);
      // The parser may deliver one element's text in several chunks, so chunks are appended.
      text += data;
    } catch (Exception e) {
      throw new SAXException("I/O error", e);
    }

  }

  /**
   * Does nothing.
   */
  public void ignorableWhitespace(char[] ch, int start, int length)
      throws SAXException {
  }

  /**
   * Does nothing.
   */
  public void processingInstruction(String target, String data)
      throws SAXException {
  }

  /**
   * Does nothing.
   */
  public void startPrefixMapping(String prefix, String uri)
      throws SAXException {
  }

  /**
   * Does nothing.
   */
  public void skippedEntity(String name) throws SAXException {
  }

  /**
   * Does nothing.
   */
  public void endPrefixMapping(String prefix) throws SAXException {
  }

  /**
   * Determines whether the specified name is a valid element tag with cash data
   *
   * @param name the tag name
   * @return true if the element name points to a cash, false otherwise
   */
  private boolean isCashTag(String name) {

    // should be in a portfolio currently
    if (!inPortfolio)
      return false;

    // tag of interest is here?
    return TAG_MONEY.equals(name);
  }

  /** Same as getPositions. */
  public List positions() {
    return getPositions();
  }

  /** The cash balances read: currency to value. */
  public java.util.Map marketData() {
    return getCashBalances();
  }

  /** Same as getBaseCurrency. */
  public String baseCurrency() {
    return getBaseCurrency();
  }
}
