package veldaren;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * File dialogs of the client windows.
 */
public final class FileDialogs {

    private FileDialogs() {
    }

    /**
     * Asks the user for the name of a file to write, starting at the given file; the path chosen,
     * or null when the user cancels.
     */
    public static String askFileName(Component parent, String title, String defaultFile) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(title);
        // With no default file, the chooser opens in its own starting directory.
        if (defaultFile != null && defaultFile.length() > 0) {
            chooser.setSelectedFile(new File(defaultFile));
        }
        // Cancel, an error, or no selected file all return null.
        if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
            return null;
        }
        return chooser.getSelectedFile().getPath();
    }
}
