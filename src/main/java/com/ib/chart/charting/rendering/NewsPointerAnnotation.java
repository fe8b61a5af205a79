/*
 * Marks a news item on a chart with a small filled triangle at an (x, y) point and labels it with
 * the headline. The constructor fixes the geometry, font and marker colour, and registers a
 * QuoteRequest callback that holds this annotation back on the news item. draw converts the anchor
 * to Java2D, fills the arrow, draws the label to its left, then adds an ItemEntity covering the
 * arrow so the chart can hit-test it for the tooltip and URL. getToolTipText rebuilds an HTML
 * tooltip from the headline, body, source and relative time on each call.
 */
package com.ib.chart.charting.rendering;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import cybezo.settings.ConstantChartColor;

import veldaren.plaf.DefaultColorsFactory;

import jutils.StringUtils;

import mivalia.Util;

import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

import com.ib.chart.charting.ChartColorManager;

import feature.rss.NewsItem;
import feature.rss.NewsUtils;

import obtator.jutils.AppFlags;

public class NewsPointerAnnotation extends XYPointerAnnotation {
	private static final int BASE_RADIUS = 15;
	private static final int ARROW_LENGTH = 10;
	/**
	 * Dividing by tan(60°) gives 10 / 1.732 ≈ 5.77, which the cast truncates to 5. draw offsets
	 * each base corner by this amount, so the base is 10 pixels across.
	 */
	private static final int ARROW_WIDTH =  (int) (ARROW_LENGTH/ Math.tan(Math.PI/3));
	private static final Font FONT = new Font("SansSerif", Font.BOLD, 10);

	private final NewsItem m_m;

	/**
	 * When non-empty, the tooltip wraps the headline in a link to this address.
	 */
	protected String m_url;

	public NewsPointerAnnotation( NewsItem m, long x, double y, ChartColorManager ccm) {
		// An angle of π points along negative x, so the arrow body and label extend to the left of
		// the anchor.
		super( m.getHeadline(), x, y, Math.PI);
		
		// A tip radius of zero puts the arrow's tip exactly on the data point.
		setTipRadius( 0.0);
		setBaseRadius( BASE_RADIUS);
        setArrowLength( ARROW_LENGTH);
        setArrowWidth( ARROW_WIDTH);
        setFont( FONT);

        // with the render flag set only the item's own highlight decides the colour
        setArrowPaint( ccm.getColor( m.isHighlighted() && (RenderConfig.cacheEnabled || NewsUtils.isNewsEnabled())
        		? ConstantChartColor.NEWS_MARKER_HIGHLIGHTED : ConstantChartColor.NEWS_MARKER));
        m_m = m;
        setToolTipText( m_m.getHeadline());
		m_m.setCallback( new QuoteRequest( this));
	}

