/*
 * Holds the state of one blotter page: the owner's user name, the routed entity's name and type
 * code, the page name and the filter settings. The three-argument constructor derives a page name
 * not yet used by the content manager. Both attach methods show the blotter only for the current
 * user's own USER blotter or when blotter viewing is permitted.
 */
package feature.blotter;

import feature.destination.DestinationType;

import norrivio.attribs.blotter.OrderRoutedEntityType;

import jclient.AppContext;

import ji18n.Language;

import belvalio.AbstractContent;

import jutils.StringUtils;

import trader.tab.TabItem;
import trader.tab.TabPanel;
import trader.tab.TabRegion;
import trader.tab.TradeWindow;

public class BlotterContent extends AbstractContent {

	private String m_username;
	private String m_entityName;
	/**
	 * Stored as a code; getDestinationType converts it back through OrderRoutedEntityType on every
	 * call.
	 */
	private String m_entityType;
	private String m_pageName = Language.getString("My_Blotter");
	private FilterSettings m_filterSettings = new FilterSettings();

	public String getUsername() {
		return m_username;
	}

	public String getDisplayName() {
		// Falls back to the user name when no entity name is set.
		return m_entityName != null ? m_entityName: m_username;
	}
	
	public DestinationType getDestinationType() {
		return OrderRoutedEntityType.fromCode(m_entityType);
	}
	
	public String getPageName() {
		return m_pageName;
	}
	
	public FilterSettings getFilterSettings() {
		return m_filterSettings;
	}

	public void setPageName(String pageName) {
		m_pageName = pageName;
	}

	public BlotterContent() {
		super();
	}
	
	public BlotterContent(String username, String entityName, DestinationType entityType) {
		super();

		m_username = username;
		m_entityName = entityName;
		m_entityType = OrderRoutedEntityType.toCode(entityType);

		String base;
		// The current user's own blotter is based on the My_Blotter text, another user's on the
		// display name, and a blank display name falls back to My_Blotter.
		if (jutils.StringUtils.areEqual(getUsername(), getAppContext().getUserName())) {
			base = Language.getString("My_Blotter");
		} else {
			base = getDisplayName();
		}

		if (StringUtils.isBlank(base)) {
			base = Language.getString("My_Blotter");
		}

		// first free page name
		int i = 0;
		while (getAppContext().getContentManager().findContent(null, base + i) != null) {
			i++;
		}

		// If base0 and base1 already exist the loop stops at 2, giving base2; the suffix starts at
		// 0 even when no page exists.
		m_pageName = base + i;
	}
	
	/**
	 * True only when the blotter belongs to the logged-in user and its destination type is USER.
	 */
	public boolean isUserBlotter() {
		if (!jutils.StringUtils.areEqual(m_username, AppContext.getInstance().getUserName())) {
			return false;
		}

		return getDestinationType() == DestinationType.USER;
	}

	@Override
	public void refresh() {

	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void attachPanel(TabItem tabItem) {
	}

	/** Shows the blotter as a page of the window, under the same permission as attach to a panel. */
	@Override
	public void attach(AppContext context, TradeWindow window) {
		if (isUserBlotter() || AppContext.getInstance().getPermissions().getBlotterPermissions().isViewAllowed()) {
			window.addTab(BlotterTab.of(this, getDestinationType()));
		}
	}

	@Override
	public void attach(AppContext context, TabPanel tab) {
		if (isUserBlotter() || AppContext.getInstance().getPermissions().getBlotterPermissions().isViewAllowed()) {
			// A null filter setting is replaced before BlotterLayout is built from this content.
			if (m_filterSettings == null) {
				m_filterSettings = new FilterSettings();
			}

			tab.addComponent(new BlotterLayout(this), TabRegion.CENTER);
		}
	}
	
}
