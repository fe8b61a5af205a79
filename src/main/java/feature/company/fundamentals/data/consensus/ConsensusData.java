package feature.company.fundamentals.data.consensus;

import java.io.Reader;

import mivalia.Util;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The analysts' consensus estimates of a company, as parsed from the consensus XML.
 */
public class ConsensusData {
	private final Element root;

	public ConsensusData(Element root) {
		this.root = root;
	}

	/** Parses the XML as received; a document that can't be read throws. */
	public static ConsensusData parse(Reader xml) {
		return new ConsensusData(Util.parse(new InputSource(xml)).getDocumentElement());
	}

	/** @return the document element of the received XML */
	public Element getRoot() {
		return root;
	}

	/** @return the named attribute of the document element */
	public String getAttribute(String name) {
		return Util.getAttribute(root, name);
	}
}
