package feature.rss.newswire;

import java.util.Collection;
import java.util.Set;

import feature.rss.CopyrightInfo;

class EmptyNewsSelection implements NewsSelection {
	EmptyNewsSelection() {}

	public CopyrightInfo getSource() { return CopyrightInfo.DEFAULT; }
	public boolean isSelectable() { return true; }
	public boolean isEnabled() { return true; }

	public String getKey() { return ""; }
	public String getTitle() { return ""; }
	public boolean isFixed() { return false; }
	public boolean supports( SourceCapability [] capabilities ) { return false; }
	public boolean accepts(Collection ticker) { return false; }
	public String getParent() { return null; }
	/**
	 * Hands back the interface's shared ALL_CONIDS set.
	 */
	public Set getConids() { return ALL_CONIDS; }
	public NewsSelection getFallback() { return EMPTY; }
	public boolean isNone() { return false; }
}
