package feature.rss.newswire;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** A change of the news rows lays the table out again and repaints it. */
class ModelChangeListener implements TableModelListener {

	final NewsTable panel;

	ModelChangeListener(NewsTable panel) {
		this.panel = panel;
	}

	public void tableChanged(TableModelEvent e) {
		// Posted later so the columns are fitted after the model change has been delivered.
		SwingUtilities.invokeLater(NewsTable.layoutTaskOf(panel));
		panel.refreshLater();
	}
}
