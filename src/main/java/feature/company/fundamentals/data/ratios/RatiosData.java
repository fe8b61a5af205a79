package feature.company.fundamentals.data.ratios;

import java.io.Reader;

import mivalia.Util;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A company's ratios, as parsed from the ratios XML.
 */
public class RatiosData {
	private final Element root;

	public RatiosData(Element root) {
		this.root = root;
	}

	/** Parses the XML as received; a document that can't be read throws. */
	public static RatiosData parse(Reader xml) {
		// The document element is kept whole; nothing is read from it until asked.
		return new RatiosData(Util.parse(new InputSource(xml)).getDocumentElement());
	}

	/** @return the document element of the received XML */
	public Element getRoot() {
		return root;
	}

	/** @return the named attribute of the document element */
	public String getAttribute(String name) {
		// Only the document element's own attributes are read, not those of nested elements.
		return Util.getAttribute(root, name);
	}
}
