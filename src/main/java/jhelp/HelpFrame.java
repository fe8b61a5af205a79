/*
 * Shows a JavaHelp help set, read from a local jar through a shared class loader, in a managed
 * frame with an Answer Wizard tab and any Table Of Contents and Index navigators. The Answer
 * Wizard tab holds the content viewer, back and forward buttons, and a pane of next-step links.
 * Construction stores a callback and runs InitTask, and downloadHelpFile compares the local jar
 * with the server copy before queuing RefreshTask. showOnInit marks the frame initialized, loads
 * the help set, builds the UI, then replays any visibility request parked in showAction and shows
 * the pending id or the home topic. While a modal dialog is active, the content is moved into a
 * child dialog, and dialogMode routes visibility calls there.
 */
package jhelp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.JHelpContentViewer;
import javax.help.NavigatorView;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLEditorKit;

import jclient.ManagedFrame;
import jclient.AppContext;

import jfix.BaseNewswireTable;

import ji18n.Language;

import belvalio.Settings;
import belvalio.WindowConfiguration;

import veldaren.JtsTabbedPane;
import veldaren.JtsSplitPane;
import veldaren.plaf.IconFactory;

import jutils.Level1Type;
import jutils.DownloadListener;
import jutils.StringUtils;
import jutils.NamedThread;

import trader.common.ServerFiles;
import trader.common.SwingUiUtils;
import trader.common.ImageCatalog;

import obtator.jutils.RemoteFile;
import obtator.jutils.RemoteFileUtils;

import feature.messages.ConfirmationMessages;
import trader.common.tag.ActionTags;

/**
 * Construction of this object will not create an actual window. It will be
 * necessary to show() the frame before the window is displayed.
 */
public class HelpFrame extends ManagedFrame implements DownloadListener {
	public static final String TITLE = "Help Frame";
	public static final String helpDownloadError = Language
			.get("Help_Download_Error");
	/**
	 * Formatted once, when the class loads, with the jar path current at that moment.
	 */
	private static final String cantCreateHelpWarning = Language.format(
			"Cant_Create_Help_Warning", new String[] { getHelpJarPath() });
	private static final String helpSuffix = " Help";

	private static final String helpJarName = "Jhelp.jar";

	/**
	 * Only navigator views whose trimmed label matches one of these, ignoring case, become tabs.
	 */
	private static final String[] tabNames = { "Table Of Contents", "Index" };
	private static final float dividerRatio = 0.78f;
	private static final Dimension preferredSize = new Dimension(410, 500);
	private static final String answerWizardId = "Answer_Wizard";
	/**
	 * Shared by every frame; it stays null while the jar is missing or empty, so later calls to
	 * getHelpClassLoader try again.
	 */
	private static URLClassLoader helpClassLoader;

	private String helpSetName;
	private URL helpUrl;
	private HelpSet helpSet;
	private JHelpContentViewer contentViewer;
	private HelpModel helpModel;
	private HelpHistory navigationHistory;
	private JButton backButton;
	private JButton forwardButton;
	private JPanel answerWizardPanel;
	private JEditorPane htmlPane;
	private JTabbedPane tabbedPane;
	private IDToNextMap idToNextMap;

	private JPanel linksPanel;
	private JSplitPane splitPane;
	private ListOfNextLinks linksList;

	/**
	 * currentId is the topic in the viewer; lastId is the topic whose next-step links are shown,
	 * and showTopic uses it to skip rebuilding them.
	 */
	private String currentId;
	private String lastId;
	/**
	 * True only while goBack or goForward is inside its showId call; read through
	 * isHistoryDisabled.
	 */
	private boolean navigating;
	/**
	 * A visibility request made before initialization, replayed by showOnInit.
	 */
	private Runnable showAction;

	private Runnable initCallback;
	private boolean initialized;
	/**
	 * When true, visibility calls go to modalDialog instead of this frame.
	 */
	private boolean dialogMode;
	private JDialog modalDialog;

	/**
	 * Topic to show once initialization finishes; showOnInit clears it after use.
	 */
	private String pendingId;
	private boolean opened;
	private boolean updatePending;

