/*
 * Shows, for one volatility dataset, the strike under the cursor, the source price and the put and
 * call curve values, each with its price method, quote time and spread. updateLayout places the
 * shared labels either in four stacked detailed rows or in one wrapping compact row, and applyMode
 * reruns it. updateValues fills in the label text and the series icons, which it takes from the
 * dataset's chart renderer. setValuesVisible hides the value labels and makes updateValues return
 * early, so text and icons stay as they were until values are shown and another update runs. The
 * constructor needs a non-null dataset because it calls updateValues straight away.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;
import com.ib.nia.omed.model.CurvePoint;
import com.ib.nia.omed.model.PlotModeModel.LegendMode;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.DataListener;
import com.ib.nia.omed.util.WrapFlowLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.chart.LegendItem;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.LegendGraphic;

/**
 * A legend panel for a single curve.
 *
 */
public class VolCurveLegend extends JPanel implements DataListener{
   /**
    * Quote and source times use this pattern: abbreviated month, a comma, the day, then 24-hour
    * time with seconds.
    */
   private SimpleDateFormat timeFormat = new SimpleDateFormat("MMM,dd HH:mm:ss");
   /**
    * Default-locale formatter for the strike, percent, price, values and spreads; with an English
    * locale 1234.5 prints as "1,234.5", and it keeps at most three fraction digits.
    */
   private NumberFormat numberFormat = NumberFormat.getInstance();
   private VolatilityDataset curve = null;

   /**
    * When false, updateValues leaves every label and icon as it was.
    */
   private boolean valuesVisible = true;

   /**
    * These label objects are created once and moved between panels by updateLayout, so their
    * fonts, text and icons survive a mode change.
    */
   private JLabel strikeLabel = new JLabel("Strike: ");
   private JLabel strikeValueLabel = new JLabel();

   private JLabel modelLabel = new JLabel();
   private JLabel priceLabel = new JLabel();
   private JLabel priceModeLabel = new JLabel();
   private JLabel priceTimeLabel = new JLabel();
   private JLabel putLabel = new JLabel();
   private JLabel putValueLabel = new JLabel();
   private JLabel putPriceLabel = new JLabel();
   private JLabel putDateLabel = new JLabel();
   /**
    * The interval labels start with the text for the configured put and call methods; updateLayout
    * replaces it with "Interval: " or an empty string before it places them.
    */
   private JLabel putIntervalLabel = new JLabel(describePriceMethod(CurveKeys.PUT_METHOD));
   private JLabel putVolLabel = new JLabel();
   private JLabel callLabel = new JLabel();
   private JLabel callValueLabel = new JLabel();
   private JLabel callPriceLabel = new JLabel();
   private JLabel callDateLabel = new JLabel();
   private JLabel callIntervalLabel = new JLabel(describePriceMethod(CurveKeys.CALL_METHOD));
   private JLabel callVolLabel = new JLabel();

   public VolCurveLegend(VolatilityDataset curve, LegendMode mode, boolean detailed){
      this.curve = curve;

      // The value labels are made bold, derived from the default label font, so they stand out
      // from their captions.
      Font bold = strikeValueLabel.getFont().deriveFont(Font.BOLD);
      strikeValueLabel.setFont(bold);
      priceLabel.setFont(bold);
      putValueLabel.setFont(bold);
      callValueLabel.setFont(bold);
      putVolLabel.setFont(bold);
      callVolLabel.setFont(bold);


      //add layout panels to this
      updateLayout(mode, detailed);

      //update all values
      updateValues(null, null);
   }

