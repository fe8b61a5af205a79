/*
 * Shows a dialog for managing the user's workspaces beside a panel of workspace templates. It
 * offers apply, new, duplicate, rename, delete, export, import, reorder and create-from-template
 * actions. The overridden create hooks build the panels and actions; initListeners, called from
 * the constructor, depends on workspaceList and defaultAction already existing, although the
 * constructor never calls createContentPanel itself. Every change goes through the user profile's
 * workspace manager or the workspace controller, and updateActionStates keeps button enablement in
 * step with the list selection and the current workspace. The static debugMode flag skips or
 * inverts many of these checks.
 */
package trader.workspace.ui;

import feature.selector.FeatureManager;
import feature.selector.TradingFeatures;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import jclient.PanelUtils;

import ji18n.Language;

import belvalio.FontSettings;
import belvalio.UISettings;

import veldaren.ToolbarPanel;

import jutils.StringUtils;

import mivalia.XmlParser;

import org.w3c.dom.Document;

import trader.action.ActionException;
import trader.action.ActionTarget;
import trader.action.ActionTargetProvider;
import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.ImageCatalog;
import trader.common.document.DurationField;
import trader.common.tag.ActionTags;
import trader.workspace.Workspace;
import trader.workspace.predefined.PredefinedWorkspace;
import trader.workspace.predefined.bundle.BundleController;
import trader.workspace.predefined.bundle.BundleDialog;
import trader.workspace.predefined.bundle.WorkspaceBundle;
import trader.workspace.predefined.bundle.WorkspaceBundles;
import trader.workspace.predefined.bundle.ZippedWorkspaceBundle;
import trader.workspace.predefined.bundle.components.BundleSelector;

import obtator.veldaren.TwsFileChooser;
import obtator.jutils.AppFlags;
import obtator.jutils.FileUtils;
import obtator.trader.common.ColorUtils;

/**
 * 切换工作空间对话框
 */
public class WorkspaceSwitchDialog extends BundleDialog implements ActionTargetProvider, ActionTarget {

    public static final String TITLE= "Switch Workspace Dialog";

    private static final Dimension DEFAULT_SIZE = new Dimension(800, 600);

    /**
     * Handed to the BundleDialog superclass through getPanelWidth and getPanelHeight.
     */
    private static final int PANEL_WIDTH = 260;

    private static final int PANEL_HEIGHT = 530;

    /**
     * Extra height added in fitToPreferredHeight on top of the preferred height.
     */
    private static final int BOTTOM_MARGIN = 30;

    private static final int ITEM_GAP = 16;

    /**
     * Key of the preview-unavailable card; WorkspaceSelectionListener passes the same literal text
     * to CardLayout.show, so the two must stay equal.
     */
    private static final String WORKSPACE_CARD = "WORKSPACE_PREVIEW";

    /**
     * Key of the card that holds the superclass template controller panel.
     */
    private static final String TEMPLATE_CARD = "TEMPLATE_PREVIEW";

    private WorkspaceList workspaceList;

    /**
     * CardLayout holder of the two preview cards, built in createCardPanel and reached by
     * WorkspaceSelectionListener through getCardPanel.
     */
    private JPanel cardPanel;

    private ToolbarPanel rootPanel;
    /**
     * Kept so refreshHeaderPanel can remove exactly this instance from rootPanel before adding a
     * rebuilt one.
     */
    private ToolbarPanel headerPanel;

    /**
     * Assigned together in createContentPanel, each constructed with this dialog; enablement of
     * most is set in updateActionStates, and fromTemplateAction's in selectBundle.
     */
    private TaggedAction importAction;
    private TaggedAction exportAction;
    private TaggedAction applyAction;
    private TaggedAction newAction;
    private TaggedAction duplicateAction;
    private TaggedAction renameAction;
    private TaggedAction deleteAction;
    private TaggedAction moveUpAction;
    private TaggedAction moveDownAction;
    private TaggedAction fromTemplateAction;
    private TaggedAction defaultAction;

    /**
     * Static and public, so one value governs every dialog instance and the list listener,
     * selection listener and menu item classes that read it.
     */
    public static boolean debugMode;