	private AppContext getParentWindow() {
		return AppContext.getInstance();
	}

	public void setPendingId(String pendingId) {
		this.pendingId = pendingId;
	}

	public boolean isInitialized() {
		return initialized;
	}

	static String getTitle2() {
		return BaseNewswireTable.getProductName() + helpSuffix;
	}

	/**
	 * Creates the JHelp window. Does not show it.
	 */
	public HelpFrame(String helpSetName, String id) {
		// The callback is built from the application context for the requested id and handed to
		// startInit before the fields below are assigned.
		super(AppContext.getInstance(), TITLE, ImageCatalog.HELP_ICON);
		Runnable initCb = getParentWindow().createHelpCallback(id);
		startInit(initCb);
		this.helpSetName = helpSetName;
		showAction = null;
		initialized = false;
	}

	/**
	 * Runs the help initialization task.
	 */
	public void startInit(Runnable initCallback) {
		this.initCallback = initCallback;
		new NamedThread(new InitTask(this), "HelpInit").run();
	}

	/**
	 * Shows or hides the help window; deferred until initialization is done.
	 */
	@Override
	public void setVisible(boolean visible) {
		// Cleared first so that, before initialization, only the latest request survives to be
		// replayed.
		showAction = null;
		if (initialized)
			setVisibleInternal(visible);
		else
			showAction = new ToFrontTask(this, visible);
	}

	void setVisibleInternal(boolean visible) {
		// In dialog mode with no dialog yet, the call does nothing.
		if (!dialogMode) {
			super.setVisible(visible);
		} else if (modalDialog != null) {
			modalDialog.setVisible(visible);
		}
	}

	boolean isHelpVisible() {
		return !dialogMode ? isVisible() : modalDialog != null
				&& modalDialog.isVisible();
	}

	private static RemoteFile getHelpJarFile() {
		return ServerFiles.DEFAULT.getFile(helpJarName);
	}

	/**
	 * Downloads Jhelp.jar if it is missing, empty or older than the server
	 * version; otherwise reloads the local copy.
	 */
	private void downloadHelpFile() {
		// The jar is reused when it exists, is non-empty and its timestamp is at or after the
		// server's. Otherwise restricted mode, or answer 1 to the update confirmation, keeps
		// whatever local copy there is.
		String filePath = getHelpJarPath();
		File helpFile = new File(filePath);
		try {
			RemoteFile helpUrl = getHelpJarFile();
			if (helpFile.exists()
					&& helpFile.lastModified() >= RemoteFileUtils.getLastModified(helpUrl)
					&& helpFile.length() != 0) {
				StringUtils.log("using file " + filePath);
				reloadLater();
				return;
			}

			if (StringUtils.isRestrictedMode()) {
				StringUtils.showMessage(AppContext.getActiveWindow(),
						ActionTags.HELP_UNAVAILABLE.getText());
				reloadLater();
				return;
			}
			if (ConfirmationMessages.CONFIRM_HELP_UPDATE
					.getChoice() == 1) {
				StringUtils.log("Use local help file only. Exists="
						+ helpFile.exists());
				reloadLater();
				return;
			}
			// An empty file is created at the path, then the download dialog starts with this
			// frame as its DownloadListener.
			helpFile.createNewFile();

			StringUtils.log("downloading file: " + filePath);
			Level1Type dialog = new Level1Type(
					AppContext.getActiveWindow(), helpUrl, filePath,
					Language.get("Help_Update"), false, true);
			dialog.start(this);
		} catch (Exception e) {
			// Failures, including the server timestamp query, are only logged and no reload is
			// queued.
			StringUtils.logException(e);
		}
	}

	static boolean isHelpAvailable() {
		// A non-empty local jar counts as available without asking the server; otherwise it
		// depends on the server reporting a positive last-modified time, and any exception yields
		// false.
		String path = getHelpJarPath();
		File help = new File(path);
		try {
			if (help.exists()) {
				if (help.length() > 0) {
					return true;
				}
				long lm = RemoteFileUtils.getLastModified(getHelpJarFile());
				return lm > 0;
			} else {
				long lm = RemoteFileUtils.getLastModified(getHelpJarFile());
				return lm > 0;
			}
		} catch (Exception e) {
			StringUtils.log(e.getMessage());
		}
		return false;
	}

