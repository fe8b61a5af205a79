/*
 * A JDialog that carries an on-top flag and a WindowHolder controller, which every constructor
 * creates. All constructors funnel into two base ones, taking a Frame or a Dialog owner. These use
 * the TitleText name as the component name and, when Flags.mode is 0, install listeners. Making
 * the dialog modal turns the flag on. Each change fires the "tws_ontop" property, which
 * OnTopManager's listeners follow.
 */
package obtator.veldaren;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import obtator.jclient.ClientDialog;
import obtator.jutils.Log;
import obtator.trader.common.ControllerHook;
import obtator.trader.common.WindowHolder;

public class TopDialog extends JDialog implements OnTopWindow, ClientDialog {

  private boolean onTop = false;
  private final WindowHolder controller;

  public boolean onTop() {
    return onTop;
  }

  public WindowHolder getController() {
    return controller;
  }


  /**
   * The cast picks the TitleText overload, since a bare null would match both the String and
   * TitleText constructors. A null title leaves the dialog untitled.
   */
  public TopDialog(Frame owner) {
    this(owner, (TitleText) null);
  }


  public TopDialog(Frame owner, final boolean modal) {
    this(owner, (TitleText) null, modal);
  }


  public TopDialog(Frame owner, final TitleText title) {
    this(owner, title, false);
  }


  public TopDialog(Frame owner, final String title) {
    this(owner, title, false);
  }



  /**
   * The string is wrapped even when it is null, so the base constructor always receives a non-null
   * TitleText.
   */
  public TopDialog(Frame owner, final String title, final boolean modal) {
    this(owner, new TitleText(title), modal);
  }

  public TopDialog(Frame owner, final TitleText title, final boolean modal) {
    this(owner, title, modal, null);
  }

  public TopDialog(Frame owner, final TitleText title, final boolean modal, ControllerHook hook) {
    super(owner, title != null ? title.toString() : null, modal);

    controller = new WindowHolder(this, hook);
    
    if ( Flags.mode == 0 ) {
        if (title != null) {
          TopDialog.this.setName(title.getName());
        }

        initListeners();
    }
  }


  public TopDialog(Dialog owner) {
    this(owner, (TitleText) null, false);
  }


  public TopDialog(Dialog owner, boolean modal) {
    this(owner, (TitleText) null, modal);
  }

  public TopDialog(Dialog owner, TitleText title, boolean modal) {
    this(owner, title, modal, null);
  }


  public TopDialog(Dialog owner, String title, boolean modal) {
    this(owner, title, modal, null);
  }

  public TopDialog(Dialog owner, String title, boolean modal, ControllerHook hook) {
    this(owner, new TitleText(title), modal, hook);
  }


  public TopDialog(Dialog owner, TitleText title, boolean modal, ControllerHook hook) {
    super(owner, title != null ? title.toString() : null, modal);

    controller = new WindowHolder(this, hook);
    
    if ( Flags.mode == 0 ) {

        if (title != null) {
          TopDialog.this.setName(title.getName());
        }

        initListeners();
    }
  }

  /**
   * Keeps the component name equal to the title. Declaring it final stops subclasses from
   * separating the two.
   */
  public final void setTitle(String title) {
    this.setName(title);
    super.setTitle(title);
  }

  /**
   * Unlike setTitle, the name and title can differ here: the name comes from getName and the title
   * from toString.
   */
  public final void setTitleAndName(TitleText title) {
    this.setName(title.getName());
    super.setTitle(title.toString());
  }

  /**
   * When Flags.mode is 0, a modal dialog only turns the flag on. In every other case, including
   * any non-modal dialog, a ModalCloseListener is added.
   */
  private void initListeners() {
    if ( Flags.mode == 0 ) {
        if (this.isModal()) {
          this.setOnTop(true);
          return;
        }
    }

    this.addWindowListener(new ModalCloseListener(this));
  }


  @Override
  public void setVisible(final boolean show) {
    super.setVisible(show);
  }

  /**
   * When Flags.mode is 0, only setModal(true) turns the flag on. Otherwise the modal state is left
   * unchanged and the flag is set to true regardless.
   */
  @Override
  public void setModal(final boolean modal) {
    if ( Flags.mode == 0 ) {
        super.setModal(modal);
        if (!modal) {
            return;
        }
    }

    this.setOnTop(true);
  }


  public void setOnTop(boolean onTop) {
    final boolean oldOnTop = this.onTop;
    this.onTop = onTop;
    // No event fires when the value is unchanged.
    this.firePropertyChange("tws_ontop", oldOnTop, this.onTop);
  }


  /**
   * A modal show blocks its caller until the dialog closes. For that reason, modal shows are
   * checked against the dispatch thread and logged first.
   */
  @Override
  public void show() {
    if ( Flags.mode == 0 ) {
        if (this.isModal()) {
          checkEventThread();
          Log.logModalShow();
        }
    }

    super.show();
  }


  /**
   * Off the dispatch thread this only writes a trace; it neither throws nor moves the call to
   * another thread.
   */
  public static void checkEventThread() {
    if (!SwingUtilities.isEventDispatchThread()) {
      Log.logTrace("this method should be called only from event dispatcher thread");
    }
  }
}
