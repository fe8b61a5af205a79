package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalSection;
import feature.company.fundamentals.FundamentalsData;

import feature.messages.Message;
import feature.selector.FeatureKey;

import trader.common.ValueRenderer;

/**
 * The link of one fundamentals section: it stands for the section's data type under the
 * section's name, and answers for that type.
 */
public class SectionItem extends DataStatus {
	private final FundamentalSection section;

	public SectionItem(FundamentalSection section) {
		// The tag, short name and section type come from the section's type, but the title is the
		// section's own name.
		super(section.getType().getTag(), section.getName(), section.getType().getShortName(), section.getType().getSectionType());
		this.section = section;
	}

	public FundamentalSection getSection() {
		return section;
	}

	/** @return the data type of the section */
	public DataStatus getStatus() {
		// Every answer below is the type's, except the text, display name, shown flag and
		// toString, which come from the section.
		return section.getType();
	}

	public int getSelectorCount() {
		return getStatus().getSelectorCount();
	}

	public void setValue(FundamentalsData x, String value) {
		getStatus().setValue(x, value);
	}

	public ItemField[] getSelectors() {
		return getStatus().getSelectors();
	}

	public boolean isSupported() {
		return getStatus().isSupported();
	}

	public boolean hasData() {
		return getStatus().hasData();
	}

	public boolean isEstimate() {
		return getStatus().isEstimate();
	}

	public String formatValue(FundamentalsData data) {
		return getStatus().formatValue(data);
	}

	public Object getValue(FundamentalsData data) {
		return getStatus().getValue(data);
	}

	public String getDisplayName() {
		// A null section name falls back to the type's display name.
		return section.getName() != null ? section.getName() : getStatus().getDisplayName();
	}

	public boolean isAnnual() {
		return getStatus().isAnnual();
	}

	public Message getMessageType() {
		return getStatus().getMessageType();
	}

	public ValueRenderer getRenderer() {
		return getStatus().getRenderer();
	}

	public String getText() {
		return getDisplayName();
	}

	public String getTooltip() {
		return getStatus().getTooltip();
	}

	public DataStatus getType() {
		// Returns the section's type, not this item, so comparisons by type see the DataStatus
		// itself.
		return getStatus();
	}

	public boolean isShown() {
		// Visibility follows whether the section is enabled, not anything on the type.
		return section.isEnabled();
	}

	public boolean isExpandable() {
		return getStatus().isExpandable();
	}

	public boolean isDefault() {
		return getStatus().isDefault();
	}

	public boolean isAvailable() {
		return getStatus().isAvailable();
	}

	public boolean isEditable() {
		return getStatus().isEditable();
	}

	public FeatureKey[] getRequiredFeatures() {
		return getStatus().getRequiredFeatures();
	}

	public boolean hasLaunchAction() {
		return getStatus().hasLaunchAction();
	}

	public Message getMessage() {
		return getStatus().getMessage();
	}

	public String toString() {
		return "SectionItem[" + section + "]";
	}
}
