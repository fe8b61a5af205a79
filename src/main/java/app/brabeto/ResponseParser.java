/*
 * Runs a SAX parse over an XML string given to the constructor and acts as its own ContentHandler
 * to gather the text of error elements. startElement and endElement keep one boolean per tracked
 * element. characters appends text to a matching field only while inside ThposErr and one of the
 * inner error elements. The close of ThposErr or Portfolio stops the parse by throwing the
 * terminate exception, and parse returns the failed flag that this close sets. The handling
 * described here is the path taken when FxPosition.flag is 0.
 */
package app.brabeto;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import jutils.StringUtils;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * Parses an XML response held in a string and collects the text of its
 * error elements.
 */
public class ResponseParser implements ContentHandler {
  /**
   * Message of the SAXException that endElement throws to stop the parse early; parse recognises
   * it and does not log it as a format error.
   */
  private static String terminateTag = "terminate";
  /**
   * These names are compared with the qualified name SAX reports, so an element carrying a
   * namespace prefix would not match.
   */
  private static String portfolioTag = "Portfolio";
  private static String thposErrTag = "ThposErr";
  private static String mktListingErrTag = "MktListingErr";
  private static String unknownMktTag = "UnknownMkt";
  private static String unknownPrdTag = "UnknownPrd";
  private static String warCollectErrTag = "WarCollectErr";
  private static String futCollectErrTag = "FutCollectErr";
  private static String optCollectErrTag = "OptCollectErr"; 
  /**
   * A StringReader is not rewound, so a second parse call on the same instance reads on from
   * where the first one stopped.
   */
  private final InputSource inputSource = new InputSource();
  /**
   * Each flag is a single boolean set on open and cleared on close, so a nested element of the
   * same name clears it at the first close.
   */
  private boolean inThposErr;
  private boolean inUnknownPrd;
  private boolean inMktListingErr;
  private boolean inWarCollect;
  private boolean inUnknownMkt;
  private boolean inFutCollect;
  private boolean inOptCollect;
  /**
   * Set only at the close of ThposErr or Portfolio and never reset, so it stays true for later
   * calls on this instance.
   */
  private boolean failed;
  /**
   * The text fields start null and gain appended chunks, because SAX may split one element's text
   * over several characters calls.
   */
  private String text;
  private String portfolioText;
  private String mktListingErrText;
  private String warCollectErrText;
  private String futCollectErrText;
  private String optCollectErrText; 
  
  public String getText() {
      return text;
  }   

  public String getPortfolioText() {
      return portfolioText;
  }
  
  public String getMktListingErrText() {
      return mktListingErrText;
  }
  
  public String getWarCollectErrText() {
      return warCollectErrText;
  } 
  
  public String getFutCollectErrText() {
      return futCollectErrText;
  } 
  
  public String getOptCollectErrText() {
      return optCollectErrText;
  } 

  /**
   * Only wraps the string; nothing is read until parse is called.
   */
  public ResponseParser(String responseXML) {
      inputSource.setCharacterStream(new StringReader(responseXML));
  }

  /**
   * Builds a fresh non-validating parser on each call. Every failure is caught and logged rather
   * than thrown, so the result only tells whether a ThposErr or Portfolio close was reached.
   */
  public boolean parse() {
      // Only this flag is reset; the other flags and the text fields keep their values from any
      // earlier call.
      inThposErr = false;

      try {
          SAXParserFactory factory = SAXParserFactory.newInstance();
          factory.setValidating(false);
          // keep external entities and DTDs out of the parse
          factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
          factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
          SAXParser parser = factory.newSAXParser();
          XMLReader reader = parser.getXMLReader();
          reader.setContentHandler(this);
          reader.parse(inputSource);
      } catch (SAXParseException e) {
          StringUtils.log("** Parsing error, line " + e.getLineNumber()
                        + ", uri " + e.getSystemId());
      } catch (SAXException e) {
          // The deliberate stop thrown by endElement passes here without logging, and every other
          // message is logged.
          String msg = e.getMessage();
          if (FxPosition.flag == 0) {
            if (!msg.equals(ResponseParser.terminateTag)) {
                msg = " format error. " + e;
                StringUtils.log(msg);
            }
          } else {
              StringUtils.log(msg);
          }
      } catch (Exception e) {
          StringUtils.logStackTrace(e);
      } catch (Throwable t) {
        StringUtils.logStackTrace(t);
      }
      return failed;
  }
  
