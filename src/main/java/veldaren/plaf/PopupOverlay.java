package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

import veldaren.OverlayPanel;
import trader.common.OverlayOwner;

/**
 * The "PopupOverlay" is a customized 'OverlayPanel' which behaves similar to a popup menu bound to a button bar.
 */
final class PopupOverlay extends OverlayPanel implements OverlayOwner
{
	final ButtonBar owner;
	private long lastToggleTime;

	/**
	 * Construct a "PopupOverlay" instance.
	 * 
	 * @param owner
	 *            the button bar which owns current overlay.
	 * @param source
	 *            the source panel bound to current overlay.
	 * @param trigger
	 *            the component to trigger current overlay.
	 */
	PopupOverlay(ButtonBar owner, JPanel source, JComponent trigger)
	{
		// The overlay is built with a new LegSelector bound to the owner before the owner field is
		// set.
		super(source, trigger, true, new LegSelector(owner, null));
		this.owner = owner;

		// Preconfigure current overlay
		configure();
	}

	/**
	 * Configure current overlay instance.
	 */
	public void configure()
	{
		// The theme key prefix selects per-theme colors from the UIManager.
		setBorderColor(UIManager.getColor(getThemeKey() + "PopupMenu.borderColor"));
		setBorderWidth(1);
		setRoundCorners(true);
		setArcSize(2);
		setOffset(5);
		setMargin(4);

		setBackground(UIManager.getColor(getThemeKey() + "MenuItem.background"));
	}

	/**
	 * Clear the overlay flag of the toolbar when current overlay is hidden.
	 */
	@Override
	protected void onOverlayHidden()
	{
		super.onOverlayHidden();

		// clear the overlay flag and repaint the toolbar
		ButtonBar.getToolbar(owner).putClientProperty("OVERLAY_VISIBLE", null);
		ButtonBar.getToolbar(owner).repaint();

		// Remember the last toggle time
		lastToggleTime = System.currentTimeMillis();
	}

	/**
	 * Remember the time when current overlay is displayed.
	 */
	@Override
	protected void onOverlayDisplayed()
	{
		super.onOverlayDisplayed();

		// Remember the last toggle time
		lastToggleTime = System.currentTimeMillis();
	}

	/**
	 * Someone has requested the current overlay to be displayed. The request is ignored while the overlay is showing
	 * or when it was shown or hidden within the last 300 milliseconds.
	 */
	@Override
	protected void onOverlayRequested()
	{
		// We check if current overlay is already showing
		if (!isOverlayShowing())
		{
			// Ignore the open operation if current overlay was toggled just now
			long elapsed = System.currentTimeMillis() - lastToggleTime;
			// The request goes through only when more than 300 ms have passed since the last show
			// or hide.
			if (elapsed > 300)
				super.onOverlayRequested();
		}
	}
}
