package feature.date;

/**
 * Puts the caret of a just focused field at the given position (at most its text length).
 */
class FocusRequestTask implements Runnable {
   final InputField inputField;
   final int position;

   FocusRequestTask(InputField inputField, int position) {
      this.inputField=inputField;
      this.position=position; }

   public void run() {
      // Clamped to the text length, since a caret position beyond it throws
      // IllegalArgumentException.
      this.inputField.setCaretPosition(Math.min(this.position, this.inputField.getText().length())); }
}
