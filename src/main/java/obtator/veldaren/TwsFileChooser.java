/*
 * A JFileChooser whose dialog is a modal HistoryRequest instead of a plain JDialog. The dialog is
 * built against the nearest Frame or Dialog found by climbing the parent chain. When Flags.mode is
 * 0 it is flagged on top through WindowHelper. A static counter is shared by all instances and
 * exposed within the package.
 */
package obtator.veldaren;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import javax.accessibility.AccessibleContext;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.UIManager;

import obtator.jutils.WindowHelper;

public class TwsFileChooser extends JFileChooser {

  private static final String IDENTIFIER = "JTS_FILE_CHOOSER";
  private static AtomicInteger counter = new AtomicInteger();

  public TwsFileChooser() {
    super();
  }

  public TwsFileChooser(String currentDirectoryPath) {
    super(currentDirectoryPath);
  }

  public TwsFileChooser(File currentDirectory) {
    super(currentDirectory);
  }

  @Override
  protected JDialog createDialog(Component parent) throws HeadlessException {
    // The title the UI provides also becomes the chooser's accessible description. The chooser
    // then fills the dialog's content pane. Window decorations follow the look and feel only when
    // it supports them.
    String title = getUI().getDialogTitle(this);

      putClientProperty(AccessibleContext.ACCESSIBLE_DESCRIPTION_PROPERTY,
          title);

      final JDialog dialog;
      Window window = findWindow(parent);

      // Any window that is not a Frame is cast to Dialog here.
      if (window instanceof Frame) {
          dialog = new HistoryRequest((Frame) window, title, true);
      } else {
          dialog = new HistoryRequest((Dialog) window, title, true);
      }

    dialog.setComponentOrientation(this.getComponentOrientation());

    Container contentPane = dialog.getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(this, BorderLayout.CENTER);

    if (JDialog.isDefaultLookAndFeelDecorated()) {
        if (Flags.mode == 0) {
            final boolean supportsWindowDecorations =
                UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if (supportsWindowDecorations) {
                dialog.getRootPane().setWindowDecorationStyle(JRootPane.FILE_CHOOSER_DIALOG);
            }
        }
    }
    // Packing first sizes the dialog to the chooser, so setLocationRelativeTo centres it using its
    // final size.
    dialog.pack();
    dialog.setLocationRelativeTo(parent);

      if (Flags.mode == 0) {
          WindowHelper.applyTopFlag(dialog, true);
      }

    return dialog;
  }

  /**
   * When Flags.mode is 0, this climbs the parents until it reaches a Frame or Dialog. A null
   * parent at any level gives JOptionPane's shared root frame, which throws HeadlessException in a
   * headless environment. For example, a button in a panel inside a JFrame yields that JFrame.
   */
  private static Window findWindow(Component parent) throws HeadlessException {
    if ( Flags.mode == 0 ) {
        if (parent == null) {
          return JOptionPane.getRootFrame();
        }
    }
    if ( Flags.mode == 0 ) {
        if (parent instanceof Frame || parent instanceof Dialog) {
            return (Window) parent;
        }
    }
    return findWindow(parent.getParent());
  }


  /**
   * Returns the shared counter object itself, so an increment made through it is seen by every
   * caller.
   */
  static AtomicInteger getCounter() {
    return counter;
  }

}