    public WorkspaceSwitchDialog(Frame owner) {
        super(owner, WorkspaceBundles.getAll());
        setResizable(true);

        // The workspace-manager feature is marked visited and used on each construction of the
        // dialog.
        FeatureManager featureManager=getAppContext().getFeatureManager();
        featureManager.markVisited(TradingFeatures.workspaceManager);
        featureManager.setUsed(TradingFeatures.workspaceManager,true);

        // After pack the window size equals the preferred size, which fitToPreferredHeight then
        // compares against.
        pack();

        initListeners();
        initBundleSelection();

        fitToPreferredHeight();

        setVisible(true);
    }

    @Override
    protected int getPanelHeight() {
        return PANEL_HEIGHT;
    }

    @Override
    protected int getPanelWidth() {
        return PANEL_WIDTH;
    }

    @Override
    protected BundleController createController() {
        // defaultAction is assigned only in createContentPanel, so that hook must have run first
        // for the controller to get a non-null action.
        return new WorkspaceBundleController(defaultAction);
    }

    @Override
    protected void requestDefaultFocus(){
        // Outside debug mode, a button panel without a button for defaultAction leaves focus where
        // it is.
        JButton button = getButtonPanel().getButton(defaultAction);

        if (!debugMode) {

            if (button==null) {
                return;
            }

        }
        button.requestFocusInWindow();
    }

    @Override
    protected JPanel createRootPanel() {
        JPanel panel = super.createRootPanel();

        panel.setBorder(new EmptyBorder(5,5,5,5));

        return panel;
    }

    @Override
    protected JLabel createTitleLabel() {
        return ActionTags.SWITCH_WORKSPACE_TITLE.createLabel();
    }

    @Override
    protected JPanel createCardPanel() {
        // Wraps the superclass controller panel as the template card and adds a second card with a
        // large, disabled preview-unavailable label. CardLayout shows the first card added, so the
        // template view is visible until WorkspaceSelectionListener switches to the workspace
        // card.
        JPanel controllerPanel = super.createCardPanel();

        cardPanel = new JPanel(new CardLayout());
        cardPanel.add(controllerPanel, TEMPLATE_CARD);

        JPanel unavailablePanel = new JPanel(new BorderLayout());

        JLabel dummyMessage = new JLabel(ActionTags.WORKSPACE_PREVIEW_UNAVAILABLE.getText());
        dummyMessage.setHorizontalAlignment(JLabel.CENTER);
        // deriveFont with a float changes only the point size, to 26, keeping the label's family
        // and style.
        dummyMessage.setFont(dummyMessage.getFont().deriveFont(26f));
        dummyMessage.setEnabled(false);
        unavailablePanel.add(dummyMessage, BorderLayout.CENTER);

        cardPanel.add(unavailablePanel, WORKSPACE_CARD);

        JPanel result = new JPanel(new BorderLayout());
        result.add(cardPanel, BorderLayout.CENTER);
        // The outer wrapper, not cardPanel, receives the dialog background and is returned;
        // cardPanel stays in a field for switching cards.
        PanelUtils.applyBackground(result, getDialogBackground());

        return result;
    }

