/*
 * Gives each kind of fundamentals section the action tag whose text heads it, and builds one
 * SectionGroup heading row per kind when first asked. Later calls reuse that row, so every caller
 * of one constant shares the same heading object.
 */
package feature.company.fundamentals;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Kind of a fundamentals section; sections of one kind are shown under one heading, named by
 * the kind's tag.
 */
public enum SectionType {
	NONE(ActionTags.EMPTY),
	RESEARCH(ActionTags.RESEARCH),
	REUTERS_RESEARCH(new ActionTag("REUTERS_RESEARCH")),
	INFORMATION_TOOLS(new ActionTag("INFORMATION_TOOLS")),
	TRADING_TOOLS(ActionTags.TRADING_TOOLS),
	SIMILAR_PRODUCTS(ActionTags.SIMILAR_PRODUCTS);

	private final ActionTag tag;
	/**
	 * Null until the first getOrCreateGroup call; an enum constant has only one instance, so this
	 * cached row is shared program-wide.
	 */
	private FundamentalSection group;

	SectionType(ActionTag tag) {
		this.tag = tag;
	}

	/**
	 * @return the tag naming the heading of this kind
	 */
	public ActionTag tag() {
		return tag;
	}

	/**
	 * @return the heading section of this kind, made on first use
	 */
	public synchronized FundamentalSection getOrCreateGroup() {
		if (group == null) {
			group = new SectionGroup(this);
		}
		return group;
	}

	/**
	 * The heading row of a section type in the section dialog; it stands for no data of its own.
	 */
	public static class SectionGroup extends FundamentalSection {
		private final SectionType sectionType;

		SectionGroup(SectionType sectionType) {
			super(-1, sectionType.tag().getText(), null, true);
			this.sectionType = sectionType;
		}

		public SectionType getSectionType() {
			return sectionType;
		}

		@Override
		public String getKey() {
			// Built from the constant's name, not the tag text, so RESEARCH always gives
			// "group:RESEARCH".
			return "group:" + sectionType.name();
		}
	}
}
