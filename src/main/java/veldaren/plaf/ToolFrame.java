package veldaren.plaf;

import java.awt.Color;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRootPane;

import veldaren.TitleAdapter;
import trader.common.WindowGroupButton;

/**
 * The "ToolFrame" class is a customized "JFrame" container with a special looking title pane, which is able to replace
 * those "regular" look and feel.
 */
public class ToolFrame extends JFrame implements EventDispatcherHandler
{
	/** Shared guard flags read by the look and feel classes; nonzero skips their work. */
	public static int mode;
	public static int isShowScopes;

	/**
	 * Return the title component of the title pane controller.
	 * 
	 * @return the title component.
	 */
	public JComponent getHeaderComponent()
	{
		// This and the setters below go through the controller found for this frame. Most of them
		// do nothing when it is null, but this getter and getFooterComponent call it directly.
		return getController().getTitleComponent();
	}

	/**
	 * Return the left component of the title pane controller.
	 * 
	 * @return the left component.
	 */
	public JComponent getFooterComponent()
	{
		return getController().getLeftComponent();
	}

	private JComponent editorComponent;

	/** The contract editor shown in the title pane, or null. */
	public JComponent getEditorComponent()
	{
		return editorComponent;
	}

	/** Shows the editor on the left of the title pane; null removes it. */
	public void setEditorComponent(JComponent editor)
	{
		editorComponent = editor;
		attachPanel(editor);
	}

	/** The title pane, which holds the toolbar; null for a plain frame. */
	public JComponent getToolbar()
	{
		BladeTitlePane controller = getController();
		return controller != null ? controller : getRootPane();
	}

	/**
	 * This frame is never reported as floating.
	 * 
	 * @return always false.
	 */
	public boolean isFloating()
	{
		return false;
	}

	/**
	 * Get the "BladeRootPaneUI" from current frame.
	 * 
	 * @return the UI instance for current frame.
	 */
	private BladeRootPaneUI getBladeUI()
	{
		// The root pane UI must be a BladeRootPaneUI, or the cast throws.
		return (BladeRootPaneUI)getRootPane().getUI();
	}

	/**
	 * Return the "TitlePane" controller for current frame.
	 * 
	 * @return the title pane controller.
	 */
	public BladeTitlePane getController()
	{
		return BladeTitlePane.findFor(this);
	}

	/**
	 * Bind the new element to current frame if available.
	 * 
	 * @param element
	 *            the new element to be bound to current frame.
	 */
	protected void setElement(TitleAdapter element)
	{
		BladeTitlePane controller = getController();
		if (controller != null)
			controller.setTitleAdapter(element);
	}

	/**
	 * Refresh the title of current frame.
	 */
	public void refresh()
	{
		BladeTitlePane controller = getController();
		if (controller == null)
			return;

		controller.updateTitle();
	}

	/**
	 * Customized "createRootPane" implementation to create an opaque root pane for current frame.
	 * 
	 * @return the root pane.
	 */
	@Override
	protected JRootPane createRootPane()
	{
		JRootPane rp = new JRootPane();
		rp.setOpaque(true);
		return rp;
	}

	/**
	 * Set the title foreground color.
	 * 
	 * @param color
	 *            the new header color.
	 */
	public void setHeaderColor(Color color)
	{
		BladeTitlePane controller = getController();
		if (controller != null)
			controller.setTitleForeground(color);
	}

	/**
	 * Set the new caption for current frame.
	 * 
	 * @param caption
	 *            the new caption.
	 */
	public void setCaption(String caption)
	{
		BladeTitlePane controller = getController();
		if (controller == null)
			return;

		controller.setTitle(caption);
	}

	/**
	 * Set the new background color of the title pane.
	 * 
	 * @param color
	 *            the new background color.
	 */
	public void setFooterColor(Color color)
	{
		BladeTitlePane controller = getController();
		if (controller != null)
			controller.setBladeBackground(color);
	}

