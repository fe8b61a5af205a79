package feature.date;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * A field selects its text when focused; when it loses the focus the editor checks, once the
 * focus has settled, whether the focus left the whole editor.
 */
class InputFocusListener extends FocusAdapter {
   final FieldBinder owner;
   final InputField inputField;

   InputFocusListener(FieldBinder binder, InputField inputField) {
      this.owner=binder;
      this.inputField=inputField; }

   @Override
   public void focusGained(FocusEvent event) {
      this.inputField.selectAll(); }

   @Override
   public void focusLost(FocusEvent event) {
      // Deferred because during focusLost the next owner may not hold the focus yet; a move
      // between the editor's own fields would look like leaving it.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            owner.handleFocusChange(); } }); }
}
