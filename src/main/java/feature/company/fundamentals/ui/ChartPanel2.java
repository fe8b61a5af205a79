package feature.company.fundamentals.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.ChartModel;

/**
 * The area of the financial summary chart. Its width sets where the chart and its period columns
 * lie, which the chart model hands on to the table below.
 */
class ChartPanel2 extends JPanel {
   private static final int HEIGHT = 200;
   private static final int PERIODS = 5;

   private final ChartModel model;

   ChartPanel2(ChartModel model) {
      this.model = model;
      setBackground(Color.BLACK);
      // The width stays 0 until setWidth is called; only the 200-pixel height is fixed.
      setPreferredSize(new Dimension(0, HEIGHT));
   }

   /** @return the chart itself */
   ChartPanel2 getChart() {
      return this;
   }

   /** Lays the chart out over the width, one equal column per period. */
   void setWidth(int width) {
      setPreferredSize(new Dimension(width, HEIGHT));
      double[] positions = new double[PERIODS];
      for (int i = 0; i < PERIODS; i++) {
         // The cast makes the division exact: width 500 gives 0, 100, 200, 300, 400, and width 7
         // gives 0, 1.4, 2.8, 4.2, 5.6.
         positions[i] = (double) width * i / PERIODS;
      }
      model.setLayout(new Rectangle2D.Double(0, 0, width, HEIGHT), positions);
      // Revalidates so the new preferred size is laid out.
      revalidate();
   }

   void destroy() {
      removeAll();
   }
}
