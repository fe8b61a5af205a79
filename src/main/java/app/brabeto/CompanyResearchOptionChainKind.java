package app.brabeto;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import jutils.StringUtils;

/**
 * The error handler of a portfolio file's parse: warnings and errors are logged, a fatal error
 * ends the parse.
 */
class CompanyResearchOptionChainKind implements ErrorHandler {

    public void warning(SAXParseException e) {
        StringUtils.log("Portfolio file warning at line " + e.getLineNumber() + ": " + e.getMessage());
    }

    public void error(SAXParseException e) {
        // Recoverable errors are only logged, so parsing continues past them.
        StringUtils.log("Portfolio file error at line " + e.getLineNumber() + ": " + e.getMessage());
    }

    public void fatalError(SAXParseException e) throws SAXException {
        // Rethrowing stops the parse at the first fatal error.
        throw e;
    }
}
