/*
 * Draws a pointer annotation at a domain value on the lower bound of the range axis: a short arrow
 * line, a filled arrow head, a text label and an enlarged hover region that is registered as a
 * chart entity. The constructor fixes the geometry, and both draw and getElementBounds get the
 * anchor from computeAnchorPoint and place the label with the same arithmetic, so a placement
 * change must be made in both. The static mirrored flag is shared by every instance and by
 * BarMarkAnnotation; it changes the label offset, the hotspot condition, listener handling and
 * getElementBounds. Tooltips are wrapped in HTML when read, and getPlainToolTipText gives the raw
 * text.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.plot.ChartPlot3;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import jutils.ContractDetails;
import jutils.pattern.Listenable;
import jutils.pattern.Listener;

import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.XYAnnotationEntity;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

import obtator.jutils.AppFlags;

public class ArrowPointerAnnotation extends XYPointerAnnotation implements Interactive, TooltipSource, Listenable {
	
	public final boolean isShowingTip() {
		return true;
	}
	
	public final boolean isDetached() {
		return false;
	}
	
	private final ChartPlot3 chartHost;
	
	private final boolean labelAbove;
	
	private Listener listener;
	
	/**
	 * Shared by all annotations; draw and getElementBounds copy it into a local first, so one call
	 * works with a single value throughout.
	 */
	public static boolean mirrored;
	
	public Listener getListener() {
		return listener;
	}
	
	public ArrowPointerAnnotation(final ChartPlot3 chartHost, final String label, final String toolTip, double x, final boolean labelAbove,
			Paint paint) {
		// An angle of 3π/2 has sin = -1, which in Java2D (y grows downward) points straight up
		// from the anchor; the y value 0 passed here is never used, because computeAnchorPoint
		// takes y from the range axis.
		super(label, x, 0.0D, 3.0 * Math.PI / 2);
		
		this.labelAbove = labelAbove;

		this.chartHost = chartHost;

		// position parameters
		setTipRadius(0.0);
		setBaseRadius(15.0);
		setArrowLength(10.0);
		setArrowWidth(3.0);
		setFont(DividendAnnotations.getLabelFont());

		// setup the tooltip data
		setArrowPaint(paint);
		setPaint(paint);
		setToolTipText(toolTip);
	}
	
	public boolean isExtended() {
		return false;
	}
	
	public void setListener(final Listener listener) {
		// When not mirrored, a null argument keeps the current listener, and attach is called on
		// the stored one.
		Listener target = listener;
		if (!mirrored) {
			if (target != null) {
				this.listener = listener;
			}
			target = this.listener;
		}
		target.attach(this);
	}
	
	public void notifyListener() {
		// Calls update on the stored listener when one is set or when mirrored is on.
		if ((mirrored) || (listener != null)) {
			listener.update(this);
		}
	}
	
	public void draw(final Graphics2D g2d, final XYPlot plot, final Rectangle2D dataArea, final ValueAxis domainAxis, final ValueAxis rangeAxis, final int rendererIndex, final PlotRenderingInfo info) {
		final boolean mirror = mirrored;
		// A hidden host gets no drawing and no entity, so its hover region is gone as well.
		if (chartHost.isHidden()) {
			return;
		}

		final Point2D anchor = new Point2D.Double();
		computeAnchorPoint(plot, dataArea, domainAxis, rangeAxis, anchor);
		final double anchorX = anchor.getX();
		final double anchorY = anchor.getY();

		// Worked with angle 3π/2 (cos 0, sin -1): base (ax, ay-15), tip (ax, ay), end (ax, ay-10),
		// and the head corners (ax+3, ay-10) and (ax-3, ay-10), so the head is 6 px wide with its
		// point on the anchor.
		final double baseX = anchorX + Math.cos(getAngle()) * getBaseRadius();
		final double baseY = anchorY + Math.sin(getAngle()) * getBaseRadius();

		final double tipX = anchorX + Math.cos(getAngle()) * getTipRadius();
		final double tipY = anchorY + Math.sin(getAngle()) * getTipRadius();

		final double endX = tipX + Math.cos(getAngle()) * getArrowLength();
		final double endY = tipY + Math.sin(getAngle()) * getArrowLength();

		final double arrowAX = endX + Math.cos(getAngle() + (Math.PI / 2.0)) * getArrowWidth();
		final double arrowAY = endY + Math.sin(getAngle() + (Math.PI / 2.0)) * getArrowWidth();

		final double arrowBX = endX - Math.cos(getAngle() + (Math.PI / 2.0)) * getArrowWidth();
		final double arrowBY = endY - Math.sin(getAngle() + (Math.PI / 2.0)) * getArrowWidth();

		final GeneralPath arrowHead = new GeneralPath();
		arrowHead.moveTo((float) tipX, (float) tipY);
		arrowHead.lineTo((float) arrowAX, (float) arrowAY);
		arrowHead.lineTo((float) arrowBX, (float) arrowBY);
		arrowHead.closePath();

		g2d.setStroke(getArrowStroke());
		g2d.setPaint(getArrowPaint());
		g2d.draw(new Line2D.Double(baseX, baseY, tipX, tipY));
		g2d.fill(arrowHead);

		// DRAW THE LABEL
		g2d.setFont(getFont());
		g2d.setPaint(getPaint());
		// yOff is -(15 + labelOffset). Unmirrored, it is negated and 15.5 or 5 is added, which
		// puts the label 30.5 or 20 px plus labelOffset above the anchor. Mirrored, labelY becomes
		// anchorY + 15 + labelOffset, below the anchor.
		double xOff = Math.cos(getAngle()) * (getBaseRadius() + getLabelOffset());
		double yOff = Math.sin(getAngle()) * (getBaseRadius() + getLabelOffset());
		if (!mirror) {
			yOff = -yOff;
			yOff += labelAbove ? 15.5 : 5.0;
		}
		final double labelX = anchorX + xOff;
		final double labelY = anchorY - yOff;

		TextUtilities.drawRotatedString(getText(), g2d, (float) labelX, (float) labelY, getTextAnchor(), getRotationAngle(), getRotationAnchor());

		// add the tool tip text for hover support.
		final Shape hotspot = TextUtilities.calculateRotatedStringBounds(getText(), g2d, (float) labelX, (float) labelY, getTextAnchor(), getRotationAngle(), getRotationAnchor());
		final Rectangle2D hotspot2D = hotspot.getBounds2D();
		final String toolTip = getToolTipText();
		final String url = getURL();
		if ((toolTip != null) || ((!mirror) && (url != null))) {
			// The hotspot grows by half its size on every side around the same centre, so a 40×12
			// label gives an 80×24 region that is easier to hover.
			final double xClicSize = hotspot2D.getWidth() * 0.5;
			final double yClicSize = hotspot2D.getHeight() * 0.5;

			hotspot2D.setFrame(hotspot2D.getX() - xClicSize, hotspot2D.getY() - yClicSize, hotspot2D.getWidth() + (2 * xClicSize), hotspot2D.getHeight()+ (2 * yClicSize));

			addEntity(info, hotspot2D, rendererIndex, toolTip, url);
		}
	}
	
	/**
	 * Returns without adding anything when no rendering info or entity collection is given.
	 * Otherwise it also adds the area to the host plot's shape cache, which must already hold an
	 * entry for the host key.
	 */
	protected void addEntity(final PlotRenderingInfo info, final Shape area, final int rendererIndex, final String toolTip, final String url) {
		if (info == null) {
			return;
		}
		final EntityCollection entities = info.getOwner().getEntityCollection();
		if (entities == null) {
			return;
		}
		// isExtended returns false here, so XYAnnotationEntity is used unless a subclass overrides
		// it.
		entities.add(isExtended() ? new ResolvedValue(area, rendererIndex, toolTip, url) : new XYAnnotationEntity(area, rendererIndex, toolTip, url));
		chartHost.getPlot().getShapeCache().get(chartHost.getKey()).add(area);
	}
	
	@Override
	public String getToolTipText() {
		// Surrounds the raw text with the shared HTML header and closing body and html tags.
		return wrapInHtml(super.getToolTipText());
	}
	
	public String getPlainToolTipText() {
		return super.getToolTipText();
	}
	
	/**
	 * Builds two HTML lines: "firstLine: firstValue" and "secondLine: <contract display string>".
	 */
	protected static String formatTooltip(final String firstLine, final String firstValue, final String secondLine, final ContractDetails target) {
		// target must be non-null, because its display string is read directly.
		return new StringBuilder().append(firstLine).append(": ").append(firstValue).append("<p>").append(secondLine).append(": ").append(target.toDisplayString()).toString();
	}
	
	public static String wrapInHtml(final String text) {
		return DividendAnnotations.getHtmlHeader() + text + "</body></html>";
	}
	
	/**
	 * Only the domain coordinate comes from the annotation; the range coordinate is always the
	 * axis lower bound. Both are resolved against the plot's axis edges for its orientation.
	 */
	private void computeAnchorPoint(final XYPlot plot, final Rectangle2D dataArea, final ValueAxis domainAxis, final ValueAxis rangeAxis, final Point2D anchor) {
		final PlotOrientation orientation = plot.getOrientation();
		final RectangleEdge domainEdge = Plot.resolveDomainAxisLocation(plot.getDomainAxisLocation(), orientation);
		final RectangleEdge rangeEdge = Plot.resolveRangeAxisLocation(plot.getRangeAxisLocation(), orientation);
		final double anchorX = domainAxis.valueToJava2D(getX(), dataArea, domainEdge);
		final double anchorY = rangeAxis.valueToJava2D(rangeAxis.getLowerBound(), dataArea, rangeEdge);
		anchor.setLocation(anchorX, anchorY);
	}
	
	/**
	 * Repeats draw's label placement and returns bounds only for LABEL; any other element returns
	 * null. The graphics font is swapped to the label font while measuring and then restored, so
	 * the caller's state is kept.
	 */
	public Rectangle2D getElementBounds(final XAxisArrowAnnotation.AnnotationElement element, final Graphics2D graphics, final XYPlot plot, final Rectangle2D dataArea, final ValueAxis domainAxis, final ValueAxis rangeAxis, final int rendererIndex, final PlotRenderingInfo info) {
		final boolean mirror = mirrored;
		final Point2D anchor = new Point2D.Double();
		computeAnchorPoint(plot, dataArea, domainAxis, rangeAxis, anchor);
		final double anchorX = anchor.getX();
		final double anchorY = anchor.getY();

		double xOff = Math.cos(getAngle()) * (getBaseRadius() + getLabelOffset());
		double yOff = Math.sin(getAngle()) * (getBaseRadius() + getLabelOffset());
		if (!mirror)  {
			yOff = -yOff;
			yOff += labelAbove ? 15.5 : 5.0;
		}
		final double labelX = anchorX + xOff;
		final double labelY = anchorY - yOff;
		switch (element) {
			case LABEL:
				final Font saved = graphics.getFont();
				graphics.setFont(getFont());
				final Shape hotspot = TextUtilities.calculateRotatedStringBounds(getText(), graphics, (float) labelX, (float) labelY, getTextAnchor(), getRotationAngle(), getRotationAnchor());
				graphics.setFont(saved);

				final Rectangle2D bounds = hotspot.getBounds2D();
				// sign is -1, 0 or 1 from the width. Unmirrored, a negative width is moved left: x
				// 100, width -40 becomes x 60, width 40. sign is then taken from the height.
				int sign = (bounds.getWidth() < 0.0D) ? -1 : bounds.getWidth() == 0.0D ? 0 : 1;
				if (!mirror) {
					if (sign < 0) {
						final double targetX = Math.abs(bounds.getWidth());
						bounds.setRect(bounds.getX() - targetX, bounds.getY(), targetX, bounds.getHeight());
					}
					final double height = bounds.getHeight();
					sign = (height < 0.0D) ? -1 : height == 0.0D ? 0 : 1;
				}
				// flip a negative extent into a positive one
				if (sign < 0) {
					final double targetHeight = Math.abs(bounds.getHeight());
					final double targetY = bounds.getY() - targetHeight;
					bounds.setRect(bounds.getX(), targetY, bounds.getWidth(), targetHeight);
				}
				// When mirrored, the call flips the shared AppFlags.flag, which
				// BarMarkAnnotation.draw reads, and returns null instead of bounds.
				if (mirror) {
					AppFlags.flag = !AppFlags.flag;
					break;
				}
				return bounds;
			default:
				break;
		}
		return null;
	}
}
