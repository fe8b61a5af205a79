package feature.ui;

import javax.swing.JComponent;

/** A panel shown at the end of a list or tree row, such as a row's own filter controls. */
public interface FilterAware {
	JComponent getComponent();
}
