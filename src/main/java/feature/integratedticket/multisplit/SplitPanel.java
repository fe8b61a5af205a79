/*
 * Provides the divider strip that sits between components of a split container. It holds a
 * fractional position, a position to restore, and glued flags for its left and right sides. Two
 * arrow buttons, stacked by ButtonLayout, forward clicks to the parent SplitContainer: the first
 * calls expandDivider and the second calls collapseDivider. The glue setters change which buttons
 * are visible and which objects the leftButton and rightButton fields hold, and the layout places
 * whatever those fields currently hold. updateUI picks a divider UI class according to the current
 * look and feel.
 */
package feature.integratedticket.multisplit;

import com.sun.java.swing.plaf.motif.MotifLookAndFeel;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import veldaren.plaf.BladeLookAndFeel;

public class SplitPanel extends JPanel {
	/** Guard flag; stays at its default unless set. */
	public static int modeFlag;


	public static final int LEFT_SIDE = 0;
	public static final int RIGHT_SIDE = 1;

	protected static final int DEFAULT_BUTTON_SIZE = 6;

	protected static final int DEFAULT_INDEX = 0;

	/**
	 * Shared by every SplitPanel: it is created lazily with the first panel that needs it under
	 * that look and feel, then reused. MOTIF_UI and WINDOWS_UI work the same way.
	 */
	private static IconBorderUI METAL_UI;

	private static BevelBorderUI MOTIF_UI;

	private static WindowsSplitUI WINDOWS_UI;

	// FIELDS

	/** The divider ui. */
	private SplitDividerUI basicUI;

	/**
	 * Set only through setPosition, which rejects negative, NaN and infinite values.
	 */
	private double position = 0d;

	/**
	 * Written by the container before a preset moves this divider, and read back to restore it;
	 * unlike position, it is not range-checked.
	 */
	private double lastPosition = 0d;

	/**
	 * Indexed by LEFT_SIDE and RIGHT_SIDE.
	 */
	private final boolean[] glued = new boolean[] { false, false };

	/**
	 * Set to 11 in the constructor and used as both the width and the height of each button slot
	 * in ButtonLayout.
	 */
	private final int buttonSize;

	/**
	 * Read from the look-and-feel defaults at construction; UIManager.getInt yields 0 when the key
	 * holds no Integer.
	 */
	private final int oneTouchOffset;

	private final boolean centerOneTouchButtons;

	/**
	 * Left button
	 */
	protected JButton leftButton;

	/**
	 * Right button
	 */
	protected JButton rightButton;

	/**
	 * Hidden Button
	 */
	protected final JButton hiddenButton = new JButton();

	/**
	 * First button
	 */
	protected final JButton firstButton;

	/**
	 * Second button
	 */
	protected final JButton secondButton;

	/**
	 * Package-level accessors for the per-panel button geometry, taking the panel as an argument.
	 */
	static int buttonSizeOf(SplitPanel panel) {
		return panel.buttonSize;
	}

	static int oneTouchOffsetOf(SplitPanel panel) {
		return panel.oneTouchOffset;
	}

	static boolean isCenterOneTouchButtons(SplitPanel panel) {
		return panel.centerOneTouchButtons;
	}

	/** The length the two one-touch buttons and their offsets take at the end of the divider. */
	static int getEndMargin(SplitPanel panel) {
		// For example, an 11-pixel button with an offset of 2 gives 2 * (2 + 11) = 26.
		return 2 * (panel.oneTouchOffset + panel.buttonSize);
	}

	public double getPosition() {
		return position;
	}

	public double getLastPosition() {
		return lastPosition;
	}

	public void setLastPosition(double position) {
		lastPosition = position;
	}

	/**
	 * Adds the two arrow buttons as this panel's only children. They are also kept in firstButton
	 * and secondButton so the glue setters can swap the leftButton and rightButton fields and
	 * later restore them. The constructor ends with updateUI.
	 */
	public SplitPanel() {
		leftButton = createLeftButton();
		rightButton = createRightButton();
		buttonSize = 11;
		oneTouchOffset = UIManager.getInt("SplitPane.oneTouchButtonOffset");
		centerOneTouchButtons = UIManager.getBoolean("SplitPane.centerOneTouchButtons");
		// Set the layout manager and buttons
		setLayout(new ButtonLayout());
		add(leftButton);
		add(rightButton);
		secondButton = rightButton;
		firstButton = leftButton;
		// Listeners belong to the button objects, not the fields. After a swap, the top button is
		// still secondButton, and clicking it calls collapseDivider.
		leftButton.addActionListener(new LeftButtonListener());
		rightButton.addActionListener(new RightButtonListener());
		// Use the current look and feel
		updateUI();
	}

