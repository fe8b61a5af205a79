/*
 * A configuration-tree node for the Advisor area, shown in trading mode and scoped by the
 * application's advisor scope. It also owns the static active switch that the other section
 * classes read to pick their code path, and offers two ways to jump to one of its child tags.
 */
package feature.configure.plugins.custom.section;

import javax.swing.JTree;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.ImageCatalog;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.plugins.generic.ScopedConfigurationNode;

@SuppressWarnings("serial")
public class AdvisorSection extends ScopedConfigurationNode {
	/**
	 * Shared by ColumnSelectionPanel, both matrix classes, the two column sections and the cell
	 * renderer; when false, they build, load and render on their usual path.
	 */
	public static boolean active = false;

	public AdvisorSection(final ConfigurationNode parent) {
		super(parent, getApplication().getAdvisorScope(), false, ApplicationMode.TRADING);
	}

	@Override
	public String tagName() {
		return "Advisor";
	}

	@Override
	public Icon2 icon(final JTree tree, final boolean expanding) {
		return ImageCatalog.ADVISOR;
	}

	public void selectTag(final ActionTag overTag) {
		getApplication().getConfigurator().selectPath(findChild(overTag.getText()).getPath());
	}

	/**
	 * Static form that needs no node instance: it opens the configurator on the node named
	 * "Advisor" at the tag's text, over the main frame.
	 */
	public static void selectAdvisorTag(final AppContext app, final ActionTag tag) {
		app.getConfigurator().show("Advisor", tag.getText(), app.getMainFrame());
	}
}
