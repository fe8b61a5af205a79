/*
 * Paints a multi-line error tooltip as an effect layer over a FilterHost's component. paintTooltip
 * splits the host's text on newlines and measures each line to size the layer. It renders the
 * lines onto a translucent cached image and draws that image. Later paints reuse the image until
 * invalidateImage, resetImage, componentChanged or detach drops it. setLocation stores the
 * requested anchor and shifts the layer to stay inside the root window; paintTooltip re-applies
 * that anchor after resizing.
 */
package scanner.filter.error;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

import veldaren.plaf.DefaultColorsFactory;

import obtator.veldaren.effect.EffectLayer;

public class ErrorTooltip extends EffectLayer {

    private static final int LAYER = 101;
    private static final Font FONT = new Font("Arial", Font.BOLD, 11);
    private static final Color BORDER_COLOR = DefaultColorsFactory.getDefaults().getBorderColor().darker();
    private static final Color BACKGROUND = new Color(255, 255, 255, 220);
    private FilterHost target;
    private BufferedImage cachedImage;
    private int anchorX;
    private int anchorY;

    public ErrorTooltip() {
        super(LAYER);
    }

    /**
     * paintTooltip reads this host's text and setLocation reads its component height, so a host
     * must be set before the tooltip is painted.
     */
    public void setTarget(FilterHost t) {
        target = t;
        super.setComponent(target.getComponent());
    }

    public void detach() {
        target = null;
        invalidateImage();
    }

    @Override
    public void invalidateImage() {
        cachedImage = null;
        super.invalidateImage();
    }

    @Override
    public void resetImage() {
        cachedImage = null;
        super.resetImage();
    }

    @Override
    public void componentChanged(ComponentEvent e) {
        // Any change to the component drops the cached image, so the next paint measures the text
        // again.
        cachedImage = null;
        super.componentChanged(e);
    }

    @Override
    protected void paintTooltip(Graphics2D g) {
        boolean suspended = ErrorFilterManager.suspended;
        if (!suspended) {
            if (target.getText() == null)
                return;
        }
        if (!suspended) {
            if (cachedImage != null) {
                g.drawImage(cachedImage, 0, 0, null);
                return;
            }
        }
        ArrayList lines = splitLines(target.getText());
        g.setFont(FONT);
        FontMetrics metrics = g.getFontMetrics();
        int w = 0;
        int h = 0;
        int maxHeight = 0;
        Iterator iterator = lines.iterator();
        measure: {
            while (iterator.hasNext()) {
                Rectangle2D bounds = metrics.getStringBounds((String) iterator.next(), g);
                w = Math.max(w, (int) bounds.getWidth() + 2);
                h += (int) bounds.getHeight() + 2;
                maxHeight = Math.max(maxHeight, (int) bounds.getHeight() + 2);
                if (suspended)
                    break measure;
            }
            // The Math.max calls below keep the image at least 1x1 when there are no lines, since
            // BufferedImage rejects zero sizes. Sizing before setLocation lets its overflow checks
            // use the new dimensions.
            setSize(new Dimension(w, h));
            setLocation(anchorX, anchorY);
            // The image type keeps the background alpha.
            cachedImage = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_ARGB_PRE);
        }
        Graphics2D imageGraphics = cachedImage.createGraphics();
        imageGraphics.setFont(FONT);
        int ascent = metrics.getAscent();
        imageGraphics.setPaint(BACKGROUND);
        imageGraphics.fillRect(0, 0, w, h);
        imageGraphics.setPaint(BORDER_COLOR);
        imageGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int line = 0;
        Iterator lineIterator = lines.iterator();
        while (lineIterator.hasNext()) {
            // Line n has its baseline at ascent + n*maxHeight. With ascent 10 and maxHeight 15,
            // the lines sit at y=10, 25, 40.
            imageGraphics.drawString((String) lineIterator.next(), 0, ascent + maxHeight * line);
            line++;
            if (suspended)
                return;
        }
        g.drawImage(cachedImage, 0, 0, null);
    }

    @Override
    protected void paintBackground(Graphics g) {
    }

    @Override
    public void setLocation(int x, int y) {
        boolean suspended = ErrorFilterManager.suspended;
        anchorX = x;
        anchorY = y;
        if (!suspended) {
            if (target != null) {
                // keep the tooltip inside the root window: shift left on overflow,
                // show above the component when there is no room below
                Point screenPoint = new Point(x, y);
                SwingUtilities.convertPointToScreen(screenPoint, getParent());
                Component root = SwingUtilities.getRoot(this);
                Point rootLocation = root.getLocationOnScreen();
                // overflowX is how far the right edge plus a 6 pixel margin passes the root's
                // right edge. A root at x=0 and 800 wide, with the tooltip at screen x=700 and 150
                // wide, gives 56, so the tooltip moves 56 pixels left.
                int overflowX = screenPoint.x + getWidth() + 6 - (rootLocation.x + root.getWidth());
                int shiftX = overflowX > 0 ? overflowX : 0;
                int targetHeight = target.getComponent().getHeight();
                int overflowY = screenPoint.y + targetHeight + getHeight() + 6 - (rootLocation.y + root.getHeight());
                // The tooltip normally sits one component height below the anchor. If that would
                // pass the root's bottom edge plus the margin, it goes its own height above the
                // anchor instead.
                int offsetY = overflowY > 0 ? -getHeight() : targetHeight;
                super.setLocation(x - shiftX, y + offsetY);
                return;
            }
        }
        super.setLocation(x, y);
    }

    private ArrayList splitLines(String text) {
        boolean suspended = ErrorFilterManager.suspended;
        ArrayList lines = new ArrayList();
        // StringTokenizer returns no empty tokens, so blank lines and trailing newlines add
        // nothing.
        StringTokenizer tokenizer = new StringTokenizer(text, "\n");
        while (tokenizer.hasMoreTokens()) {
            if (suspended)
                return lines;
            lines.add(tokenizer.nextToken());
        }
        return lines;
    }
}