	protected JButton createRightButton() {
		return createButton(3);
	}

	protected JButton createLeftButton() {
		return createButton(7);
	}

	/**
	 * The direction value only selects the arrow shape that SplitButton paints.
	 */
	private JButton createButton(int direction) {
		JButton button = new SplitButton(direction);
		button.setMinimumSize(new Dimension(buttonSize, buttonSize));
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		button.setFocusPainted(false);
		button.setRequestFocusEnabled(false);
		button.setOpaque(false);
		button.setBorder(null);
		return button;
	}

	/**
	 * The parent must implement SplitContainer; a parent of any other type, or no parent, makes
	 * the click fail here.
	 */
	private void notifyParentLeftClick() {
		((SplitContainer) getParent()).expandDivider(this);
	}

	private void notifyParentRightClick() {
		((SplitContainer) getParent()).collapseDivider(this);
	}

	class LeftButtonListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			notifyParentLeftClick();
		}

	}

	class RightButtonListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			notifyParentRightClick();
		}

	}

	// Places the one-touch buttons one below the other
	private class ButtonLayout implements LayoutManager {

		@Override
		public void layoutContainer(Container container) {
			int size = buttonSize;
			// In centred mode the pair sits in the middle of the strip's height. For example,
			// height 100 and size 11 give y = (100 - 22) / 2 = 39, so the buttons sit at 39 and
			// 50. Otherwise they start at oneTouchOffset.
			int y = centerOneTouchButtons ? (container.getHeight() - 2 * size) / 2 : oneTouchOffset;
			// Uses the current field values: after a swap, secondButton takes the top slot and
			// hiddenButton, which is never added to this panel, gets the lower one.
			leftButton.setBounds(0, y, size, size);
			rightButton.setBounds(0, y + size, size, size);
		}

		@Override
		public Dimension minimumLayoutSize(Container container) {
			// Reports a single button square for both minimum and preferred size, whatever the
			// children are.
			return new Dimension(buttonSize, buttonSize);
		}

		@Override
		public Dimension preferredLayoutSize(Container container) {
			return minimumLayoutSize(container);
		}

		@Override
		public void addLayoutComponent(String name, Component component) {
		}

		@Override
		public void removeLayoutComponent(Component component) {
		}

	}

	// Extend button to draw the direction of the arrow via a polygon
	@SuppressWarnings("serial")
	private class SplitButton extends JButton {

		private final int direction;

		public SplitButton(int direction) {
			super();
			this.direction = direction;
		}

		@Override
		public void paint(Graphics g) {
			int w = getWidth();
			int h = getHeight();
			g.setColor(getBackground());
			g.fillRect(0, 0, w, h);
			// For directions without a case below, b stays 0, so every point of the polygon is the
			// origin and no arrow is drawn.
			int b = 0;
			Polygon p;
			// createLeftButton and createRightButton pass 7 and 3, which share a case, so both
			// buttons paint the same triangle.
			switch (direction) {
			case 1:
			case 5:
				b = w - 1;
				p = new Polygon();
				p.addPoint(b, b);
				p.addPoint(0, b);
				p.addPoint(b, 0);
				break;
			// With w = 11, b is 10 and the triangle runs (0,0), (10,10), (0,10).
			case 3:
			case 7:
				b = w - 1;
				p = new Polygon();
				p.addPoint(0, 0);
				p.addPoint(b, b);
				p.addPoint(0, b);
				break;
			// DEFAULT_INDEX is 0; these directions size the triangle from the height rather than
			// the width.
			case DEFAULT_INDEX:
			case 4:
				b = h - 1;
				p = new Polygon();
				p.addPoint(0, 0);
				p.addPoint(b, 0);
				p.addPoint(b, b);
				break;
			default:
				p = new Polygon();
				p.addPoint(0, b);
				p.addPoint(b, 0);
				p.addPoint(b, b);
				break;
			}
			g.setColor(Color.black);
			g.fillPolygon(p);
		}

	} // End of class SplitButton

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return getClass().getName() + "@" + hashCode() + " position = " + getPosition() + " lastPosition = "
				+ getLastPosition() + " gluedLeft = " + glued[SplitPanel.LEFT_SIDE] + " gluedRight = "
				+ glued[SplitPanel.RIGHT_SIDE];
	}

	public void setPosition(double position) {
		// Zero and any positive finite value pass, with no upper bound; for example, -0.1 or NaN
		// throws IllegalArgumentException.
		if (Double.isInfinite(position) || Double.isNaN(position) || position < 0d) {
			throw new IllegalArgumentException("Invalid position " + position);
		}
		this.position = position;
	}

	public boolean isGluedLeft() {
		return glued[SplitPanel.LEFT_SIDE];
	}

	public boolean isGluedRight() {
		return glued[SplitPanel.RIGHT_SIDE];
	}

	@Override
	public boolean isOpaque() {
		// Always reports opaque, regardless of what setOpaque was given.
		return true;
	}

	public int getSplitWidth() {
		return getWidth();
	}

	public int getSplitHeight() {
		return getHeight();
	}

	/**
	 * Changes button visibility first, then the flag; setGluedLeft alone changes only the flag.
	 */
	public void setLeftGlued(boolean leftGlued) {
		setLeftOneTouchVisible(leftGlued);
		setGluedLeft(leftGlued);
	}

	public void setGluedLeft(boolean leftGlued) {
		glued[SplitPanel.LEFT_SIDE] = leftGlued;
	}

	public void setLeftOneTouchVisible(boolean leftOneTouchVisible) {
		hiddenButton.setVisible(false);
		// When glued, the first button is hidden, the second moves into the top slot, and the
		// hidden button fills the lower one. When unglued, the original pair is restored and the
		// first button is shown.
		if (leftOneTouchVisible) {
			firstButton.setVisible(false);
			leftButton = secondButton;
			rightButton = hiddenButton;
			return;
		}
		leftButton = firstButton;
		rightButton = secondButton;
		firstButton.setVisible(true);
	}

	public void setRightGlued(boolean rightGlued) {
		setRightOneTouchVisible(rightGlued);
		setGluedRight(rightGlued);
	}

	public void setGluedRight(boolean rightGlued) {
		glued[SplitPanel.RIGHT_SIDE] = rightGlued;
	}

	public void setRightOneTouchVisible(boolean rightOneTouchVisible) {
		hiddenButton.setVisible(false);
		// Only visibility changes here; the leftButton and rightButton fields keep whatever they
		// held.
		if (rightOneTouchVisible) {
			secondButton.setVisible(false);
			return;
		}
		secondButton.setVisible(true);
	}

	public void setRightButtonVisible(boolean rightButtonVisible) {
		// The argument is inverted: true hides the second button and false shows it.
		secondButton.setVisible(!rightButtonVisible);
	}

	public void setLeftButtonVisible(boolean leftButtonVisible) {
		// Inverted in the same way: true hides the first button.
		firstButton.setVisible(!leftButtonVisible);
	}

	public void setOneTouchVisible(boolean oneTouchVisible) {
		hiddenButton.setVisible(false);
		// Has the same effect as setLeftOneTouchVisible: true hides the first button through the
		// inverted setter and swaps the fields, while false restores them.
		if (oneTouchVisible) {
			setLeftButtonVisible(oneTouchVisible);
			leftButton = secondButton;
			rightButton = hiddenButton;
			return;
		}
		leftButton = firstButton;
		rightButton = secondButton;
		setLeftButtonVisible(oneTouchVisible);
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// The Blade look and feel gets one UI object per panel. Metal, Motif and Windows each
		// share one static instance. Any other look and feel keeps what super.updateUI installed.
		if (UIManager.getLookAndFeel() instanceof BladeLookAndFeel) {
			if (basicUI == null) {
				basicUI = new SplitDividerUI(this);
			}
			setUI(basicUI);
		} else if (UIManager.getLookAndFeel() instanceof MetalLookAndFeel) {
			if (METAL_UI == null) {
				METAL_UI = new IconBorderUI(this);
			}
			setUI(METAL_UI);
		} else if (UIManager.getLookAndFeel() instanceof MotifLookAndFeel) {
			if (MOTIF_UI == null) {
				MOTIF_UI = new BevelBorderUI(this);
			}
			setUI(MOTIF_UI);
		} else if (UIManager.getLookAndFeel() instanceof WindowsLookAndFeel) {
			if (WINDOWS_UI == null) {
				WINDOWS_UI = new WindowsSplitUI(this);
			}
			setUI(WINDOWS_UI);
		}
	}

}