    @Override
    protected JPanel createContentPanel() {

        // All actions are created before any panel, because createHeaderPanel reads importAction
        // and fromTemplateAction.
        applyAction = new ApplyWorkspaceAction(this,ActionTags.APPLY);
        importAction = new ImportWorkspaceAction(this,ActionTags.IMPORT.getMenuText(), ImageCatalog.IMPORT_ICON);
        exportAction = new ExportWorkspaceAction(this,ActionTags.EXPORT.getMenuText());
        newAction = new NewWorkspaceAction(this,ActionTags.NEW.getMenuText());
        duplicateAction = new DuplicateWorkspaceAction(this,ActionTags.DUPLICATE.getMenuText());
        renameAction = new RenameWorkspaceAction(this,ActionTags.RENAME.getMenuText());
        deleteAction = new DeleteWorkspaceAction(this,ActionTags.DELETE);
        moveUpAction = new MoveWorkspaceUpAction(this,ImageCatalog.MOVE_UP_ICON);
        moveDownAction = new MoveWorkspaceDownAction(this,ImageCatalog.MOVE_DOWN_ICON);
        fromTemplateAction = new FromTemplateAction(this,ActionTags.FROM_TEMPLATE,ImageCatalog.TEMPLATE_ICON);
        defaultAction = new DefaultButtonAction(this,ActionTags.DEFAULT_BUTTON);

        rootPanel = new ToolbarPanel(new BorderLayout());
        rootPanel.setBackground(BundleDialog.getDialogBackground());

        JButton exportButton = exportAction.createButton();
        JButton applyButton = applyAction.createButton();
        JButton newButton = newAction.createButton();
        JButton duplicateButton = duplicateAction.createButton();
        JButton renameButton = renameAction.createButton();
        JButton deleteButton = deleteAction.createButton();
        JButton moveUpButton = moveUpAction.createButton();
        JButton moveDownButton = moveDownAction.createButton();

        SwingUiUtils.styleButton(applyButton);
        SwingUiUtils.styleButton(exportButton);
        SwingUiUtils.styleButton(newButton);
        SwingUiUtils.styleButton(duplicateButton);
        SwingUiUtils.styleButton(renameButton);
        SwingUiUtils.styleButton(deleteButton);
        SwingUiUtils.styleButton(moveUpButton);
        SwingUiUtils.styleButton(moveDownButton);

        rootPanel.add(SwingUiUtils.createSpacer());

        // true gives the centred header with the template button; refreshHeaderPanel later
        // rebuilds it with false.
        headerPanel = createHeaderPanel(true);

        rootPanel.add(headerPanel, BorderLayout.NORTH);

        workspaceList = new WorkspaceList(this);
        rootPanel.add(workspaceList, BorderLayout.CENTER);

        int panelSpacing = ColorUtils.spacing.height;
        ToolbarPanel bottomPanel = new ToolbarPanel();
        bottomPanel.setOpaque(false);
        // GridLayout fills rows in add order, giving apply, new and delete on the first row and
        // rename, export and duplicate on the second. The horizontal gap is 3, and the shared
        // spacing height serves as both the vertical gap and the top and bottom border.
        bottomPanel.setLayout(new GridLayout(2, 3, 3, panelSpacing));
        bottomPanel.setBorder(new EmptyBorder(panelSpacing,0,panelSpacing,0));
        bottomPanel.add(applyButton);
        bottomPanel.add(newButton);
        bottomPanel.add(deleteButton);
        bottomPanel.add(renameButton);
        bottomPanel.add(exportButton);
        bottomPanel.add(duplicateButton);
        bottomPanel.updateLayout();

        rootPanel.add(bottomPanel, BorderLayout.SOUTH);

        // In debug mode each call toggles the global AppFlags.enabled, so building the panel twice
        // restores its earlier value.
        if ( debugMode ) {
            AppFlags.enabled = !AppFlags.enabled;
        }

        return rootPanel;
    }

    /**
     * bundleSelector true centres the row and adds the template button, a spacer, then the import
     * button; false left-aligns it with the import button only. In debug mode the panel is
     * returned empty. Both buttons are created and styled on every call.
     */
    private ToolbarPanel createHeaderPanel(boolean bundleSelector) {
        JButton importButton = importAction.createButton();
        JButton fromTemplateButton = fromTemplateAction.createButton();

        SwingUiUtils.styleButton(importButton);
        SwingUiUtils.styleButton(fromTemplateButton);

        ToolbarPanel result = null;
        if ( bundleSelector ) {
            result = new ToolbarPanel(new FlowLayout(FlowLayout.CENTER));
        }else {
            result = new ToolbarPanel(new FlowLayout(FlowLayout.LEFT));
        }
        result.setOpaque(false);

        if ( debugMode ) {

        } else {
            if ( bundleSelector ) {
                result.add(fromTemplateButton);
                result.add(SwingUiUtils.createSpacer());
            }
            result.add(importButton);
            result.updateLayout();
        }

        return result;
    }