	public void reloadLater() {
		StringUtils.invokeLater(new RefreshTask(this));
	}

	private void showOnInit(boolean show) {
		// Set before the callbacks below run, so setVisible calls made from them act at once
		// instead of being parked.
		initialized = true;
		// With show false, the UI is built only if the help set loads; with show true, openHelpSet
		// is only probed and a failure flags a forced update, with no UI built.
		if (!show && loadHelpSet()) {
			buildUi();
			applyWindowConfiguration();
		}
		try {
			if (show && openHelpSet(helpSetName) == null)
				HelpManager.getInstance().setForceUpdate(true);
		} catch (Exception ex) {
			HelpManager.getInstance().setForceUpdate(true);
		}
		// Order: init callback, then the parked visibility request or bringing an already visible
		// window to front, then the pending id or home.
		if (initCallback != null)
			initCallback.run();
		if (showAction != null)
			showAction.run();
		else if (isHelpVisible())
			toFront();
		if (StringUtils.isEmpty(pendingId)) {
			showHome();
			return;
		}
		showId(pendingId);
		pendingId = null;
	}

	public void loadIdLater(String id) {
		// The id is kept as the pending id for the task.
		pendingId = id;
		StringUtils.invokeLater(new LoadIdTask(this));
	}

	public void goHomeLater() {
		StringUtils.invokeLater(new ConfirmUpdateTask(this));
	}

	/**
	 * Opens the help set if needed and creates the content viewer. Returns
	 * false if the help set could not be created.
	 */
	private boolean loadHelpSet() {
		// The help set is opened only once, and later calls reuse it.
		if (helpSet == null) {
			helpSet = openHelpSet(helpSetName);
			if (helpSet == null) {
				setVisibleInternal(false);
				HelpManager.getInstance().setForceUpdate(true);

				// The warning appears only if the jar had content. The file is deleted either way,
				// so the local-copy check in downloadHelpFile no longer passes.
				File file = new File(getHelpJarPath());
				if (file.length() > 0) {
					StringUtils.showMessage((Component) null, cantCreateHelpWarning);
				}
				file.delete();
				return false;
			} else {
				HelpManager.getInstance().setForceUpdate(false);
			}
		} else {
			HelpManager.getInstance().setForceUpdate(false);
		}
		if (idToNextMap == null)
			idToNextMap = IDToNextMap.getInstance();
		// Each successful call creates a new viewer and a new HelpHistory listening to its model.
		contentViewer = new JHelp(helpSet).getContentViewer();
		helpModel = contentViewer.getModel();
		helpModel.addHelpModelListener(navigationHistory = new HelpHistory(this));
		return true;
	}

