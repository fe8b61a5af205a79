package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The labels (such as the name of the consensus) and the notes of a consensus report.
 */
public class ConsensusDetails {
	private final NoteLabels noteLabels = new NoteLabels();
	private final GeneralNotes generalNotes = new GeneralNotes();

	public ConsensusDetails(Element root) {
		// Labels are collected before notes, each list in the order ConsensusData.elements returns
		// them.
		for (Element e : ConsensusData.elements(root, "NoteLabel")) {
			noteLabels.add(new NoteLabel(Util.getAttribute(e, "name"), Util.getText(e)));
		}
		for (Element e : ConsensusData.elements(root, "GeneralNote")) {
			generalNotes.add(new GeneralNote(Util.getAttribute(e, "type"), Util.getText(e)));
		}
	}

	/**
	 * The lists themselves are returned, not copies, so a caller's changes show here.
	 */
	public NoteLabels getNoteLabels() {
		return noteLabels;
	}

	public GeneralNotes getGeneralNotes() {
		return generalNotes;
	}
}
