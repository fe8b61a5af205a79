package jhelp;

import java.awt.Component;
import java.awt.Font;
import java.awt.MenuItem;
import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;

import jclient.AppContext;

import pelbetec.Level1Type;

import ji18n.Language;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jtoolbar.ToolbarPanel2;

import veldaren.plaf.DefaultColorsFactory;

import jutils.StringUtils;

import trader.action.ConfigureAction;

import trader.common.ImageCatalog;

import trader.common.factory.ManagedModule;
import trader.common.factory.ResolvedValue;
import trader.common.factory.ModuleState;

import obtator.jutils.AppFlags;

import feature.messages.ConfirmationMessages;

/**
 * This class handles all of the JHelp operations for the desktop.
 */

public class HelpManager extends Object implements ManagedModule, ResolvedValue {
	  public String getTitle() {
	        return "Help Frame";
	    }

	    public boolean isOnline() {
	        return online;
	    }

	    public void setOnline(boolean online) {
	        this.online = online;
	    }

	    public void setForceUpdate(boolean forceUpdate) {
	        this.forceUpdate = forceUpdate;
	    }

	    private AppContext getClient() {
	        return AppContext.getInstance();
	    }

	private static final String HELP_SET_FILE = "jhelp.hs";

	private static HelpManager instance;

	private final Map helpIds;
	private HelpFrame helpFrame;
	private FieldValue actionListener;
	private OrderListener helpClickListener;

	private boolean online;

	private String pendingId;

	// application force updating help if it can be found.
	private boolean forceUpdate;

	private final Set missingTagObjects;
	private final Set unmappedIds;

	/**
	 * Initialize and create an instance of the Help Manager. This should only
	 * be called once per launch.
	 */
	public static HelpManager initialize() {
		// A second call logs an error but still replaces the singleton, so earlier holders keep a
		// stale instance.
		final boolean bypass = HelpManager.bypass;
		HelpManager helpManager = instance;
		if (!bypass) {
			if (helpManager != null)
				StringUtils.logError("Help Manager instance already exists");

			instance = new HelpManager();
			helpManager = instance;
		}
		return helpManager;
	}

	/**
	 * Return the singleton instance of the HelpManager
	 */
	public static HelpManager getInstance() {
		return instance;
	}

	public HelpManager() {
		missingTagObjects = new HashSet();
		unmappedIds = new HashSet();
		// Weak keys let registered objects be collected without calling unregister.
		helpIds = new WeakHashMap();

		actionListener = new FieldValue(this);
		helpClickListener = new OrderListener(this);

		if (bypass)
			AppFlags.helpToggle = !AppFlags.helpToggle;
	}

	/**
	 * Register a button for the help system
	 *
	 * @param button
	 *            the button
	 * @param id
	 *            the help id
	 */
	public void registerButton(final AbstractButton button, final String id) {
		if (registerHelp(button, id)) {
			button.addActionListener(actionListener);
		}
	}

	/**
	 * Register a menu item for the help system
	 *
	 * @param menuItem
	 *            the menu item
	 * @param id
	 *            the help id
	 */
	public void registerMenuItem(final MenuItem menuItem, final String id) {
		if (registerHelp(menuItem, id)) {
			menuItem.addActionListener(actionListener);
		}
	}

	/**
	 * Register a component for the help system
	 *
	 * @param component
	 *            the component
	 * @param id
	 *            the help id
	 */
	public void registerComponent(final EndEventListener component, final String id) {
		if (registerHelp(component, id)) {
			component.addHelpListener(helpClickListener);
		}
	}

	/**
	 * Register an object for the help system (objects dont have to be
	 * components)
	 *
	 * @param obj
	 *            the object
	 * @param id
	 *            the help id
	 */
	public void registerObject(final Object obj, final String id) {
		if (!registerHelp(obj, id)) {
			StringUtils.log("JHelp Err: Default Panel register failed for key:"
					+ id);
		}
	}

	/**
	 * show help with tag
	 */
	public boolean showTag(final HelpTarget tag) {

		boolean bypass = HelpManager.bypass;
		boolean visible = isHelpVisible();
		if (!bypass) {
			if (visible) {
				helpFrame.showId(tag.getId());
				return true;
			}
			visible = false;
		}
		return visible;
	}

	/**
	 * show online help for a mapId
	 */
	public boolean showIfMapped(final String mapId) {
		boolean bypass = HelpManager.bypass;
		boolean visible = isHelpVisible();
		if (!bypass) {
			if (visible) {
				// The id must be one of the mapped values, not a raw key; unknown ids are logged
				// and reported as false.
				boolean containsValue = HelpMapping.mapIds.containsValue(mapId);
				if (bypass)
					return containsValue;
				if (containsValue) {
					helpFrame.showId(mapId);
					return true;
				}

				StringUtils.logWarning("JHelp Err: mapId: " + mapId + " does not exist");
			}
			visible = false;
		}
		return visible;
	}

