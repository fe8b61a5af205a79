package feature.company.fundamentals.types;

import feature.messages.Message;
import feature.selector.FeatureKey;

import trader.common.tag.ActionTag;

/**
 * An entry of the fundamentals pages: a section link, a report or a selector choice.
 */
public interface FundamentalItem {
	/** @return the title the item is matched by */
	String getTitle();

	/** @return the text shown in the item's link */
	String getText();

	/** @return the tooltip of the item's hint icon */
	String getTooltip();

	ActionTag getTag();

	/** @return the data type the item belongs to (a DataStatus); the root strip's links compare it with the root field */
	FundamentalItem getType();

	/** @return false when the item gets no link at all */
	boolean isShown();

	/** @return true when the item's link is shown in the strip, not in its expander */
	boolean isExpandable();

	boolean isDefault();

	/** @return false when the user lacks a feature the item needs */
	boolean isAvailable();

	boolean isEditable();

	/** @return the features to request before the item becomes available */
	FeatureKey[] getRequiredFeatures();

	/** @return true when a click opens the item itself instead of applying it */
	boolean hasLaunchAction();

	/** @return the message that opening the item depends on, or null */
	Message getMessage();

	/** @return the sign-on page the item opens; items name none */
	default feature.ssoserver.SsoAction getSsoTarget() {
		// Null unless an implementation overrides it, so callers must handle a null target.
		return null;
	}

	/** @return true when the item opens on its own instead of applying a selection */
	default boolean isStandalone() {
		// Follows hasLaunchAction by default, so an item that launches is standalone unless it
		// overrides this.
		return hasLaunchAction();
	}
}