    /**
     * After the superclass refresh, the header is rebuilt in its left-aligned form without the
     * template button, and the old header is removed from rootPanel before the new one goes into
     * NORTH.
     */
    @Override
    protected void refreshHeaderPanel() {
        super.refreshHeaderPanel();
        rootPanel.remove(headerPanel);
        headerPanel = createHeaderPanel(false);
        rootPanel.add(headerPanel, BorderLayout.NORTH);
    }

    /**
     * Only ever grows the window and keeps its width. A packed height of 570 with a preferred
     * height of 570 gives a target of 600, so the window becomes 600 high. A window already 600 or
     * taller is left alone.
     */
    private void fitToPreferredHeight() {
        Dimension size = getSize();
        int preferredHeight = getPreferredSize().height + BOTTOM_MARGIN;
        if (size.height < preferredHeight) {
            setSize(new Dimension(size.width, preferredHeight));
        }
    }

    /**
     * Reorders through the workspace manager, then passes the same workspace object to
     * refreshSelection; onMoveDown below does the same for the opposite direction.
     */
    private void onMoveUp() {
        Workspace workspace = workspaceList.getSelectedWorkspace();
        getAppContext().getUserProfile().getWorkspaceManager().moveUp(workspace);

        WorkspaceList.refreshSelection(workspaceList, workspace);
    }

    private void onMoveDown() {
        Workspace workspace = workspaceList.getSelectedWorkspace();
        getAppContext().getUserProfile().getWorkspaceManager().moveDown(workspace);

        WorkspaceList.refreshSelection(workspaceList, workspace);
    }

    private void onFromTemplate() {
        // In debug mode the method returns right after reading the selected bundle.
        WorkspaceBundle bundle = getSelectedBundle();

        if (debugMode) {
            return;
        }

        if (bundle == null) {
            StringUtils.logError("active workspace template is null - should not happen");
            return;
        }

        // The bundle name is the suggestion. A null from promptWorkspaceName (a null input, or
        // outside debug mode an empty or taken name) creates nothing.
        String workspaceName = promptWorkspaceName(bundle.getName());
        if (workspaceName != null) {
            Workspace workspace = bundle.createWorkspace(workspaceName);

            if (!debugMode) {

                // A workspace created without its own font settings gets them read from the
                // bundle's settings, which only zipped bundles carry.
                if (workspace.getFontSettings() == null) {
                    loadWorkspaceFontSettings(bundle, workspace);
                }

            }

            if (!debugMode) {

                if (workspace == null) {
                    StringUtils.logError("active workspace template not created - should not happen");
                    return;
                }

            }

            // New ids are assigned before the workspace is handed to the manager and to
            // refreshSelection.
            workspace.assignNewIds();
            getAppContext().getUserProfile().getWorkspaceManager().addWorkspace(workspace);

            WorkspaceList.refreshSelection(workspaceList, workspace);
        }

    }

    /**
     * Outside debug mode, a bundle that is not a ZippedWorkspaceBundle is logged and the workspace
     * keeps null font settings.
     */
    private void loadWorkspaceFontSettings(WorkspaceBundle bundle, Workspace workspace) {

        if (!debugMode) {

            if (!(bundle instanceof ZippedWorkspaceBundle)) {
                StringUtils.logError("Font settings are null for not zipped workspace bundle - should not happen");
                return;
            }

        }

        ZippedWorkspaceBundle zippedBundle = (ZippedWorkspaceBundle) bundle;

        try {
            // Parses the zipped bundle's settings entry as XML and reads largeMenuText, fontName
            // and fontSize from the UISettings values. A missing largeMenuText reads as false. A
            // missing or non-numeric fontSize makes Integer.parseInt throw, which the catch logs,
            // leaving the workspace's font settings unset because setFontSettings is never
            // reached.
            Document document = XmlParser.parse(zippedBundle.getZipFile().getInputStream(zippedBundle.getSettingsEntry()));

            boolean largeMenuText = Boolean.parseBoolean(XmlParser.readValue(UISettings.class, document,"largeMenuText"));
            String fontName = XmlParser.readValue(UISettings.class, document,"fontName");
            int fontSize = Integer.parseInt(XmlParser.readValue(UISettings.class, document,"fontSize"));

            FontSettings fontSettings = new FontSettings();

            fontSettings.setLargeMenuText(largeMenuText);
            fontSettings.setFontName(fontName);
            fontSettings.setFontSize(fontSize);
            workspace.setFontSettings(fontSettings);
        } catch (Exception e) {
            StringUtils.logException("Unexpected exception while reading workspace font settings - should not happen", e);
        }
    }

