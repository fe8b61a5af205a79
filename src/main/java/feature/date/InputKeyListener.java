package feature.date;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Moves the focus between the editor's fields: right arrow at the end of a field or a typed ':'
 * goes to the next field, left arrow at its start to the previous one.
 */
class InputKeyListener extends KeyAdapter {
   final FieldBinder owner;
   final InputField inputField;

   InputKeyListener(FieldBinder binder, InputField inputField) {
      this.owner=binder;
      this.inputField=inputField; }

   @Override
   public void keyPressed(KeyEvent event) {
      int field=InputField.getCalendarField(this.inputField);
      // Only at the very end of the text does right arrow jump, so inside the text it still moves
      // the caret.
      if (event.getKeyCode()==KeyEvent.VK_RIGHT && this.inputField.getCaretPosition()==this.inputField.getText().length()) {
         this.owner.focusField(field, true);
         // Consumed so the field does not also handle the key after the focus has moved.
         event.consume();
      } else if (event.getKeyCode()==KeyEvent.VK_LEFT && this.inputField.getCaretPosition()==0) {
         this.owner.focusField(field, false);
         event.consume(); } }

   @Override
   public void keyTyped(KeyEvent event) {
      if (event.getKeyChar()==':') {
         this.owner.focusField(InputField.getCalendarField(this.inputField), true);
         event.consume(); } }
}
