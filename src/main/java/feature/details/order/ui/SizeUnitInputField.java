/*
 * Size input laid out between a "$" prefix label and a "K" suffix label, converting between typed
 * text and the contract's size units. checkValue parses the text as a face value or as a plain
 * size, depending on the contract's size display type. It converts the result to units, rejects
 * sizes the rules mark invalid and stores the normalized units as text. formatAttribute works the
 * other way for display, using the FX formatter only when both the contract and the user settings
 * call for it.
 */
package feature.details.order.ui;

import norrivio.Attribute;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.details.common.DataModel;
import feature.details.order.OrderField;
import feature.market.FaceValueParser;
import feature.market.SizeParser;
import jmarketrules.MarketRuleContext;
import belvalio.SizeDisplayType;

import jutils.StringUtils;

import quantity.QuantityFormat;

import trader.common.TraderException;
import trader.order.SizeErrors;

public class SizeUnitInputField extends TextInputField {

  private JLabel prefixLabel;
  private JLabel suffixLabel;

  public SizeUnitInputField(String n, Config conf, JTextField field) {
    super(n, conf, field);
  }

  @Override
  protected void buildUi() {
    // Created before super.buildUi so the labels already exist if addToPanel runs during that
    // call.
    prefixLabel = new JLabel("$");
    suffixLabel = new JLabel("K");
    super.buildUi();
  }

  @Override
  protected void addToPanel(JPanel panel, JComponent component) {
    panel.add(prefixLabel);
    panel.add(component);
    panel.add(suffixLabel);
    // Fixes the width at 80 pixels and keeps the component's preferred height.
    component
        .setPreferredSize(new Dimension(80, component.getPreferredSize().height));
  }

  @Override
  public void refresh(DataModel dwv, OrderField dwc, RenderContext ctx) {
    super.refresh(dwv, dwc, ctx);

    // The "K" suffix shows only for the FACE_VALUE_SHORT display type.
    suffixLabel.setVisible(getDataModel().getContract().getSizeRules().getDisplayType() == SizeDisplayType.FACE_VALUE_SHORT);

  }

  @Override
  protected void checkValue() throws TraderException {
    String text = getField().getText().trim();
    double units = 0.0;
    if (!StringUtils.equals(text, this.getCommittedText())) {
      double parsed;
      boolean isFaceValue =
          getDataModel().getContract().getSizeRules().getDisplayType().isFaceValue();
      // Face-value display types parse with FaceValueParser, all others with SizeParser; both
      // results go through toUnits.
      if (isFaceValue) {
        parsed = FaceValueParser.parse(text);
        units = getDataModel().getContract().getSizeRules().toUnits(parsed);

      } else {
        parsed = SizeParser.parse(text);
        units = getDataModel().getContract().getSizeRules().toUnits(parsed);
      }

      // The error message reports the parsed figure as typed, not the converted units.
      if (!getDataModel().getContract().getSizeRules().isValid(units)) {

        throw new TraderException(SizeErrors.invalidSizeMessage(getDataModel().getContract(), parsed), this);
      }
      // The normalized unit count is stored as a string, validated first and then set.
      String out = QuantityFormat.normalize(units) + "";

      getDataModel().validate(getDetailsModel().getAttribute(), out);
      getDataModel().setValue(getDetailsModel().getAttribute(), out);
    }

  }

  @Override
  protected String formatAttribute(Attribute s) {
    String text = "";

    Object value = getDataModel().getValue(s);


    // Values that are not numbers, including null, display as empty text.
    if (value instanceof Number) {

      double quantity = ((Number) value).doubleValue();


      SizeDisplayType displayMode =
          getDataModel().getContract().getSizeRules().getDisplayType();

      // FX formatting needs an FX display type on the contract and FX_MK_MODE in the user's
      // settings; otherwise the size rules format the quantity.
      if (displayMode.isFxMode()) {
        SizeDisplayType fxMode =
            getContext().getSettings().getSizeDisplayType();


        if (fxMode == SizeDisplayType.FX_MK_MODE) {
          return MarketRuleContext.formatFxSize(quantity, getDataModel().getContract());
        }
      }
      text = getDataModel().getContract().getSizeRules().format(quantity) + "";
    }
    return text;
  }
}
