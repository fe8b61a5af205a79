package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.CompanyFundamentalsManager;
import feature.company.fundamentals.types.ItemField;

/**
 * The strip of one field of the selected type, below the type strip of a fundamentals header.
 */
class FieldPanel extends ExpandableStripPanel {
	final FundamentalsPanel owner;

	FieldPanel(FundamentalsPanel owner, CompanyFundamentalsManager model, ItemField field) {
		// The first argument is null; this strip is built only from the model and its field.
		super(null, model, field);
		this.owner = owner;
	}
}