    /**
     * fromTemplateAction stays enabled only while hasSelectedBundle reports a selection, checked
     * after the superclass has handled the new bundle.
     */
    @Override
    protected void selectBundle(WorkspaceBundle bundle) {
        super.selectBundle(bundle);

        fromTemplateAction.setEnabled(hasSelectedBundle());
    }

    private void initListeners() {
        addWindowListener(new WorkspaceDialogWindowListener(this));
        WorkspaceList.initialize(workspaceList);
        // HIDE_ON_CLOSE only hides the window when it is closed from its frame; the apply and
        // cancel paths call dispose instead.
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        // Enter in the dialog triggers the button bound to defaultAction, or nothing if the button
        // panel returns none.
        JButton defaultButton = getButtonPanel().getButton(defaultAction);
        getRootPane().setDefaultButton(defaultButton);

        SwingUiUtils.installKeyBindings((RootPaneContainer)this);

        // Ends by passing the current workspace to refreshSelection through refreshWorkspaceList.
        refreshWorkspaceList();
    }

    /**
     * Outside debug mode, apply, delete and rename need a selection that is not the current
     * workspace; duplicate and export need only a selection. Selecting the current workspace
     * leaves only duplicate, export and the move actions possible. Move up needs an index above 0.
     * Move down needs a row after the selection: index 3 in a list of 4 gives 4 < 4, so it is
     * disabled. A cleared selection, at index -1, disables all of them.
     */
    private void updateActionStates() {

        Workspace selectedWorkspace = workspaceList.getSelectedWorkspace();
        Workspace currentWorkspace = currentWorkspace();

        applyAction.setEnabled( debugMode ? selectedWorkspace != currentWorkspace : selectedWorkspace != null && selectedWorkspace != currentWorkspace);
        deleteAction.setEnabled( debugMode ? selectedWorkspace != currentWorkspace : selectedWorkspace != null && selectedWorkspace != currentWorkspace);
        renameAction.setEnabled( debugMode ? selectedWorkspace != currentWorkspace : selectedWorkspace != null && selectedWorkspace != currentWorkspace);
        duplicateAction.setEnabled( debugMode ? selectedWorkspace != null : selectedWorkspace != null);
        exportAction.setEnabled( debugMode ? selectedWorkspace != null : selectedWorkspace != null);

        int selectedIndex = workspaceList.getSelectedIndex();

        moveUpAction.setEnabled( selectedIndex > 0 && selectedWorkspace!=null);

        moveDownAction.setEnabled( debugMode ? selectedIndex < -1 :
                (selectedIndex != -1 && selectedIndex + 1 < workspaceList.getItemCount()) );
    }

    private Workspace currentWorkspace() {
        return getAppContext().getUserProfile().getWorkspaceManager().getCurrentWorkspace();
    }

    /**
     * Applies the list's selected workspace, not the manager's current one; with no selection
     * nothing is applied.
     */
    private void applyCurrentWorkspace() {
        Workspace workspace = workspaceList.getSelectedWorkspace();
        if (workspace != null) {
            getAppContext().getWorkspaceController().applyWorkspace(workspace);
        }
    }

