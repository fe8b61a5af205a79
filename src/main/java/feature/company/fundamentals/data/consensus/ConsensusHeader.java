package feature.company.fundamentals.data.consensus;

import org.w3c.dom.Element;

/**
 * The head of the consensus report; its details hold the labels and notes of the report.
 */
public class ConsensusHeader {
	private final ConsensusDetails details;

	public ConsensusHeader(Element root) {
		// The details are read at construction, from the same root the header gets.
		this.details = new ConsensusDetails(root);
	}

	public ConsensusDetails getDetails() {
		return details;
	}
}
