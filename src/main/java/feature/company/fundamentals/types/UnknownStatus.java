package feature.company.fundamentals.types;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;

import feature.messages.Message;

import trader.common.ValueRenderer;
import trader.common.tag.ActionTag;

/**
 * A fundamentals type that keeps no data of its own: DataStatus.UNKNOWN, the pages and states of the
 * fundamentals window, and the research and tool types, which extend it.
 */
class UnknownStatus extends DataStatus {
	/**
	 * One shared renderer with ValueRenderer's own behaviour, used by every type that doesn't
	 * override getRenderer.
	 */
	private static final ValueRenderer RENDERER = new ValueRenderer() {
	};

	UnknownStatus(ActionTag tag, String nettoTitle, String shortName, SectionType section) {
		super(tag, nettoTitle, shortName, section);
	}

	public int getSelectorCount() {
		return getFields().length;
	}

	/** Nothing is kept. */
	public void setValue(FundamentalsData x, String value) {
	}

	public ItemField[] getSelectors() {
		return emptySelectors();
	}

	public boolean isSupported() {
		return true;
	}

	public boolean hasData() {
		return false;
	}

	public boolean isEstimate() {
		return false;
	}

	public String formatValue(FundamentalsData data) {
		// A subclass that overrides only getValue gets its value rendered through getRenderer.
		return getRenderer().render(getValue(data));
	}

	public Object getValue(FundamentalsData data) {
		// Null for every type that doesn't override this, so formatValue renders null for them.
		return null;
	}

	public String getDisplayName() {
		// Named by the tag's text; SectionItem uses the section name instead when it has one.
		return getTag().getText();
	}

	public boolean isAnnual() {
		return false;
	}

	public Message getMessageType() {
		return null;
	}

	public ValueRenderer getRenderer() {
		return RENDERER;
	}
}