    public static String getWorkspaceDirectory(AppContext appContext) {
        return appContext.getWorkspacePath();
    }
    private void onExportWorkspace() {

        Workspace selectedWorkspace = workspaceList.getSelectedWorkspace();

        if (selectedWorkspace == null) {
            StringUtils.logError("selected workspace is null - should not happen");
            return;
        }

        TwsFileChooser fileChooser = new TwsFileChooser(getWorkspaceDirectory(getAppContext()));
        fileChooser.setFileFilter(Workspace.FILE_FILTER);
        fileChooser.setMultiSelectionEnabled(false);
        // Directory and name are joined by plain concatenation, so the suggested file lies inside
        // the directory only if getWorkspacePath ends with a separator; for example, a path ending
        // in /ws/ and the name Main give /ws/Main.
        String proposedFilePath = getWorkspaceDirectory(getAppContext()) + selectedWorkspace.getName();
        fileChooser.setSelectedFile(new File(proposedFilePath));

        // Outside debug mode, any result other than APPROVE_OPTION from the save dialog ends the
        // export.
        if (!debugMode) {

            if (fileChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
                return;
            }

        }

        String filename = fileChooser.getSelectedFile().getAbsolutePath();

        boolean status;
        if (!debugMode) {

            if (filename == null) {
                return;
            }

            // Add file extension
            if (!filename.toLowerCase().endsWith(".wsp".toLowerCase())) {
                filename = filename + ".wsp";
            }

            // status marks a target that would be overwritten. Outside debug mode, it is whether
            // the file exists once the case-insensitive extension check has run: Main is checked
            // as Main.wsp, while Main.WSP is kept as typed. In debug mode, it is whether the
            // chosen path already ends in .wsp.
            status = FileUtils.exists(filename);
        } else {
            status = filename.endsWith(".wsp".toLowerCase());
        }

        // An existing target needs confirmation through the MainWin_Prt_2 prompt; declining
        // returns before anything is written.
        if ( status ) {
            String question = Language.getString("MainWin_Prt_2");
            if (StringUtils.confirm(this, question)==false) {
                return;
            }
        }
        StringUtils.log("Writing workspace to " + filename);

        getAppContext().getWorkspaceController().exportWorkspace(selectedWorkspace, filename);

        if (debugMode) {
            StringUtils.logError("selected workspace is null - should not happen");
        }
    }

    /**
     * Import runs only after an approved open dialog; the controller receives the absolute path
     * and this dialog.
     */
    private void onImportWorkspace() {
        TwsFileChooser fileChooser = new TwsFileChooser(getWorkspaceDirectory(getAppContext()));
        fileChooser.setFileFilter(Workspace.FILE_FILTER);
        fileChooser.setMultiSelectionEnabled(false);

        if ( fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ) {
            getAppContext().getWorkspaceController().importWorkspace(fileChooser.getSelectedFile().getAbsolutePath(), this);
        }
    }

    /**
     * The dialog is disposed after this call even when no workspace was selected and nothing was
     * applied.
     */
    private void onApplyWorkspace() {
        applyCurrentWorkspace();
        dispose();
    }

    /**
     * Action states are recomputed whatever the outcome, including a declined confirmation or a
     * refused delete.
     */
    private void onDeleleWorkspace() {

        deleteWorkspace(getAppContext(), this, workspaceList.getSelectedWorkspace());

        updateActionStates();

    }

    /**
     * Static, so a caller can delete a workspace without an open dialog, given an AppContext and a
     * parent for the confirmation. The current workspace is always refused with a log entry, and
     * so is every call in debug mode. Otherwise the user must confirm the DELETE_CONFIRMATION text
     * formatted with the workspace name before removal.
     */
    public static void deleteWorkspace(AppContext appContext, Component parentComp, Workspace workspace) {

        if (!debugMode) {

            if (workspace == null) {
                StringUtils.logError("selected workspace is null - should not happen");
                return;
            }

        }

        if (debugMode || workspace == appContext.getUserProfile().getWorkspaceManager().getCurrentWorkspace()) {
            StringUtils.logError("can't delete current workspace, should not happen [" + workspace + "]");
            return;
        }

        String question = ActionTags.DELETE_CONFIRMATION.getText();
        if (StringUtils.confirmFormatted(parentComp, question, workspace.getName())==false) {
            return;
        }

        appContext.getUserProfile().getWorkspaceManager().removeWorkspace(workspace);

    }

