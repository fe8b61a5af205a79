package feature.error;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.StringUtils;

/**
 * Asks before a diagnostics bundle is sent to the server: the user keeps or drops the screenshots
 * in it, then uploads or cancels. The screenshot choice starts from the last one stored.
 */
class UploadDialog extends JDialog {

  private final JCheckBox screenshotBox = new JCheckBox("Include screenshots");

  UploadDialog(Window owner, File bundle, String serverUrl) {
    // Application modal: other windows of the application take no input until the dialog is
    // disposed.
    super(owner, "Upload Diagnostics", ModalityType.APPLICATION_MODAL);
    // The box starts from the stored setting, not from the last state of another dialog instance.
    screenshotBox.setSelected(StringUtils.getSettingsStore().isUploadEnabled());

    JPanel content = new JPanel(new BorderLayout(0, 8));
    content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    content.add(new JLabel("Send " + bundle.getName() + " to the server?"), BorderLayout.NORTH);
    content.add(screenshotBox, BorderLayout.CENTER);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(new JButton(new UploadAction(this, "Upload", bundle, serverUrl)));
    JButton cancel = new JButton("Cancel");
    // Cancel only disposes; nothing is uploaded.
    cancel.addActionListener(e -> dispose());
    buttons.add(cancel);
    content.add(buttons, BorderLayout.SOUTH);

    setContentPane(content);
    // pack comes first, so setLocationRelativeTo centres the final size.
    pack();
    setLocationRelativeTo(owner);
  }

  /**
   * Static accessor that lets the package read the screenshot choice.
   */
  static JCheckBox getScreenshotBox(UploadDialog dialog) {
    return dialog.screenshotBox;
  }
}
