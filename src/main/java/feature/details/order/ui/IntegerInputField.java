/*
 * Text input that normalizes integer input with the default locale's integer format before storing
 * it in the data model as a string.
 */
package feature.details.order.ui;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;

import jutils.StringUtils;

import trader.common.TraderException;

public class IntegerInputField extends TextInputField {

  private static final NumberFormat integerFormat = NumberFormat.getIntegerInstance();

  public IntegerInputField(String title, JTextField edit) {
    this(title, Config.DEFAULT, edit);
  }

  public IntegerInputField(String title, Config conf, JTextField edit) {
    super(title, conf, edit);
  }

  @Override
  protected void checkValue() throws TraderException {
    String text = getField().getText().trim();
    if (!StringUtils.equals(text, this.getCommittedText())) {
      // Empty input skips parsing and goes to validation as empty text.
      if (text.length() > 0) {
        try {
          // In an English locale "1,234" becomes "1234"; parsing stops at the first character it
          // cannot use, so "12.7" becomes "12".
          text = integerFormat.parse(text).toString();
        } catch (ParseException e) {
          // Rethrown as a TraderException that carries the parser's message.
          throw new TraderException(e.getLocalizedMessage());
        }
      }

      getDataModel().validate(getDetailsModel().getAttribute(), text);
      getDataModel().setValue(getDetailsModel().getAttribute(), text);
    }
  }
}
