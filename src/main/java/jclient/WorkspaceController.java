package jclient;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import belvalio.FontSettings;
import belvalio.Settings;
import belvalio.WindowsSettings;

import jutils.StringUtils;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

/**
 * Applies, saves, exports and imports the user's workspaces. The workspaces themselves are kept
 * in the session settings. Returned by {@link AppContext#getWorkspaceController()}.
 */
public class WorkspaceController {

    /**
     * Used both to write and to read, so an exported file reads back with the same characters.
     */
    private static final String ENCODING = "UTF-8";

    /**
     * Used only while no session settings hold a collection; workspaces added to it are not in the
     * session settings.
     */
    private final WorkspaceCollection ownModel = new WorkspaceCollection();

    /** The workspaces of the session settings; an own empty list before settings exist. */
    public WorkspaceCollection getWorkspaceModel() {
        // hasInstance is checked first, so asking for the model before the context exists does not
        // call getInstance.
        Settings settings = AppContext.hasInstance() ? AppContext.getInstance().getSettings() : null;
        return settings != null && settings.getWorkspaceCollection() != null ? settings.getWorkspaceCollection() : ownModel;
    }

    /** Makes the workspace the active one. */
    public void applyWorkspace(Workspace workspace) {
        getWorkspaceModel().setActiveWorkspace(workspace);
    }

    /** Keeps the current window layout of the session in the active workspace. */
    public void saveCurrentWorkspace(AppContext context) {
        Workspace active = getWorkspaceModel().getActiveWorkspace();
        // With no active workspace or no settings, nothing is kept.
        if (active != null && context.getSettings() != null) {
            active.setWindowsSettings((WindowsSettings) WindowsSettings.copy(context.getSettings().getWindowsSettings()));
        }
    }

    /** Saves the session settings, which hold the workspaces. */
    public void saveWorkspaces() {
        if (AppContext.hasInstance()) {
            AppContext.getInstance().persist();
        }
    }

    /** Writes the workspace's windows as settings xml to the file. */
    public void exportWorkspace(Workspace workspace, String fileName) {
        try {
            // A write failure is logged and not rethrown.
            Files.write(new File(fileName).toPath(), XmlGenerator.generate(workspace.getWindowsSettings(), ENCODING));
        } catch (IOException e) {
            StringUtils.logError("Cannot export workspace to " + fileName, e);
        }
    }

    /** Reads a workspace exported by {@link #exportWorkspace} and adds it; a failure is shown over the parent. */
    public Workspace importWorkspace(String fileName, Component parent) {
        File file = new File(fileName);
        try {
            WindowsSettings windows = new WindowsSettings();
            // Decoded with the same encoding the export wrote.
            XmlParser.parse(windows, new String(Files.readAllBytes(file.toPath()), ENCODING));
            String name = file.getName();
            // The extension is cut from the file name: a file named Trading plus the extension
            // gives the workspace Trading. A name without the extension is kept whole.
            if (name.endsWith(Workspace.FILE_EXTENSION)) {
                name = name.substring(0, name.length() - Workspace.FILE_EXTENSION.length());
            }
            // The file holds only windows, so the imported workspace gets new font settings.
            Workspace workspace = new Workspace(name, windows, new FontSettings());
            getWorkspaceModel().add(workspace);
            return workspace;
        } catch (Exception e) {
            StringUtils.logError("Cannot import workspace from " + fileName, e);
            StringUtils.showMessage(parent, e.getMessage());
            return null;
        }
    }
}
