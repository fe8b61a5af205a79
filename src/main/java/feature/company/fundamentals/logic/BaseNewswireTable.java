package feature.company.fundamentals.logic;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The strip of the fundamentals header where the company's latest news are listed; the info
 * popup points at it.
 */
public class BaseNewswireTable extends JPanel {
	public BaseNewswireTable() {
		super(new BorderLayout());
		// Not opaque, so the header's background shows through the strip.
		setOpaque(false);
	}
}