    private void onDuplicateWorkspace() {
        Workspace sourceWorkspace = workspaceList.getSelectedWorkspace();

        if (sourceWorkspace == null) {
            StringUtils.logError("selected workspace is null - should not happen");
            return;
        }

        // The suggested name is the localized Duplicate_of text, a space, then the source name.
        String workspaceName = promptWorkspaceName(duplicateName(sourceWorkspace.getName()));
        if (workspaceName != null) {
            Workspace workspace = sourceWorkspace;

            if (!debugMode) {

                // When the source is the current workspace, saveCurrentWorkspace runs before copy,
                // so the copy is taken after that save.
                if ( workspace == currentWorkspace() ) {
                    getAppContext().getWorkspaceController().saveCurrentWorkspace(getAppContext());
                }

                // Outside debug mode, the rename and new ids below go to a copy. In debug mode
                // they go to the source object itself, which is then added to the manager again.
                workspace = sourceWorkspace.copy();
            }

            workspace.setName(workspaceName);
            workspace.assignNewIds();
            getAppContext().getUserProfile().getWorkspaceManager().addWorkspace(workspace);
            WorkspaceList.refreshSelection(workspaceList, workspace);
        }

        if (debugMode) {
            StringUtils.logError("selected workspace is null - should not happen");
        }

    }

    /**
     * Outside debug mode, trading permission picks classic or basic according to the user's
     * classic-layout preference, and no permission picks fullScreen. Debug mode uses classic with
     * permission and basic without.
     */
    private void onNewWorkspace() {
        String workspaceName = promptWorkspaceName(Workspace.DEFAULT_NAME);
        if (workspaceName != null) {
            Workspace workspace;

            boolean tradingAvaliable = getAppContext().getPermissions().allowsTradingAction();

            if (!debugMode) {

                if (tradingAvaliable) {
                    workspace = getAppContext().getUserPreferences().useClassicLayout()
                            ? PredefinedWorkspace.classic.create(workspaceName)
                            : PredefinedWorkspace.basic.create(workspaceName);
                } else {
                    workspace = PredefinedWorkspace.fullScreen.create(workspaceName);
                }

            } else {
                workspace = tradingAvaliable
                        ? PredefinedWorkspace.classic.create(workspaceName)
                        : PredefinedWorkspace.basic.create(workspaceName);
            }

            // Outside debug mode, font settings are reset to defaults and the workspace is added
            // to the manager. In debug mode it is only passed to refreshSelection and never added.
            FontSettings fontSettings = workspace.getFontSettings();

            if (!debugMode) {

                if (fontSettings != null) {
                    fontSettings.resetToDefaults();
                }

                getAppContext().getUserProfile().getWorkspaceManager().addWorkspace(workspace);
            }

            WorkspaceList.refreshSelection(workspaceList, workspace);
        }

    }

    private static String duplicateName(String workspace) {
        return Language.getString("Duplicate_of") + " " + workspace;
    }

    private void refreshWorkspaceList() {
        WorkspaceList.refreshSelection(workspaceList, currentWorkspace());
    }

    private void onRenameWorkspace() {
        Workspace workspace = workspaceList.getSelectedWorkspace();

        if (workspace == null) {
            StringUtils.logError("selected workspace is null - should not happen");
            return;
        }

        String workspaceName = promptWorkspaceName(workspace.getName());

        // Outside debug mode, a null name leaves the workspace untouched, and a valid one is set
        // in place before all workspaces are saved. In debug mode the entered name is ignored and
        // only the save runs.
        if (!debugMode) {

            if (workspaceName != null) {
                workspace.setName(workspaceName);
                getAppContext().getWorkspaceController().saveWorkspaces();
            }

        } else {
            getAppContext().getWorkspaceController().saveWorkspaces();
            StringUtils.logError("selected workspace is null - should not happen");
        }

    }