  @Override
  public void startElement(String namespaceURI, String localName, String nodeName,
                           Attributes meta) throws SAXException {
      // Checks names in a fixed order and sets only the first matching flag. Entering ThposErr is
      // what enables text collection in characters.
      boolean tagMatches = ResponseParser.thposErrTag.equals(nodeName);
      if (FxPosition.flag == 0) {
        if (tagMatches) {
          inThposErr = true;
          if (FxPosition.flag == 0) {
            return;
          }
        }
        tagMatches = warCollectErrTag.equals(nodeName);
      }
      if (FxPosition.flag == 0) {
        if (tagMatches) {
          inWarCollect = true;
          if (FxPosition.flag == 0) {
            return;
          }
        }
        tagMatches = futCollectErrTag.equals(nodeName);
      }
      if (FxPosition.flag == 0) {
        if (tagMatches) {
            inFutCollect = true;
          if (FxPosition.flag == 0) {
            return;
          }
        }
        tagMatches = optCollectErrTag.equals(nodeName);
      }
      if (FxPosition.flag == 0) {
        if (tagMatches) {
            inOptCollect = true;
            if (FxPosition.flag == 0) {
                return;
            }
        }
        tagMatches = mktListingErrTag.equals(nodeName);
      }
      if (FxPosition.flag == 0) {
        if (tagMatches) {
          inMktListingErr = true;
          if (FxPosition.flag == 0) {
            return;
          }
        }
        tagMatches = unknownMktTag.equals(nodeName);
      }
      if (FxPosition.flag == 0) {
        if (tagMatches) {
          inUnknownMkt = true;
          if (FxPosition.flag == 0) {
            return;
          }
        }
        tagMatches = unknownPrdTag.equals(nodeName);
      }
      // UnknownPrd is the last name checked; any other element changes no state.
      if (tagMatches) {
          inUnknownPrd = true;
      }
  }

  @Override
  public void endElement(String namespaceURI, String localName, String nodeName)
                                              throws SAXException {
      // Closing ThposErr ends the parse at once: failed becomes true and the exception unwinds out
      // of the reader, so nothing after the first ThposErr is read.
      boolean tagMatches = ResponseParser.thposErrTag.equals(nodeName);
      if (FxPosition.flag == 0) {
        if (tagMatches) {
          inThposErr = false;
          failed = true;
          throw new SAXException(ResponseParser.terminateTag);
        } else {
          tagMatches = portfolioTag.equals(nodeName);
        }
      }
      // A closing Portfolio also sets failed and stops the parse, even without any error element,
      // so a document of just Portfolio tags makes parse return true.
      if (FxPosition.flag == 0) {
        if (tagMatches) {
          inThposErr = false;
          failed = true;
          throw new SAXException(ResponseParser.terminateTag);
        } else {
          tagMatches = warCollectErrTag.equals(nodeName);
        }
      }
      // The remaining closes only clear their flag, mirroring startElement.
      if (FxPosition.flag == 0) {
        if (tagMatches) {
          inWarCollect = false;
          if (FxPosition.flag == 0) {
            return;
          }
        }
        tagMatches = futCollectErrTag.equals(nodeName);
      }
      if (FxPosition.flag == 0) {
        if (tagMatches) {
            inFutCollect = false;
          if (FxPosition.flag == 0) {
            return;
          }
        }
        tagMatches = optCollectErrTag.equals(nodeName);
      }
      if (FxPosition.flag == 0) {
        if (tagMatches) {
            inOptCollect = false;
            if (FxPosition.flag == 0) {
                return;
            }
        }
        tagMatches = mktListingErrTag.equals(nodeName);
      }
      if (FxPosition.flag == 0) {
        if (tagMatches) {
          inMktListingErr = false;
          if (FxPosition.flag == 0) {
            return;
          }
        }
        tagMatches = unknownMktTag.equals(nodeName);
      }
      if (FxPosition.flag == 0) {
        if (tagMatches) {
          inUnknownMkt = false;
          if (FxPosition.flag == 0) {
            return;
          }
        }
        tagMatches = unknownPrdTag.equals(nodeName);
      }
      if (tagMatches) {
          inUnknownPrd = false;
      }
  }

