package feature.oats.dialog;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import jutils.ContractDetails;

/**
 * Edits the description of a desk report. The default text is taken from the contract the report
 * is about.
 */
public class DescriptionEditor extends JPanel {

	private final JTextArea textArea = new JTextArea(3, 20);
	private ContractDetails contractDetails = new ContractDetails();

	public DescriptionEditor() {
		super(new BorderLayout());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		add(new JScrollPane(textArea), BorderLayout.CENTER);
	}

	/**
	 * Returns the panel itself, scroll pane included, not the text area.
	 */
	public JComponent getComponent() {
		return this;
	}

	public JTextComponent getTextComponent() {
		return textArea;
	}

	public void setContractDetails(ContractDetails details) {
		// Null is replaced by empty details, so loadDefault never reads a null field.
		contractDetails = details == null ? new ContractDetails() : details;
	}

	/** Shows the contract's description as the default text. */
	public void loadDefault() {
		// The default text is whatever the details' toString gives; a null result shows as "".
		String text = contractDetails.toString();
		textArea.setText(text == null ? "" : text);
	}

	public void setText(String text) {
		textArea.setText(text == null ? "" : text);
	}

	/**
	 * The raw text, blanks included; getValue trims it for saving.
	 */
	public String getText() {
		return textArea.getText();
	}

	/** The description to save: the text without surrounding blanks. */
	public String getValue() {
		// Surrounding blanks and line breaks are removed; inner ones are kept.
		return textArea.getText().trim();
	}
}