	/**
	 * show online help for mapId, If help frame not opened, save this mapId,
	 * open for later showing.
	 */
	public void showMapId(final String mapId) {

		// When help is not visible the id is kept and shown once the frame opens; a frame still
		// initializing gets it directly too.
		if (isHelpVisible()) {
			helpFrame.showId(mapId);
		} else if (mapId != null) {
			pendingId = mapId;
			if (helpFrame != null && !helpFrame.isInitialized()) {
				helpFrame.setPendingId(mapId);
			}
		}
	}

	/**
	 * show online help for given object
	 */
	public void showObjectHelp(final Object obj) {
		boolean bypass = HelpManager.bypass;
		boolean visible = isHelpVisible();
		if (!bypass) {
			if (!visible)
				return;
			// Objects without a registered id show nothing.
			visible = helpIds.containsKey(obj);
		}
		if (!visible)
			return;
		Map idsMap = helpIds;
		Object id = (String) idsMap.get(obj);
		helpFrame.showId((String) id);
	}

	/**
	 * show online help for mapId. If help frame not opened, it will be opened.
	 */
	public void showIdOnline(final String mapId) {
		openHelp(true);
		showMapId(mapId);
	}

	/**
	 * show online help for object. If help frame not opened, it will be opened.
	 */
	public void showObjectOnline(final Object obj) {
		openHelp(true);
		showObjectHelp(obj);
	}

	/**
	 * show the help frame if it is visible
	 */
	public void showFrame() {
		HelpManager helpManager = this;
		boolean bypass = HelpManager.bypass;
		if (!bypass) {
			if (!helpManager.isHelpVisible())
				return;
			helpManager = this;
		}
		helpManager.helpFrame.showFrame();
	}

	public boolean isHelpVisible() {
		return helpFrame != null && helpFrame.isOpen() && helpFrame.isHelpLoaded();
	}

	/**
	 * open the help frame
	 *
	 * @param visible
	 *            true: frame show; false: frame disappeared.
	 */
	public void openHelp(final boolean visible) {
		boolean bypass = HelpManager.bypass;
		Level1Type instHelp = Level1Type.capture();
		boolean online = this.online;
		if (!bypass) {
			if (!online) {
				StringUtils.log("No online support");
				return;
			}
			online = visible;
		}
		if (!bypass) {
			if (online) {
				File file = new File(HelpFrame.getHelpJarPath());
				try {
					// ask before updating when forced or when no usable help file exists
					boolean confirm;
					// A forced update always asks. An existing non-empty help file skips the
					// question. Otherwise the stored answer decides whether to ask.
					if (forceUpdate) {
						confirm = true;
					} else if (file.exists() && file.length() != 0L) {
						confirm = false;
					} else {
						confirm = ConfirmationMessages.CONFIRM_HELP_UPDATE.getIdSet() == 1;
					}
					if (confirm && !ConfirmationMessages.CONFIRM_HELP_UPDATE.confirm(
							AppContext.getMainFrame())) {
						StringUtils.log("Do not update help");
						return;
					}
				} catch (Exception exception) {
					StringUtils.logException(exception);
				}
			}
			online = visible;
		}
		HelpFrame helpFrame;
		if (online) {
			helpFrame = this.helpFrame;
			if (!bypass) {
				if (helpFrame == null)
					createFrame();
				helpFrame = this.helpFrame;
			}
		} else {
			helpFrame = this.helpFrame;
		}
		if (!bypass) {
			if (helpFrame != null) {
				this.helpFrame.showAsModal();
				this.helpFrame.setVisibleInternal(visible);
				helpFrame = this.helpFrame;
				// The pending id is shown each time the frame opens and is never cleared here.
				helpFrame.showId(pendingId);
			}
		} else {
			helpFrame.showId(pendingId);
		}
		// The captured state is released and restored on every path that reaches the end; the
		// early returns above skip this.
		instHelp.release();
		Level1Type.restore(instHelp);
	}

	/**
	 * map id passed to object for online help
	 *
	 * @param id
	 *            the help id
	 * @return online help id
	 */
	public String mapId(final String id) {
		String mapId = null;

		if (id != null)
			mapId = HelpMapping.mapIds.lookup(id);
		return mapId;
	}

	/**
	 * remove the mapping of help id
	 *
	 * @param obj
	 *            the mapped object
	 */
	public void unregister(final Object obj) {
		helpIds.remove(obj);
	}

	/**
	 * mapping object help event to the help tag
	 *
	 * @param obj
	 *            target object
	 * @param id
	 *            help tag that is associate to the object
	 * @return true if the object was registered
	 */
	private boolean registerHelp(final Object obj, final String id) {
		// A missing tag is logged once per class name, and PrivateHotkeys classes are never
		// logged.
		if (id == null) {
			if (obj != null && obj.getClass().getName().indexOf("PrivateHotkeys") < 0
					&& !missingTagObjects.contains(obj.getClass().getName())) {
				StringUtils.log(
						"JHelp Err: missing help tag for object: " + obj.getClass().getName());
				missingTagObjects.add(obj.getClass().getName());
			}
			return false;
		} else {
			final String tag = mapId(id);

			// objects of PrivateHotkeys classes are registered even without a mapped tag
			if (tag == null && obj != null && obj.getClass().getName().indexOf("PrivateHotkeys") < 0) {
				if (!unmappedIds.contains(id)) {
				}
				return false;
			}
			helpIds.put(obj, tag);
			return true;
		}
	}