   /**
    * Rebuilds the panel from scratch: removeAll detaches the shared labels from their old
    * sub-panels so they can be added to new ones. NONE hides the panel and adds nothing, DETAILED
    * stacks four rows, and any other mode builds the compact row, which shows value labels only
    * when detailed is true.
    */
   private void updateLayout(LegendMode mode, boolean detailed){
      removeAll();

      if(mode == LegendMode.NONE){
         setVisible(false);
         revalidate();
         repaint();
         return;
      }
      else{
         setVisible(true);
      }

      if(mode == LegendMode.DETAILED){
         modelLabel.setText("Model: ");
         putLabel.setText("Put: ");
         callLabel.setText("Call: ");
         putIntervalLabel.setText("Interval: ");
         callIntervalLabel.setText("Interval: ");

         // Each detailed row is its own wrapping panel, so a long row breaks onto more lines
         // instead of widening the legend.
         this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

         JPanel strikePanel = new JPanel(new WrapFlowLayout(FlowLayout.LEFT, 1, 1));
         strikePanel.add(strikeLabel);
         strikePanel.add(strikeValueLabel);
         this.add(strikePanel);

         JPanel modelPanel = new JPanel(new WrapFlowLayout(FlowLayout.LEFT, 1, 1));
         modelPanel.add(modelLabel);
         modelPanel.add(priceLabel);
         modelPanel.add(priceModeLabel);
         modelPanel.add(priceTimeLabel);
         this.add(modelPanel);

         JPanel put = new JPanel(new WrapFlowLayout(FlowLayout.LEFT, 1, 1));
         put.add(putLabel);
         put.add(putValueLabel);
         put.add(putIntervalLabel);
         put.add(putVolLabel);
         put.add(putPriceLabel);
         put.add(putDateLabel);
         this.add(put);

         JPanel call = new JPanel(new WrapFlowLayout(FlowLayout.LEFT, 1, 1));
         call.add(callLabel);
         call.add(callValueLabel);
         call.add(callIntervalLabel);
         call.add(callVolLabel);
         call.add(callPriceLabel);
         call.add(callDateLabel);
         this.add(call);

         revalidate();
         repaint();
         return;
      }

      // In compact mode the captions shrink to single letters, and the colon is added only when
      // values follow them.
      modelLabel.setText(detailed ? "M: " : "M");
      putLabel.setText(detailed ? "P: " : "P");
      callLabel.setText(detailed ? "C: " : "C");
      putIntervalLabel.setText("");
      callIntervalLabel.setText("");

      // The caption's preferred height becomes the fixed height of every compact cell so the cells
      // line up; the fixed widths of 150, 80 and 140 pixels keep the columns steady as the value
      // text changes length.
      int height = modelLabel.getPreferredSize().height;

      //compact mode: a wrapping row of panels, values shown only if detailed
      this.setLayout(new WrapFlowLayout(FlowLayout.CENTER, 1, 0));
      if(detailed){
         JPanel strikePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
         strikePanel.add(strikeLabel);
         strikePanel.add(strikeValueLabel);
         strikePanel.setPreferredSize(new Dimension(150, height));
         this.add(strikePanel);
      }

      JPanel model = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      model.add(modelLabel);
      if(detailed){
         model.add(priceLabel);
         model.setPreferredSize(new Dimension(80, height));
      }
      this.add(model);

      JPanel put = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      put.add(putLabel);
      if(detailed){
         put.add(putValueLabel);
         put.setPreferredSize(new Dimension(140, height));
      }
      this.add(put);
      // The spread label goes after the value inside the same put cell; adding it after the cell
      // was placed in this panel still shows it there.
      if(detailed){
         put.add(putVolLabel);
      }

      JPanel call = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      call.add(callLabel);
      if(detailed){
         call.add(callValueLabel);
         call.setPreferredSize(new Dimension(140, height));
      }
      this.add(call);
      if(detailed){
         call.add(callVolLabel);
      }

      revalidate();
      repaint();
   }

   /**
    * Updates this panel to reflect the current state.
    */
   public void updateValues(Double strike, Double percent){
      // While values are hidden nothing is refreshed, not even the icons.
      if(!isValuesVisible()){
         return;
      }

      //set info strike & price
      if(strike == null || strike.isNaN()){
         strikeValueLabel.setText("");
      }
      else{
         // For strike 105.5 and percent 2.3 the label reads "105.5 (2.3%)"; the percent is added
         // only when a strike is shown.
         strikeValueLabel.setText(numberFormat.format(strike));
         if(percent != null){
            strikeValueLabel.setText(strikeValueLabel.getText() + " (" + numberFormat.format(percent) + "%)");
         }
      }

      // curveId is passed to the renderer's getLegendItem as the dataset index, and the second
      // argument there picks the series whose style becomes the icon.
      Double sourcePrice = curve.getPriceForStrike(strike);
      XYItemRenderer renderer = curve.getCurveRenderer();
      int curveId = curve.getCurveIndex();

      if(sourcePrice != null && !sourcePrice.isNaN()){
         priceLabel.setText(numberFormat.format(sourcePrice.doubleValue()));
         // The mode word is "manual" when the dataset has strikes and "auto" otherwise; the time
         // shown is the dataset's source time, not a quote time.
         priceModeLabel.setText(curve.hasStrikes() ? " manual" : " auto");
         priceTimeLabel.setText(" (" + timeFormat.format(new Date(curve.getSourceTime())) + ")");
      }
      else{
         priceLabel.setText("");
         priceModeLabel.setText("");
         priceTimeLabel.setText("");
      }

      //set model label from renderer
      LegendItem legendItem = renderer.getLegendItem(curveId, curve.hasStrikes() ? 1 : 0);
      // The model icon comes from series 1 when the dataset has strikes and from series 0
      // otherwise.
      setLegendIcon(legendItem, modelLabel);

      //set put & call
      CurvePoint value = curve.getAbsoluteItem(strike);
      if(value != null && !Double.isNaN(value.getValue())){
         putValueLabel.setText(numberFormat.format(value.getValue()));
         // For a valid value the icon comes from the series the dataset maps to the value's price
         // method, so the put caption shows the style of the curve the value came from.
         legendItem = renderer.getLegendItem(curveId, curve.getAbsoluteIndex(value.getPriceMethod()));
         setLegendIcon(legendItem, putLabel);
      }
      else{
         putValueLabel.setText("");
         legendItem = renderer.getLegendItem(curveId, 2); //disabled
         setLegendIcon(legendItem, putLabel);
      }
      // The quote labels are filled whenever the point exists, even if its value is NaN; only a
      // null point clears them.
      setQuoteLabels(value, putPriceLabel, putDateLabel, putIntervalLabel, putVolLabel);

      CurvePoint relValue = curve.getRelativeItem(strike);
      // The call side works like the put side but reads the relative item and the relative series
      // index.
      if(relValue != null && !Double.isNaN(relValue.getValue())){
         callValueLabel.setText(numberFormat.format(relValue.getValue()));
         legendItem = renderer.getLegendItem(curveId, curve.getRelativeIndex(relValue.getPriceMethod()));
         setLegendIcon(legendItem, callLabel);
      }
      else{
         callValueLabel.setText("");
         legendItem = renderer.getLegendItem(curveId, 11); //disabled
         setLegendIcon(legendItem, callLabel);
      }
      setQuoteLabels(relValue, callPriceLabel, callDateLabel, callIntervalLabel, callVolLabel);

      revalidate();
      repaint();
   }