	/** Overriding the default implementation for adding a link to the text */
    @Override public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea,
    		               ValueAxis domainAxis, ValueAxis rangeAxis,
    		               int rendererIndex, PlotRenderingInfo info) {
    	final boolean cacheEnabled = RenderConfig.cacheEnabled;
    	
        PlotOrientation orientation = plot.getOrientation();
        RectangleEdge domainEdge = Plot.resolveDomainAxisLocation(plot.getDomainAxisLocation(), orientation);
        RectangleEdge rangeEdge = Plot.resolveRangeAxisLocation(plot.getRangeAxisLocation(), orientation);
        
        double anchorX = domainAxis.valueToJava2D(this.getX(), dataArea, domainEdge);
        double anchorY = rangeAxis.valueToJava2D(this.getY(), dataArea, rangeEdge);
        
        // cos and sin of the angle step along the pointing direction; with the tip radius at zero,
        // the tip equals the anchor.
        double tipx = anchorX + (Math.cos(this.getAngle()) * this.getTipRadius());
        double tipy = anchorY + (Math.sin(this.getAngle()) * this.getTipRadius());
        double leftX = tipx + Math.cos(this.getAngle()) * this.getArrowLength();
        double leftY = tipy + Math.sin(this.getAngle()) * this.getArrowLength();
        double rightX = leftX;
        double rightY = leftY;
        // The angle plus π/2 is perpendicular to the arrow, so the two base corners spread to
        // either side of its centre line. For example, an anchor at (200, 150) gives a tip of
        // (200, 150) and corners at (190, 145) and (190, 155).
        leftX += Math.cos(this.getAngle() + Math.PI / 2.0) * this.getArrowWidth();
        leftY += Math.sin(this.getAngle() + Math.PI / 2.0) * this.getArrowWidth();
        rightX -= Math.cos(this.getAngle() + Math.PI / 2.0) * this.getArrowWidth();
        rightY -= Math.sin(this.getAngle() + Math.PI / 2.0) * this.getArrowWidth();

        GeneralPath arrow = new GeneralPath();
        arrow.moveTo((float) tipx, (float) tipy);
        arrow.lineTo((float) leftX, (float) leftY);
        arrow.lineTo((float) rightX, (float) rightY);
        arrow.closePath();

        g2.setPaint( this.getArrowPaint());
        g2.fill( arrow);

		// add the tooltip entity over the arrow
    	String toolTip = this.getToolTipText();
    	String url = getURL();

        // The label sits baseRadius + labelOffset from the anchor along the angle, so it stays
        // clear of the arrow.
        Rectangle2D textBounds = TextUtilities.drawAlignedString( getText(), //draw label only
                					g2, (float) (anchorX + Math.cos(getAngle()) * (getBaseRadius() + getLabelOffset())),
                					(float) (anchorY + Math.sin(getAngle()) * (getBaseRadius() + getLabelOffset())), getTextAnchor());
        if( toolTip != null || !cacheEnabled && url != null) {
        	// The label bounds are replaced with the arrow's bounding box, so the hover area
        	// matches the triangle; the example above gives (190, 145, 10, 10).
        	textBounds.setFrame( tipx - getArrowLength(), leftY, getArrowLength(), rightY- leftY);
        	
        	if( cacheEnabled || info != null) {
        		EntityCollection entities = info.getOwner().getEntityCollection();
        		if( entities != null) {
            		entities.add( new ItemEntity( textBounds, rendererIndex, toolTip, url));
        		}
        	}
        }
        if( AppFlags.toggleMode) {
        	RenderConfig.cacheEnabled = !cacheEnabled;
        }
	}

	/**
	 * Builds the HTML in up to three parts. The headline block (optional link, icon, bold
	 * headline) appears when the item is unread or has no HTML body. A read item's body follows:
	 * an HTML body (one starting with '<') has its font tags compacted, and plain text gets line
	 * breaks. A read item with an HTML body ends there; otherwise a footer gives the source name
	 * in the secondary text colour and the relative time on one line.
	 */
	@Override
	public String getToolTipText() {
		final boolean cacheEnabled = RenderConfig.cacheEnabled;

		final boolean unread = NewsUtils.isUnread( m_m);
		final boolean noBody = StringUtils.isEmpty( m_m.getBody());
		final boolean htmlBody = !noBody
				&& (cacheEnabled || m_m.getBody().startsWith( "<"));

	    StringBuilder msg = new StringBuilder();

	    msg.append( "<html><body>");
	    if ( cacheEnabled || unread || !htmlBody) {

	    	if( !cacheEnabled) {
	    		if( StringUtils.isNotEmpty( m_url) ) {
	    			msg.append( "<a href=\"").append( Util.escapeXml( m_url)).append( "\">");
	    		}
	    		NewsUtils.appendIconIfEnabled(msg, m_m);
	    		msg.append( "<b>").append( m_m.getHeadline()).append( "</b>");
	    	}
	    	if( cacheEnabled ? unread : StringUtils.isNotEmpty( m_url) ) {
	    		msg.append( "</a>");
	    	}
	    	msg.append( "<br>");
	    }
	    if( !cacheEnabled && !unread && StringUtils.isNotEmpty( m_m.getBody()) ) {
	    	// The body is copied so that compacting or inserting breaks leaves the news item's
	    	// text unchanged.
	    	StringBuilder plainText = new StringBuilder( m_m.getBody());
	    	
	    	if( plainText.length() > 0 && plainText.charAt( 0) == '<') {
	    		NewsUtils.compactFontTags( plainText);//has html
	    	} else {
	    		NewsUtils.insertLineBreaks( plainText, 0, plainText.length());
	    	}
	    	msg.append( plainText.toString()).append( "<br>");
	    }
	    if( !cacheEnabled && !unread && htmlBody) {
	    	msg.append( "</body></html>");
	    	return msg.toString();
	    }
	    
	    int color = cacheEnabled ? (unread ? 1 : 0) : DefaultColorsFactory.getDefault().getSecondaryTextColor().getRGB();
	    // An opaque ARGB colour yields eight hex digits, and dropping two leaves the RGB part, for
	    // example ff808080 becomes 808080.
	    String colorString = Integer.toHexString( color).substring( 2); // remove alpha
	    String relativeTime = NewsUtils.formatRelativeTime( m_m.getTime());
	    msg.append( "<nobr><font color=#").append( colorString).append( ">")
	        .append( m_m.getSource().getName()).append( "</font>")
	       .append("  - ").append( relativeTime).append( "</nobr>");
	    
	    msg.append( "</body></html>");
	    return msg.toString();
	}
}