  @Override
  public void characters(char buf[], int start, int length) throws SAXException {
    try {
        // Text inside ThposErr but outside every inner error element is dropped. Within it, the
        // first flag that is set, in the order MktListingErr, WarCollectErr, FutCollectErr,
        // OptCollectErr, UnknownMkt, UnknownPrd, picks the field, so text in two nested error
        // elements lands in one field only.
        if (inThposErr) {
            String str = new String(buf, start, length);
            boolean tempSquash = inMktListingErr;
            if (FxPosition.flag == 0) {
              if (tempSquash) {
                  // A null-aware append: for chunks a then b, the field goes from null to a to ab.
                  mktListingErrText = (mktListingErrText == null) ? str :
                      mktListingErrText + str;
                  if (FxPosition.flag == 0)
                  {
                      return;
                  }
              }
              tempSquash = inWarCollect;
            }
            if (FxPosition.flag == 0) {
              if (tempSquash) {
                  warCollectErrText = (warCollectErrText == null) ? str:
                      warCollectErrText + str;
                  if (FxPosition.flag == 0)
                  {
                      return;
                  }
              }
              tempSquash = inFutCollect;
            }
            if (FxPosition.flag == 0) {
              if (tempSquash) {
                  futCollectErrText = (futCollectErrText == null) ? str:
                      futCollectErrText + str;
                  if (FxPosition.flag == 0)
                  {
                      return;
                  }
              }
              tempSquash = inOptCollect;
            }
            if (FxPosition.flag == 0) {
              if (tempSquash) {
                  optCollectErrText = (optCollectErrText == null) ? str:
                      optCollectErrText + str;
                  if (FxPosition.flag == 0)
                  {
                      return;
                  }
              }
              tempSquash = inUnknownMkt;
            }
            if (FxPosition.flag == 0) {
              if (tempSquash) {
                  // UnknownMkt text is stored as portfolioText, and UnknownPrd text below goes to
                  // text.
                  portfolioText = (portfolioText == null) ? str : portfolioText + str;
                  if (FxPosition.flag == 0)
                  {
                      return;
                  }
              }
                tempSquash = inUnknownPrd;
            }
            if (tempSquash) {
                text = (text == null) ? str : text + str;
            }
        }
      } catch (Exception ex) {
        // The wrapped message is not the terminate tag, so parse logs it as a format error.
        throw new SAXException("I/O error", ex);
      }
  }

  /**
   * These callbacks exist only to satisfy ContentHandler and do nothing, so prefixes, ignorable
   * whitespace, processing instructions and skipped entities leave all state unchanged.
   */
  @Override
  public void startPrefixMapping(String prefix, String uri) throws SAXException {
  }

  @Override
  public void endPrefixMapping(String prefix) throws SAXException {
  }

  @Override
  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
  }

  @Override
  public void processingInstruction(String target, String data) throws SAXException {
  }

  @Override
  public void setDocumentLocator(Locator locator) {
  }

  @Override
  public void startDocument() throws SAXException {
  }

  @Override
  public void endDocument() throws SAXException {
  }   

  @Override
  public void skippedEntity(String entityName) throws SAXException {
    // Do nothing
  }
  
}
