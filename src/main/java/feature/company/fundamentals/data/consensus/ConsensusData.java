package feature.company.fundamentals.data.consensus;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The analysts' consensus estimates of a company, as parsed from the consensus XML: the estimates
 * by fiscal period (FYEstimate), the estimates without a period (NPEstimate), the actual values
 * (FYActual), the recommendations and the report's notes.
 */
public class ConsensusData {
	private final Element root;
	private final ConsensusHeader header;
	private final PeriodList periods = new PeriodList();
	private final RowList recommendations = new RowList();
	private final GroupList groups = new GroupList();
	private final RatingSummary ratingSummary;

	public ConsensusData(Element root) {
		this.root = root;
		this.header = new ConsensusHeader(root);
		// These elements are found at any depth below the root, not only as direct children.
		for (Element e : elements(root, "FYEstimate")) {
			periods.add(new PeriodEntry(e));
		}
		for (Element e : elements(root, "NPEstimate")) {
			recommendations.add(new Row(e));
		}
		for (Element e : elements(root, "FYActual")) {
			groups.add(new Group(e));
		}
		List<Element> recs = elements(root, "Recommendations");
		// Only the first Recommendations element is used. With none, the summary is built from
		// null.
		this.ratingSummary = new RatingSummary(recs.isEmpty() ? null : recs.get(0));
	}

	/** Parses the XML as received; a document that can't be read throws. */
	public static ConsensusData parse(Reader xml) {
		// The reader is parsed as a whole before any entry is built.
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

	public ConsensusHeader getHeader() {
		return header;
	}

	/** @return the estimates by fiscal period, one entry per estimated measure */
	public PeriodList getPeriods() {
		return periods;
	}

	/** @return the estimates that belong to no fiscal period, such as the target price */
	public RowList getRecommendations() {
		return recommendations;
	}

	/** @return the actual values by fiscal period, one group per measure */
	public GroupList getGroups() {
		return groups;
	}

	public RatingSummary getRatingSummary() {
		return ratingSummary;
	}

	/** The elements of that name below the parent, in document order. */
	static List<Element> elements(Element parent, String name) {
		List<Element> list = new ArrayList<>();
		if (parent != null) {
			// Searches all descendants in document order. A null parent gives an empty list rather
			// than throwing.
			NodeList nodes = parent.getElementsByTagName(name);
			for (int i = 0; i < nodes.getLength(); i++) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}

	/** The elements directly below the parent, in document order. */
	static List<Element> children(Element parent) {
		List<Element> list = new ArrayList<>();
		if (parent != null) {
			NodeList nodes = parent.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				// Only element nodes are kept; text and comments between them are skipped.
				if (node instanceof Element) {
					list.add((Element) node);
				}
			}
		}
		return list;
	}

	/** The estimates below the element: every element that names the date it was taken at. */
	static EstimateList estimates(Element parent) {
		EstimateList list = new EstimateList();
		// Every descendant at any depth, so nested elements that carry dateType each count on
		// their own. Unlike elements and children, the parent must not be null.
		NodeList nodes = parent.getElementsByTagName("*");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			if (e.hasAttribute("dateType")) {
				list.add(new EstimateValue(e.getAttribute("dateType"), Util.getText(e).trim()));
			}
		}
		return list;
	}

	/** The measures below the element, one per ConsEstimate. */
	static MeasureList measures(Element parent) {
		MeasureList list = new MeasureList();
		for (Element e : elements(parent, "ConsEstimate")) {
			// The type attribute names the measure; its estimates are all the dated elements below
			// this ConsEstimate.
			list.add(new ConsensusItem(Util.getAttribute(e, "type"), estimates(e)));
		}
		return list;
	}

	/** The fiscal periods below the element. */
	static ValueList values(Element parent) {
		ValueList list = new ValueList();
		// FYPeriod elements at any depth below the parent are taken, in document order.
		for (Element e : elements(parent, "FYPeriod")) {
			list.add(new ValueItem(e));
		}
		return list;
	}
}
