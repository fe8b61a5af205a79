/*
 * Reacts to a font change by taking the font of the JTable that raised the owner's current event,
 * or null when the source is not a JTable. It passes the id and that font, wrapped in an AppState,
 * to StringUtils.runLater.
 */
package feature.rss.newswire;

import java.awt.Font;

import javax.swing.JTable;

import feature.rss.FontListener;

import jutils.StringUtils;

class FontChangeListener implements FontListener {

	final NewswireOwner owner;

	public void fontChanged(String id, String name) {
		JTable table = !(NewswireOwner.getEvent(owner).getSource()
				instanceof JTable) ? null : (JTable) NewswireOwner.getEvent(owner).getSource();
		Font font = table != null ? table.getFont() : null;

		StringUtils.runLater(new AppState(this, id, font));
	}

	FontChangeListener(NewswireOwner owner) {
		this.owner = owner;
	}
}