   /**
    * Sets quote labels for put or call (date, price, spread)
    */
   private void setQuoteLabels(CurvePoint value, JLabel priceLabel, JLabel dateLabel, JLabel intervalLabel, JLabel volLabel){
      //if null - clear labels
      if(value == null){
         // The parameters hide the fields of the same names, so priceLabel here is the put or call
         // price-method label, not the model price label. A null point hides the interval caption
         // and blanks the other three.
         priceLabel.setText("");
         intervalLabel.setVisible(false);
         volLabel.setText("");
         dateLabel.setText("");
         return;
      }

      // The point's own price method is described here. With a spread of 0.25 the vol label reads
      // "±0.25", drawn through an HTML entity, and the interval caption is shown beside it.
      priceLabel.setText(" " + describePriceMethod(value.getPriceMethod()));
      dateLabel.setText(" (" + timeFormat.format(new Date(value.getTime())) + ")");
      Double spread = value.getSpread();

      if(spread == null || spread.isNaN()){
         intervalLabel.setVisible(false);
         volLabel.setText("");
      }
      else{
         intervalLabel.setVisible(true);
         volLabel.setText("<html>&#177;" + numberFormat.format(spread) + "</html>");
      }
   }

   /**
    * A null legend item leaves the label's current icon in place. Otherwise the item's shape,
    * fill, line and outline settings are copied into a LegendGraphic, so the label icon draws the
    * same symbol as the chart legend.
    */
   private void setLegendIcon(LegendItem legendItem, JLabel label){
      if(legendItem == null){
         return;
      }
      LegendGraphic legend = new LegendGraphic(legendItem.getShape(), legendItem.getFillPaint());
      legend.setFillPaintTransformer(legendItem.getFillPaintTransformer());
      legend.setShapeFilled(legendItem.isShapeFilled());
      legend.setLine(legendItem.getLine());
      legend.setLineStroke(legendItem.getLineStroke());
      legend.setLinePaint(legendItem.getLinePaint());
      legend.setLineVisible(legendItem.isLineVisible());
      legend.setShapeVisible(legendItem.isShapeVisible());
      legend.setShapeOutlineVisible(legendItem.isShapeOutlineVisible());
      legend.setOutlinePaint(legendItem.getOutlinePaint());
      legend.setOutlineStroke(legendItem.getOutlineStroke());
      label.setIcon(new LegendIcon(this, legend));
   }

   /**
    * Any method not listed here gives an empty string.
    */
   private String describePriceMethod(PreferPriceMethod method){
      switch (method){
         case BID_ASK_MID:
            return "bid/ask/mid";
         case BID_0_MID:
            return "bid/-/mid";
         case ASK_0_MID:
            return "-/ask/mid";
         case LAST_ONLY:
            return "last only";
         case CLOSE_ONLY:
            return "close only";
         default:
            return "";
      }
   }

   /**
    * Applies legend mode.
    */
   public void applyMode(LegendMode mode, boolean detailed){
      updateLayout(mode, detailed);
   }

   public Icon createColorIcon(Color color){
      return new ColorIcon(this, color);
   }

   public boolean isValuesVisible(){
      return valuesVisible;
   }

   /**
    * Hides or shows only the value, spread, date and time labels; captions, icons, price-method
    * labels, interval captions and the price-mode text keep their visibility.
    */
   public void setValuesVisible(boolean visible){
      this.valuesVisible = visible;

      strikeValueLabel.setVisible(visible);
      priceLabel.setVisible(visible);
      putValueLabel.setVisible(visible);
      callValueLabel.setVisible(visible);
      putVolLabel.setVisible(visible);
      callVolLabel.setVisible(visible);
      putDateLabel.setVisible(visible);
      callDateLabel.setVisible(visible);
      priceTimeLabel.setVisible(visible);
   }
}