    /**
     * Returns the entered name, or null when promptInput yields null or, outside debug mode, when
     * the name is empty or already known to the workspace manager; each rejection shows an error
     * first. Entering an existing name Main shows NAME_EXISTS_ERROR formatted with Main and
     * returns null.
     */
    private String promptWorkspaceName(String suggestedWorkspaceName) {
        String workspaceName = null;
        {
            DurationField inputPanel = DurationField.create(20, false);
            workspaceName = StringUtils.promptInput(this, ActionTags.WORKSPACE_NAME_PROMPT.getText(), suggestedWorkspaceName, inputPanel);

            if (!debugMode) {

                // Nulling the empty name here keeps the duplicate-name check below from also
                // firing, so only one error appears.
                if (workspaceName != null && workspaceName.length() == 0) {
                    workspaceName = null;
                    StringUtils.showError(this, ActionTags.EMPTY_NAME_ERROR.getText());
                }

            }

            if (!debugMode) {

                if (workspaceName != null && getAppContext().getUserProfile().getWorkspaceManager().containsName(workspaceName)) {
                    StringUtils.showError(this, ActionTags.NAME_EXISTS_ERROR.format(new String[]{workspaceName}));
                    workspaceName = null;
                }

            }

        }
        return workspaceName;
    }

    private void onCancel() {
        dispose();
    }

    @Override
    public Dimension getDefaultSize() {
        return DEFAULT_SIZE;
    }

    /**
     * The dialog serves as its own ActionTarget, and its execute does nothing.
     */
    public ActionTarget asActionTarget() {
        return this;
    }

    public void execute() throws ActionException {

    }

    /**
     * Package-level forwarders let other classes here, such as WorkspaceListMouseListener, run the
     * private handlers.
     */
    static void applyWorkspace(WorkspaceSwitchDialog dialog) {
        dialog.onApplyWorkspace();
    }

    static void importWorkspace(WorkspaceSwitchDialog dialog) {
        dialog.onImportWorkspace();
    }

    static void exportWorkspace(WorkspaceSwitchDialog dialog) {
        dialog.onExportWorkspace();
    }

    static void newWorkspace(WorkspaceSwitchDialog dialog) {
        dialog.onNewWorkspace();
    }

    static void duplicateWorkspace(WorkspaceSwitchDialog dialog) {
        dialog.onDuplicateWorkspace();
    }

    static void renameWorkspace(WorkspaceSwitchDialog dialog) {
        dialog.onRenameWorkspace();
    }

    static void deleteSelectedWorkspace(WorkspaceSwitchDialog dialog) {
        dialog.onDeleleWorkspace();
    }

    static void moveUp(WorkspaceSwitchDialog dialog) {
        dialog.onMoveUp();
    }

    static void moveDown(WorkspaceSwitchDialog dialog) {
        dialog.onMoveDown();
    }

    static void fromTemplate(WorkspaceSwitchDialog dialog) {
        dialog.onFromTemplate();
    }

    static void cancel(WorkspaceSwitchDialog dialog) {
        dialog.onCancel();
    }

    /**
     * Three aliases, each returning the inherited static getAppContext().
     */
    static AppContext appContext() {
        return getAppContext();
    }

    static AppContext sharedAppContext() {
        return getAppContext();
    }

    static AppContext currentAppContext() {
        return getAppContext();
    }

    /**
     * Package accessors for private fields: WorkspaceListMouseListener reads applyAction's enabled
     * state, and WorkspaceSelectionListener reads cardPanel.
     */
    static TaggedAction getMoveUpAction(WorkspaceSwitchDialog dialog) {
        return dialog.moveUpAction;
    }

    static TaggedAction getMoveDownAction(WorkspaceSwitchDialog dialog) {
        return dialog.moveDownAction;
    }

    /**
     * selectorOf, bundleSelectorOf and templateSelectorOf all return the same getBundleSelector()
     * result.
     */
    static BundleSelector selectorOf(WorkspaceSwitchDialog dialog) {
        return dialog.getBundleSelector();
    }

    static JPanel getCardPanel(WorkspaceSwitchDialog dialog) {
        return dialog.cardPanel;
    }

    /**
     * Lets WorkspaceSelectionListener recompute button enablement after each selection change.
     */
    static void refreshActionStates(WorkspaceSwitchDialog dialog) {
        dialog.updateActionStates();
    }

    static TaggedAction getApplyAction(WorkspaceSwitchDialog dialog) {
        return dialog.applyAction;
    }

    static BundleSelector bundleSelectorOf(WorkspaceSwitchDialog dialog) {
        return dialog.getBundleSelector();
    }

    static BundleSelector templateSelectorOf(WorkspaceSwitchDialog dialog) {
        return dialog.getBundleSelector();
    }

}