	private void buildUi() {
		// The buttons must exist before createContentPanel, which places them through
		// createButtonPanel; it also needs contentViewer from loadHelpSet.
		backButton = new JButton(IconFactory.getIcon(3));
		forwardButton = new JButton(IconFactory.getIcon(7));
		tabbedPane = new JtsTabbedPane(getSettingsNode(),"helpTabs");
		NavigatorView[] views = helpSet.getNavigatorViews();
		tabbedPane.add(Language.get(answerWizardId),
				answerWizardPanel = createContentPanel());
		for (int index = 0; index < views.length; ++index) {
			// A navigator is created for every view, even those whose label does not match and are
			// not added.
			Component helpNavigator = views[index].createNavigator(helpModel);
			if (isMainNavigatorLabel(views[index].getLabel().trim()))
				tabbedPane.add(views[index].getLabel(), helpNavigator);
		}
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * While a modal dialog is active, moves the help content into a
	 * non-modal dialog owned by it.
	 */
	void showAsModal() {
		// Acts only when not already in dialog mode and the active window is a modal JDialog. If
		// the existing dialog already belongs to that window, only dialogMode flips, and
		// visibility then targets that dialog.
		Window window = AppContext.getActiveWindow();
		if (!dialogMode && window != null && window instanceof JDialog) {
			if (((JDialog) window).isModal()) {
				dialogMode = true;
				if (modalDialog == null || modalDialog.getOwner() != window) {
					// Non-modal and owned by the modal dialog, so it stays reachable while the
					// owner blocks other windows.
					modalDialog = new JDialog((JDialog) window, getTitle2(), false);
					copyWindowContent(this, modalDialog, true);
					super.setVisible(false);
					modalDialog.setVisible(true);

					// One listener watches both the owner and the help dialog.
					HelpDialogListener listener = new HelpDialogListener(this,(JDialog) window);
					window.addWindowListener(listener);
					modalDialog.addWindowListener(listener);
					modalDialog.addComponentListener(listener);
				}
			}
		}
	}

	private static void copyWindowContent(Window source, Window target,
			boolean copyTitle) {
		// Each window must be a JFrame or JDialog, or the casts fail; copyTitle also requires a
		// JFrame source and a JDialog target.
		Container sourceContent = source instanceof JFrame ? ((JFrame) source).getContentPane()
				: ((JDialog) source).getContentPane();
		Container targetContent = target instanceof JFrame ? ((JFrame) target).getContentPane()
				: ((JDialog) target).getContentPane();
		if (targetContent.getComponentCount() > 0)
			targetContent.removeAll();
		for (int i = 0; i < sourceContent.getComponentCount(); ++i)
			targetContent.add(sourceContent.getComponent(i));
		target.setSize(source.getSize());
		target.setBounds(source.getBounds());
		target.setLocation(source.getLocation());
		target.setMaximumSize(source.getMaximumSize());
		target.setMinimumSize(source.getMinimumSize());
		target.setPreferredSize(source.getPreferredSize());
		if (copyTitle)
			((JDialog) target).setTitle(((JFrame) source).getTitle());
	}

	public boolean isHelpLoaded() {
		return helpSet != null;
	}

	@Override
	public Dimension getDefaultSize() {
		return preferredSize;
	}

	private JPanel createContentPanel() {
		JPanel rightSide = new JPanel();
		// The top of the split holds the buttons and viewer stacked vertically; the bottom holds
		// the next-step links.
		rightSide.setLayout(new BoxLayout(rightSide, BoxLayout.Y_AXIS));
		rightSide.add(createButtonPanel());
		rightSide.add(contentViewer);

		JPanel result = new JPanel(new BorderLayout());
		splitPane = new JtsSplitPane(JSplitPane.VERTICAL_SPLIT,
				rightSide, createHtmlPanel());
		// 0.78f widens to double, so the proportional overload is chosen; the same resize weight
		// gives the top 78% of any extra height.
		splitPane.setDividerLocation(dividerRatio);
		result.add(splitPane, BorderLayout.CENTER);
		splitPane.setOneTouchExpandable(true);
		splitPane.setContinuousLayout(true);
		splitPane.setResizeWeight(dividerRatio);
		return result;
	}

	private JPanel createHtmlPanel() {
		// Hidden or shown by showTopic, depending on whether the topic has links.
		linksPanel = new JPanel(new BorderLayout());
		JScrollPane jScrollPane = new JScrollPane();
		linksPanel.add(jScrollPane, BorderLayout.CENTER);
		htmlPane = new JEditorPane();
		htmlPane.setEditorKit(new HTMLEditorKit());
		jScrollPane.getViewport().add(htmlPane);
		htmlPane.setEditable(false);
		htmlPane.addHyperlinkListener(new HyperlinkHandler(this));
		linksPanel.setBorder(SwingUiUtils
				.createTitledBorder("Next_Step"));
		return linksPanel;
	}

	/**
	 * Switches to Answer wizard tab.
	 */
	private void selectAnswerWizard() {
		// Both are null until buildUi has run.
		if (tabbedPane != null && answerWizardPanel != null)
			tabbedPane.setSelectedComponent(answerWizardPanel);
	}

	private void showTopic(String id) {
		// Null or repeated ids leave the links as they are.
		if (id == null || id.equals(lastId))
			return;
		lastId = id;
		String content = buildLinksHtml(lastId);
		htmlPane.setText(content);
		// Null content hides the panel; sizes are reset only when links are shown.
		boolean notEmpty = StringUtils.isNotEmpty(content);
		linksPanel.setVisible(StringUtils.isNotEmpty(content));
		if (notEmpty)
			splitPane.resetToPreferredSizes();
	}

	/**
	 * Returns the HTML list of next-step links for the id, or null if there
	 * are none.
	 */
	private String buildLinksHtml(String id) {
		// For an id with links (x, "Open") and (y, "Close") the result is <HTML><BODY><A
		// HREF="x">Open</A> <br><A HREF="y">Close</A> <br></BODY></HTML>; the linksList field is
		// replaced as a side effect.
		if (idToNextMap.containsKey(id)) {
			StringBuffer result = new StringBuffer();
			result.append("<HTML><BODY>");
			linksList = idToNextMap.getLinks(id);
			for (int i = 0; i < linksList.size(); ++i) {
				Link link = linksList.getLink(i);
				result.append("<A HREF=\"" + link.getId() + "\">"
						+ link.getLabel() + "</A> <br>");
			}
			result.append("</BODY></HTML>");
			return result.toString();
		}
		return null;
	}

	private void onHyperlink(HyperlinkEvent e) {
		// Only activation counts, not entering or leaving a link. The description is the raw href,
		// which buildLinksHtml filled with a help id, so it goes straight to showId.
		if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
			String url = e.getDescription();
			showId(url);
		}
	}

