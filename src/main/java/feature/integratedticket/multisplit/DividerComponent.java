package feature.integratedticket.multisplit;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

/**
 * One of the two dividers of a TripleSplitPanel: dragging it moves it, its first button collapses
 * the side panel it controls and its second button brings that panel back. It remembers the last
 * width that panel had while shown.
 */
abstract class DividerComponent extends JPanel
{
	private static final int BUTTON_SIZE = 9;
	private static final int END_MARGIN = 8;

	final TripleSplitPanel owner;
	private final int index;
	private final JButton firstButton;
	private final JButton secondButton;
	private int position;
	private int pressOffset;

	DividerComponent(TripleSplitPanel owner, int index)
	{
		// No layout manager is used; doLayout places the two buttons itself.
		super(null);
		this.owner = owner;
		this.index = index;
		firstButton = createButton(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				collapse();
			}
		});
		secondButton = createButton(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				restore();
			}
		});
		add(firstButton);
		add(secondButton);
		setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		MouseInputAdapter drag = new MouseInputAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// The offset of the press within the divider is kept, so the divider stays under
				// the same point of the cursor while it moves.
				pressOffset = e.getX();
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				// Example: a press at x 3 on a divider at 200, then a drag to x 13, puts the
				// divider at 200 + 13 - 3 = 210.
				DividerComponent.this.owner.setDividerLocation(DividerComponent.this.index,
						getX() + e.getX() - pressOffset);
			}
		};
		addMouseListener(drag);
		addMouseMotionListener(drag);
		setUI(new VerticalDividerUI(this));
	}

	private static JButton createButton(ActionListener listener)
	{
		JButton button = new JButton();
		// The buttons never take the focus and show the normal cursor rather than the divider's
		// resize cursor.
		button.setFocusable(false);
		button.setCursor(Cursor.getDefaultCursor());
		button.addActionListener(listener);
		return button;
	}

	/** Hides the side panel this divider controls. */
	abstract void collapse();

	/** Shows the side panel again at its remembered width. */
	abstract void restore();

	@Override
	public void doLayout()
	{
		// The buttons are stacked on the divider's centre line: 9 pixels each, 2 pixels from the
		// top and 2 pixels apart.
		int x = (getWidth() - BUTTON_SIZE) / 2;
		firstButton.setBounds(x, 2, BUTTON_SIZE, BUTTON_SIZE);
		secondButton.setBounds(x, 2 + BUTTON_SIZE + 2, BUTTON_SIZE, BUTTON_SIZE);
	}

	/** The remembered width of the side panel. */
	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	/** The width of the whole split panel. */
	public int getLimit()
	{
		return owner.getWidth();
	}

	/** Told the side panel's width at each layout; a collapsed panel keeps the last width. */
	public void setPanelWidth(int width)
	{
		// A width of zero means the side panel is collapsed; skipping it keeps the last shown
		// width for restore.
		if (width > 0) {
			position = width;
		}
	}

	static JButton getFirstButton(DividerComponent divider)
	{
		return divider.firstButton;
	}

	static JButton getSecondButton(DividerComponent divider)
	{
		return divider.secondButton;
	}

	static int getEndMargin(DividerComponent divider)
	{
		return END_MARGIN;
	}
}
