package feature.company.fundamentals;

import java.util.Map;

import jclient.Instrument2;

import trader.tab.TabPosition;

import feature.company.fundamentals.types.DataStatus;

import pelbetec.selection.Selection;

/**
 * Opens the fundamentals of an instrument once it is loaded, if the user may see them.
 */
class LoadCallback implements Runnable {
	final FundamentalsLauncher launcher;
	final DataStatus type;
	final Map panelContent;
	final Selection group;
	final Instrument2 instrument;

	LoadCallback(FundamentalsLauncher launcher, DataStatus type, Map panelContent, Selection group, Instrument2 instrument) {
		this.launcher = launcher;
		this.type = type;
		this.panelContent = panelContent;
		this.group = group;
		this.instrument = instrument;
	}

	@Override
	public void run() {
		// Always asks for the last tab position; the type, panel content and group are passed as
		// they were captured when the callback was made.
		FundamentalsLauncher.requestLoad(launcher, instrument, TabPosition.LAST, type, panelContent, group);
	}
}