	/**
	 * Add the specific button to the toolbar.
	 * 
	 * @param button
	 *            the button to be added.
	 */
	public void selectButton(AbstractButton button)
	{
		BladeTitlePane controller = getController();
		if (controller == null)
			return;

		controller.addToolbarButton(button);
	}

	/**
	 * Bind the new source-group button to current frame.
	 * 
	 * @param sourceGroup
	 *            the source-group button to be bound to current frame.
	 */
	protected void bindSource(WindowGroupButton sourceGroup)
	{
		BladeTitlePane controller = getController();
		if (controller != null)
			controller.setMenuButton(sourceGroup);
	}

	/**
	 * Set the title component of the title pane.
	 * 
	 * @param panel
	 *            the new title component.
	 */
	public void addPanel(JComponent panel)
	{
		BladeTitlePane controller = getController();
		if (controller == null)
			return;

		controller.setTitleComponent(panel);
	}

	/**
	 * Set the left component of the title pane.
	 * 
	 * @param panel
	 *            the new left component.
	 */
	public void removePanel(JComponent panel)
	{
		BladeTitlePane controller = getController();
		if (controller == null)
			return;

		controller.setLeftComponent(panel);
	}

	/**
	 * Set the extra panel on the left side of the title pane.
	 * 
	 * @param panel
	 *            the new left extra panel.
	 */
	public void attachPanel(JComponent panel)
	{
		BladeTitlePane controller = getController();
		if (controller != null)
			controller.setLeftExtra(panel);
	}

	/**
	 * Set the extra panel on the right side of the title pane.
	 * 
	 * @param panel
	 *            the new right extra panel.
	 */
	public void detachPanel(JComponent panel)
	{
		BladeTitlePane controller = getController();
		if (controller != null)
			controller.setRightExtra(panel);
	}

	/**
	 * Initialize or clear toolbar for current frame.
	 */
	public void setToolbarState(boolean clearLeft, boolean clearRight)
	{
		BladeTitlePane controller = getController();
		if (controller != null)
		{
			if (clearLeft)
				controller.removeToolbarButton((AbstractButton)null);
			if (clearRight)
				controller.addToolbarButton((AbstractButton)null);
		}
	}

	/**
	 * Reset current frame to default status.
	 */
	public void reset()
	{
		BladeTitlePane controller = getController();
		if (controller == null)
			return;

		controller.clearAll();
	}

	/**
	 * Add the specific button to the title pane.
	 * 
	 * @param button
	 *            the button to be added.
	 */
	public void deselectButton(AbstractButton button)
	{
		BladeTitlePane controller = getController();
		if (controller == null)
			return;

		// Despite the name, this adds the button to the title pane.
		controller.addButton(button);
	}

	/**
	 * Update the width of left panel at north-west corner.
	 * 
	 * @param width
	 *            the new width of slim panel.
	 */
	protected void adjustLeftPanel(int width)
	{
		// adjust the width of informational panel
		getBladeUI().adjustLeftPanel(width);
	}

	/**
	 * Update the width of right panel at north-east corner.
	 * 
	 * @param width
	 *            the new width of slim panel.
	 */
	protected void adjustRightPanel(int width)
	{
		// adjust the width of informational panel
		getBladeUI().adjustRightPanel(width);
	}

	/**
	 * Customized "processWindowEvent" implementation to dispatch the "WindowEvent" to extension.
	 */
	@Override
	public void processWindowEvent(WindowEvent event)
	{
		// dispatch current window to the handler extension
		OptionTraderOrderKind.getInstance().dispatch(event, this);
	}

	/**
	 * Let the frame process the window event itself.
	 */
	public void dispatchWindowEvent(WindowEvent event)
	{
		// Calls JFrame's handling directly, passing over the override below. A handler can use it
		// to finish processing without dispatching the event again.
		super.processWindowEvent(event);
	}
}
