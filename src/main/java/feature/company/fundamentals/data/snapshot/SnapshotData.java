package feature.company.fundamentals.data.snapshot;

import java.io.Reader;

import mivalia.Util;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A company's snapshot, as parsed from the snapshot XML.
 */
public class SnapshotData {
	private final Element root;

	public SnapshotData(Element root) {
		this.root = root;
	}

	/** Parses the XML as received; a document that can't be read throws. */
	public static SnapshotData parse(Reader xml) {
		// The document element is kept whole; nothing in it is read until a getter asks.
		return new SnapshotData(Util.parse(new InputSource(xml)).getDocumentElement());
	}

	/** @return the document element of the received XML */
	public Element getRoot() {
		return root;
	}

	/** @return the named attribute of the document element */
	public String getAttribute(String name) {
		// Only the document element's own attributes are read, never those of nested elements.
		return Util.getAttribute(root, name);
	}
}
