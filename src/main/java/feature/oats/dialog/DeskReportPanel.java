/*
 * Form panel for editing the DeskReport held by a DeskReportSource: memo, description, desk type,
 * quantity and special handling codes. populateFields copies the source's current report into the
 * widgets. validateFields checks the widgets in a fixed order, and saveFields runs it with the
 * range check before writing the values back into that report. The report is fetched from the
 * source on every access rather than cached, so populate and save act on whichever report the
 * source holds at call time.
 */
package feature.oats.dialog;

import feature.oats.config.OatsConfig;
import feature.oats.data.DeskReport;
import feature.oats.data.OatsFieldUtils;
import feature.oats.data.SpecialHandlingCodes;
import feature.oats.data.SpecialHandlingCodesPanel;
import feature.oats.enums.DeskType;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.event.DocumentListener;

import veldaren.LongField;

import jutils.ContractDetails;
import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.document.TextFieldEditor;
import trader.common.tag.ActionTags;

public class DeskReportPanel extends OatsDialogPanel {
	private final OatsFlags memoBox; // 20-char editor
	private final DescriptionEditor descriptionEditor;
	private final JComboBox deskTypeBox; // DeskType
	private final LongField quantityField;
	private final SpecialHandlingCodesPanel specialHandlingPanel;
	/**
	 * Supplies both the report and the order context used by the range check. The report getters
	 * return null when this source is null.
	 */
	private final DeskReportSource reportSource;

	@Override
	public SpecialHandlingCodes getSpecialHandlingCodes() {
		// Null when either the source or its current report is absent.
		return (reportSource == null ? null : reportSource.getDeskReport() == null ? null : reportSource.getDeskReport().getSpecialHandlingCodes());
	}

	private DeskReport getReport() {
		return reportSource == null ? null : reportSource.getDeskReport();
	}

	@SuppressWarnings("unchecked")
	public DeskReportPanel(DeskReportSource deskReportSource) {
		reportSource = deskReportSource;

		memoBox = new OatsFlags(OatsConfig.deskMemoSettings);
		descriptionEditor = new DescriptionEditor();
		deskTypeBox = new JComboBox();
		quantityField = new LongField(11);
		specialHandlingPanel = new SpecialHandlingCodesPanel(this);

		memoBox.setEditor(new TextFieldEditor(OatsFieldUtils.createTextField(20, false)));

		DeskType.populateComboBox(deskTypeBox);

		// Build the panel
		addRow(memoBox.getLabelTag(), memoBox);
		addRow(ActionTags.DESCRIPTION, descriptionEditor.getComponent());
		addRow(ActionTags.DESK_TYPE, deskTypeBox);
		addRow(ActionTags.QUANTITY, quantityField);
		addRow(ActionTags.SPECIAL_HANDLING_CODES, specialHandlingPanel);
	}

	/**
	 * Enables the description editor first. It then either resets every field when there is no
	 * report, so values from an earlier report do not linger, or copies the report in. A stored
	 * quantity of Long.MAX_VALUE counts as no quantity, and the field is left blank instead of
	 * showing that number.
	 */
	public void populateFields() {
		descriptionEditor.getTextComponent().setEnabled(true);
        DeskReport report = getReport();

		if (report == null) {
			descriptionEditor.setText("");
			memoBox.setMemo("");
			deskTypeBox.setSelectedItem(null);
			quantityField.setValue(0L);

			// Resets the editor's contract details along with its text.
			descriptionEditor.setContractDetails(new ContractDetails());

			return;
		}

		// load the editor default when the report description is blank
		if (StringUtils.isBlank(report.getDescription())) {
			// The blank description is written before the default is loaded, so the editor shows
			// the default.
			descriptionEditor.setText(getReport().getDescription());
			descriptionEditor.loadDefault();
		} else {
            DeskReport report1 = getReport();
            descriptionEditor.setText(report1.getDescription());
        }

		memoBox.setMemo(getReport().getMemo());

		// set desk type
		deskTypeBox.setSelectedItem(getReport().getDeskType());

		// set report quantity when one is present
		if (getReport().getQuantity() != Long.MAX_VALUE)
			quantityField.setValue(getReport().getQuantity());
		else
			quantityField.setText("");

		// refresh special handling codes
		specialHandlingPanel.refresh();
	}

	/**
	 * Validation runs first with the range check, so any failing field throws TraderException
	 * before anything is written and the report stays unchanged. The source must hold a report
	 * when this is called.
	 */
	public void saveFields() throws TraderException {
		validateFields(true);

		getReport().setDescription(descriptionEditor.getValue());
		getReport().setDeskType((DeskType) deskTypeBox.getSelectedItem());
		getReport().setMemo(memoBox.getMemo());
		getReport().setQuantity(quantityField.getValue());
	}

	/**
	 * One listener is attached to the three text documents, so edits to memo, description or
	 * quantity all reach the caller. Desk type changes arrive through addActionListener instead.
	 */
	public void addDocumentListener(DocumentListener documentListener) {
		memoBox.addDocumentListener(documentListener);
		descriptionEditor.getTextComponent().getDocument().addDocumentListener(documentListener);
		quantityField.addDocumentListener(documentListener);
	}	

	public void addActionListener(ActionListener actionListener) {
		deskTypeBox.addActionListener(actionListener);
	}

	/**
	 * Stops at the first failed check. The TraderException names that field and carries its
	 * component. The range check also requires reportSource to be non-null.
	 */
	public void validateFields(boolean validateRange) throws TraderException {
		// Validation order:
		// description is empty
		// memo is empty
		// desk type is not selected
		// quantity is not valid
		// quantity is larger than the order quantity (only when validateRange is set)

		if (StringUtils.isEmpty(descriptionEditor.getText()))
			throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.DESCRIPTION), descriptionEditor);
		else if (StringUtils.isEmpty(memoBox.getMemo()))
			throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.MEMO), memoBox);
		else if (deskTypeBox.getSelectedItem() == null)
			throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.DESK_TYPE), deskTypeBox);
		else if (!StringUtils.isValid(quantityField.getValue()))
			throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.QUANTITY), quantityField);
		else if (validateRange) { // quantity verification
			long quantity = quantityField.getValue();
			// Reads the quantity of the order behind this report through the source's order
			// context.
			long currentQuantity = reportSource.getOrderContext().getOrderNode().getOrderReport().getFields().getQuantity();
			// Three-way comparison in which only a positive result fails. For an order of 500, a
			// quantity of 500 gives 0 and passes, while 501 gives 1 and throws QUANTITY_TOO_LARGE.
			int comparison = quantity < currentQuantity ? -1 : (quantity == currentQuantity ? 0 : 1);

			if (comparison > 0) // quantity is larger than order qty
				throw new TraderException(ActionTags.QUANTITY_TOO_LARGE, quantityField);
		}
	}
}
