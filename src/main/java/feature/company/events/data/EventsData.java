package feature.company.events.data;

import java.io.Reader;

import mivalia.Util;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A company's calendar events, as parsed from the events XML.
 */
public class EventsData {
	private final Element root;

	public EventsData(Element root) {
		this.root = root;
	}

	/** Parses the XML as received; a document that can't be read throws. */
	public static EventsData parse(Reader xml) {
		// Parses the whole document and keeps only its root element.
		return new EventsData(Util.parse(new InputSource(xml)).getDocumentElement());
	}

	/** @return the document element of the received XML */
	public Element getRoot() {
		return root;
	}

	/** @return the named attribute of the document element */
	public String getAttribute(String name) {
		// Reads from the root element only, not from nested elements.
		return Util.getAttribute(root, name);
	}
}
