/*
 * Draws a small payoff diagram for a set of combo legs. setCombo turns the legs into PayoffLeg
 * entries. computePayoffs sorts them, numbers their distinct prices, sums every leg's payoff at
 * each index and records the extremes. paintComponent draws axes and a polyline scaled between
 * those extremes, using the payoffs, minValue and maxValue fields left by the last setCombo.
 */
package trader.option.combo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import jclient.Contract2;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import jfix.OrderUtil;
import jfix.SecurityType;

public class PayoffGraph extends JComponent {
    private static final Color lineColor = new Color(0x6A0000);
    private static final int PREFERRED_SIZE = 70;
    private static final int MARGIN = 5;
    private int[] payoffs = new int[0];
    private int minValue;
    private int maxValue;

    public Dimension getPreferredSize() {
        return new Dimension(PREFERRED_SIZE, PREFERRED_SIZE);
    }

    public void setCombo(ComboLegs legs) {
        computePayoffs(toLegs(legs));
        repaint();
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        // Drawing size is clamped between 20 and 70 pixels: a 200 by 50 component gives w=70, h=48
        // and an axis at y=24. Painting on a copy of the Graphics keeps the stroke and
        // antialiasing from leaking to the caller.
        int w = Math.max(20, Math.min(getSize().width - 2, PREFERRED_SIZE));
        int h = Math.max(20, Math.min(getSize().height - 2, PREFERRED_SIZE));
        int axisY = (h / 2);
        g2.setColor(getForeground());
        g2.drawLine(0, axisY, w, axisY);
        g2.drawLine(0, 0, 0, h);
        // A non-empty combo always yields at least three points, because computePayoffs adds an
        // index below and above the legs' prices.
        if (payoffs.length > 1) drawPayoffLine(g2, w - 10, h - 10, axisY);
        g2.dispose();
    }

    private void drawPayoffLine(Graphics2D g2, int w, int h, int y0) {
        int[] p = payoffs;
        int minV = minValue;
        int maxV = maxValue;
        int previousX;
        int x;
        int y;

        g2.setStroke(new BasicStroke(1.5f));
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(lineColor);
        // Equal extremes would make yFactor divide by zero, so a flat payoff is drawn as a
        // horizontal line at the axis.
        if (maxV == minV) {
            g2.drawLine(0, y0, w, y0);
            return;
        }
        // The step uses integer division: w=60 with 4 points gives 20, so the points sit at x 5,
        // 25, 45 and 65.
        int xStep = w / (p.length - 1);
        // Negative because minV < maxV here, so higher payoffs map to smaller y (up on screen).
        // Floating-point division keeps the scale non-zero when the range exceeds h, e.g. h=60
        // with range 100 gives -0.6.
        double yFactor = (double) h / (minV - maxV);
        x = MARGIN;
        // The highest payoff maps to y=MARGIN and the lowest to h+MARGIN. With h=60, min -100 and
        // max 0, a payoff of -100 lands at y=65.
        y = (int) Math.round((p[0] - maxV) * yFactor) + MARGIN;
        for (int i = 1; i < p.length; i++) {
            previousX = x;
            x += xStep;
            y0 = y;
            y = (int) Math.round((p[i] - maxV) * yFactor) + MARGIN;
            g2.drawLine(previousX, y0, x, y);
        }
    }

    private static List toLegs(ComboLegs src) {
        if (src == null || src.getLegCount() == 0) return Collections.emptyList();
        List dst = new ArrayList();
        Iterator iter = src.iterator();
        while (iter.hasNext()) {
            ComboLeg leg = (ComboLeg) iter.next();
            Contract2 ec = leg.getContract();
            if (ec == null) continue;
            SecurityType secType = ec.getSecurityType();
            // Stock legs sit at the market price, with the quantity divided by 100 in integers, so
            // 250 shares count as 2. Option legs use their strike, full quantity and whether the
            // right equals '0'. Other types and legs without a contract add nothing.
            if (secType == SecurityType.STOCK) {
                boolean isBuy = leg.getSide() == OrderUtil.BUY.getValue();
                dst.add(new PayoffLeg(isBuy, ec.getMarketData().getPrice(), leg.getQuantity() / 100));
            }
            secType = ec.getSecurityType();
            if (secType == SecurityType.OPTION) {
                boolean isBuy = leg.getSide() == OrderUtil.BUY.getValue();
                dst.add(new PayoffLeg(isBuy, ec.getStrike(), ec.getRight() == '0', leg.getQuantity()));
            }
        }
        return dst;
    }

    private void computePayoffs(List legs) {
        int minV = Integer.MAX_VALUE;
        int maxV = Integer.MIN_VALUE;
        // With no legs, payoffs becomes empty and the old extremes are left in place, so no line
        // is drawn.
        if (legs.isEmpty()) {
            payoffs = new int[0];
            return;
        }
        // give each distinct price an index, in sorted order
        int priceIndex = 0;
        // Sorting makes equal prices adjacent so they share an index, and indexes start at 1:
        // prices 40, 45, 45 and 50 get 1, 2, 2 and 3.
        double previousPrice = -1;
        Collections.sort(legs);
        {
            Iterator iter = legs.iterator();
            PayoffLeg leg;
            double leg_price;
            while (iter.hasNext()) {
                leg = (PayoffLeg) iter.next();
                leg_price = leg.getPrice();
                if (leg_price != previousPrice) priceIndex++;
                leg.setPriceIndex(priceIndex);
                previousPrice = leg.getPrice();
            }
        }
        // Two extra slots add index 0 below the lowest price and one past the highest, so the
        // example above yields 5 sums.
        int[] payoff = new int[priceIndex + 2];
        {
            PayoffLeg leg;
            int v;
            for (int i = 0; i < payoff.length; i++) {
                Iterator iter = legs.iterator();
                for (v = 0; iter.hasNext(); ) {
                    leg = (PayoffLeg) iter.next();
                    v += leg.payoffAt(i);
                }
                payoff[i] = v;
                minV = Math.min(minV, v);
                maxV = Math.max(maxV, v);
            }
        }
        maxValue = maxV;
        minValue = minV;
        payoffs = payoff;
    }
}
