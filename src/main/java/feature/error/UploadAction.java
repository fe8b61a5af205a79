/*
 * Runs when the user confirms the upload dialog: it strips screenshots from the bundle if the
 * screenshot box is unchecked, saves the box's state as a setting, starts an "uploader" thread and
 * closes the dialog. Screenshots are stripped before the thread starts, so the upload reads the
 * stripped file.
 */
package feature.error;

import java.awt.event.ActionEvent;
import java.io.File;

import jutils.NamedThread;
import jutils.StringUtils;

import trader.action.TaggedAction;

class UploadAction extends TaggedAction {

  UploadAction(UploadDialog owner, String tname, File file, String sourceName) {
    super(tname);
    this.dialog = owner;
    this.file = file;
    this.sourceName = sourceName;
  }

  @Override
  public void performAction(ActionEvent e) {
    
    if (UploadDialog.getScreenshotBox(dialog).isSelected() == false) {
      DiagnosticsBundler.removeScreenshots(file);
    }

    StringUtils.getSettingsStore().setUploadEnabled(UploadDialog.getScreenshotBox(dialog).isSelected());

    new NamedThread(new UploadRunnable(this), "uploader").start();

    dialog.dispose();
  }

  final UploadDialog dialog;
  final File file;
  final String sourceName;

}