	private JPanel createButtonPanel() {
		JPanel result = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Forward is added first, so it sits left of back; both start disabled, and nothing in
		// this class enables them.
		result.add(forwardButton);
		result.add(backButton);
		backButton.setEnabled(false);
		forwardButton.setEnabled(false);
		backButton.addActionListener(new BackAction(this));
		forwardButton.addActionListener(new ForwardAction(this));
		return result;
	}

	/**
	 * Backs up the navigation.
	 */
	private void goBack() {
		// The flag brackets the call so isHistoryDisabled reports true while the history's own
		// move is being shown.
		navigating = true;
		showId(navigationHistory.back());
		navigating = false;
	}

	/**
	 * Moves the navigation forward.
	 */
	void goForward() {
		navigating = true;
		showId(navigationHistory.forward());
		navigating = false;
	}

	private boolean isCurrentId(String id) {
		return id != null && id.equals(currentId);
	}

	public void resetAndShow(String id) {
		// Cleared first, so back has no earlier entries before this id.
		navigationHistory.clear();
		showId(id);
	}

	public void showHome() {
		// Does nothing until the help set is loaded.
		if (helpSet == null)
			return;
		showId(helpSet.getHomeID().getIDString());
	}

	/**
	 * Shows an id in this viewer. If the id is already shown, makes the
	 * viewer visible instead.
	 */
	public void showId(String id) {
		if (id == null)
			return;
		// A repeat of the current id does not reload; it may move into a modal dialog and reveals
		// the window.
		if (isCurrentId(id)) {
			showAsModal();
			if (!isHelpVisible())
				setVisibleInternal(true);
		} else {
			// Before loadHelpSet has run, contentViewer is null and the id is silently ignored.
			if (contentViewer != null) {
				try {
					// Assigned before setCurrentID, so after a failure currentId still names the
					// failed id, and a retry with it takes the repeat branch.
					currentId = id;
					contentViewer.setCurrentID(currentId);
					showTopic(currentId);
					selectAnswerWizard();
					if (!navigationHistory.isNavigating())
						navigationHistory.add(currentId);
				} catch (Exception e) {
					StringUtils.warn("failed map id: " + currentId + e);
				}
			}
		}
	}

	private static boolean isMainNavigatorLabel(String label) {
		for (int i = 0; i < tabNames.length; ++i)
			if (label.equalsIgnoreCase(tabNames[i]))
				return true;
		return false;
	}

