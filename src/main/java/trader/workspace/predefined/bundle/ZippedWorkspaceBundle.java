package trader.workspace.predefined.bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import belvalio.WindowsSettings;

import mivalia.XmlParser;

import jutils.StringUtils;

import trader.workspace.Workspace;

/**
 * A template read from a zip file: its windows in the "workspace.xml" entry and its user
 * settings (fonts and the like) in the "settings.xml" entry.
 */
public class ZippedWorkspaceBundle extends WorkspaceBundle {

    public static final String WORKSPACE_ENTRY = "workspace.xml";
    public static final String SETTINGS_ENTRY = "settings.xml";

    /**
     * Kept open for later reads of its entries; this class never closes it.
     */
    private final ZipFile zipFile;

    public ZippedWorkspaceBundle(String name, ZipFile zipFile) {
        super(name);
        this.zipFile = zipFile;
    }

    public ZipFile getZipFile() {
        return zipFile;
    }

    public ZipEntry getSettingsEntry() {
        // Null when the zip has no settings entry.
        return zipFile.getEntry(SETTINGS_ENTRY);
    }

    /** A workspace of the windows in the zip; without font settings, which the caller reads. */
    @Override
    public Workspace createWorkspace(String workspaceName) {
        WindowsSettings windows = new WindowsSettings();
        ZipEntry entry = zipFile.getEntry(WORKSPACE_ENTRY);
        // Without the entry, the workspace is still made, with no windows.
        if (entry != null) {
            try (InputStream in = zipFile.getInputStream(entry)) {
                XmlParser.parse(windows, in);
            } catch (IOException e) {
                // A read failure is logged, not thrown; the workspace gets what the settings
                // object holds by then.
                StringUtils.logError("Can't read workspace template " + getName(), e);
            }
        }
        // settings.xml is not applied here; the caller reads it through getSettingsEntry.
        return new Workspace(workspaceName, windows, null);
    }
}