	/**
	 * create help frame with specified map jar file
	 */
	private void createFrame() {
		if (helpFrame == null) {
			final Runnable helptask = Level1Type.createTask();
			helpFrame = new HelpFrame(HELP_SET_FILE, HelpFrame.getTitle2());
			StringUtils.invokeLater(new TickBase(this, helptask));
		}
	}

	/**
	 * Saves the window configuration of the help frame, if one exists.
	 */
	public void showFrameOnStart() {
		HelpFrame helpFrame = this.helpFrame;
		boolean bypass = HelpManager.bypass;
		if (!bypass) {
			if (helpFrame == null)
				return;
			helpFrame = this.helpFrame;
		}
		helpFrame.saveWindowConfig(true);
	}

	/**
	 * restore window state
	 *
	 * @param showOnly
	 *            if true, nothing is restored
	 */
	public void restoreWindowState(final boolean showOnly) {
		boolean bypass = HelpManager.bypass;
		boolean showHelp = showOnly;
		if (!bypass) {
			if (showHelp)
				return;
			showHelp = online;
		}
		WindowsSettings windSettings;
		String frameName;
		if (!bypass) {
			if (!showHelp)
				return;
			windSettings = getClient().getWindowsSettings();
			frameName = "Help Frame";
			showHelp = windSettings.hasConfiguration(frameName);
		}
		if (!showHelp)
			return;
		windSettings = getClient().getWindowsSettings();
		frameName = "Help Frame";
		WindowConfiguration settings = windSettings.getConfiguration(frameName);
		if (!bypass) {
			if (!settings.isVisible())
				return;
			openHelp(true);
		}
		HelpFrame helpFrame = this.helpFrame;
		if (!bypass) {
			if (helpFrame == null)
				return;
			helpFrame = this.helpFrame;
		}
		helpFrame.showHome();
	}

	/**
	 * Closes and releases the help frame.
	 */
	public void closeFrame(final boolean startupTime) {
		HelpFrame helpFrame = this.helpFrame;
		boolean bypass = HelpManager.bypass;
		if (!bypass) {
			if (helpFrame == null)
				return;
			helpFrame = this.helpFrame;
		}
		helpFrame.closeHelp();
		this.helpFrame = (HelpFrame) null;
	}

	/**********************************************************
	 * Interface and base class methods
	 *********************************************************/

	/**
	 * onStart handler.
	 */
	@Override
    public void onStart() {
	}

	/**
	 * onStop handler.
	 */
	@Override
    public void onStop() {
	}

	/**
	 * onFontChange handler.
	 */
	@Override
    public void onFontChange(final Font font) {
	}

	/**
	 * onEnabledChange handler.
	 */
	@Override
    public void onEnabledChange(final boolean enabled) {
	}

	/**
	 * Get the type of ManagedModule.
	 *
	 * @return the module type
	 */
	@Override
    public ModuleState getType() {
		return ModuleState.DEFAULT;
	}

	/**
	 * Provides a way to add help capabilities to custom tab components (used
	 * with TabbedPanel).
	 *
	 * @param id
	 *            the help id to attach this action
	 * @return A ConfigureAction that provides the help button
	 */
	public static ConfigureAction createHelpAction(final String id) {
		return new LayoutContext(Language.getString("Help"),
				ImageCatalog.HELP_ICON,
				id);
	}

	/**
	 * Provides a way to add help capabilities to custom tab components (used
	 * with TabbedPanel).
	 *
	 * @param id
	 *            the help id to attach this action
	 * @return A button in a ToolbarPanel2 that provides the help button
	 */
	public static HelpTopic forTopic(final String id) {
		return new HelpTopic(id);
	}

	public static Component createHelpButton(final String id) {
		final ToolbarPanel2 button = createHelpAction(id).createToolbarPanel();
		button.setFlat(true);
		button.getButton().setOpaque(true);
		button.getButton().setBackground(DefaultColorsFactory.getInstance().getBackground());
		return button;
	}

	/**
	 * Provides a way to add new help capabilities to given tab components
	 * (used with TabbedPanel).
	 *
	 * @param id
	 *            the help id to attach this action
	 * @return A ConfigureAction that provides the help button
	 */
	public static ConfigureAction createShowHelpAction(final String id) {
		return new HistoryRequest(Language.getString("Show_help"), id);
	}

	/**
	 * Forgets the topic waiting for the help window to open.
	 */
	public void reset() {
		pendingId = null;
	}

	/**
	 * Shows the help window again, if it is open, after a window in front of it went away.
	 */
	public void refreshFrame() {
		if (isHelpVisible()) {
			helpFrame.showFrame();
		}
	}

	static HelpFrame getFrame(final HelpManager helpmanager) {
		return helpmanager.helpFrame;
	}

	static HelpFrame setFrame(final HelpManager helpmanager, final HelpFrame helpframe) {
		helpmanager.helpFrame = helpframe;
		return helpframe;
	}

    public static boolean bypass;
}