	public HelpSet openHelpSet(String sourceName) {
		HelpSet helpSet = null;
		try {
			// A null loader means the jar is missing or empty, so no help set can be made.
			URLClassLoader loader = getHelpClassLoader();
			if (loader == null)
				return null;
			helpUrl = loader.findResource(sourceName);
			// findHelpSet's result replaces the findResource result and is kept in the helpUrl
			// field; any failure is warned about and null is returned.
			helpUrl = HelpSet.findHelpSet(loader, sourceName);
			helpSet = new HelpSet(loader, helpUrl);
		} catch (Exception e) {
			StringUtils.warn("error creating HelpSet");
		}
		return helpSet;
	}

	public void saveWindowConfig(boolean visible) {
		// Recorded as visible only when visibility is requested and the frame is actually showing;
		// the configuration is refreshed before it is read.
		boolean shown = visible && isVisible();
		updateWindowConfiguration();
		WindowConfiguration config = getWindowConfiguration();
		config.setVisible(shown);
		config.save();
	}

	public void closeHelp() {
		// Saved as hidden before hiding and disposing.
		saveWindowConfig(false);
		setVisible(false);
		dispose();
	}

	/**
	 * @return path to the jar file containing help html files.
	 */
	public static String getHelpJarPath() {
		return Settings.getFilePath(helpJarName);
	}

	public static URLClassLoader getHelpClassLoader() {
		// Built once; a missing or empty jar only logs a warning and leaves the field null.
		if (helpClassLoader == null) {
			try {
				ClassLoader parent = Thread.currentThread()
						.getContextClassLoader();
				String path = HelpFrame.getHelpJarPath();
				File file = new File(path);
				if (!file.exists()) {
					StringUtils.warn("Error no jar");
				} else if (file.length() == 0) {
					StringUtils.warn("Empty help jar");
				} else {
					StringUtils.log("using file " + path);
					URL urls[] = new URL[] { file.toURL() };
					helpClassLoader = new URLClassLoader(urls, parent);
				}
			} catch (Exception e) {
				StringUtils.error("Can't create Jar loader", e);
				helpClassLoader = null;
			}
		}
		// The context class loader of the calling thread is set on every call, including cached
		// ones.
		if (helpClassLoader != null)
			Thread.currentThread().setContextClassLoader(helpClassLoader);
		return helpClassLoader;
	}

	/** True once the help was shown, in the frame or in a dialog. */
	public boolean isOpen() {
		// opened is set through setOpened by the package helpers.
		return opened || isHelpVisible();
	}

	public void showFrame() {
		setVisible(true);
	}

	// ------------------------------------------------ access for the helper classes of the package

	static void downloadHelp(HelpFrame frame) {
		frame.downloadHelpFile();
	}

	static void showOnInit(HelpFrame frame, boolean show) {
		frame.showOnInit(show);
	}

	static void goBack(HelpFrame frame) {
		frame.goBack();
	}

	static void onHyperlink(HelpFrame frame, HyperlinkEvent e) {
		frame.onHyperlink(e);
	}

	static JDialog getDialog(HelpFrame frame) {
		return frame.modalDialog;
	}

	static void setDialog(HelpFrame frame, JDialog dialog) {
		frame.modalDialog = dialog;
	}

	/** Moves the help content from the dialog back into the frame. */
	static void setDialogOwner(JDialog dialog, HelpFrame frame, boolean copyTitle) {
		copyWindowContent(dialog, frame, copyTitle);
	}

	static void setShowingState(HelpFrame frame, boolean dialogMode) {
		frame.dialogMode = dialogMode;
	}

	static void setOpened(HelpFrame frame, boolean opened) {
		frame.opened = opened;
	}

	static void setUpdatePending(HelpFrame frame, boolean pending) {
		frame.updatePending = pending;
	}

	/** While moving back or forward the moves are not recorded again. */
	static boolean isHistoryDisabled(HelpFrame frame) {
		return frame.navigating;
	}

	static JButton getBackButton(HelpFrame frame) {
		return frame.backButton;
	}

	static JButton getForwardButton(HelpFrame frame) {
		return frame.forwardButton;
	}
}
