package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.PlotMode;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.BusyListener;
import com.ib.nia.omed.model.control.Control;
import com.ib.nia.omed.model.control.ControlStateListener;
import com.ib.nia.omed.model.control.CurveEditController;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

/**
 * Custom XYPlot with curve-edit buttons and a domain marker per dataset.
 * Provides the crosshair state for a point dragged on the plot area.
 */
@SuppressWarnings("serial")
public class VolCurvePlot extends XYPlot implements BusyListener, ControlStateListener, ActionListener {

	// edit button highlight color
	private static final Color highlightColor = new Color(200, 200, 0);

	// Domain marker for each dataset
	private HashMap markers = null;
	
    // Edit-mode buttons; their visibility follows the state of the curve controller
	private JButton applyButton  = null;  
	private JButton ignoreButton = null;
	private JButton exitButton   = null;

	// controller tracking all datasets of the plot
    private CurveEditController controller = null;
    
	/**
	 * Left and right x-coordinates of the plot outline, stored as x and y of the point.
	 */
	public Point plotOrigin = new Point(0,0);

	/**
	 * The controller receives the owning panel; one controller serves every dataset added to this
	 * plot.
	 */
	public VolCurvePlot(ValueAxis xAxis, ValueAxis yAxis, XYItemRenderer renderer, VolatilityChartPanel owner) {
		super(null, xAxis, yAxis, renderer);
		
        markers    = new HashMap();
        controller = new CurveEditController(owner);
	}

	/**
	 * Lazy init of <code>applyButton</code>
	 */
	public JButton getApplyButton() {
		
		// When LegSelector.DISABLED is set the button is never created, so this returns whatever
		// the field holds, which may be null.
		if (LegSelector.DISABLED) return applyButton;
		
		if (applyButton == null) {
			applyButton = new JButton("Apply Changes");
			applyButton.setContentAreaFilled(false);
	  		applyButton.setForeground(highlightColor);
			applyButton.setBorder(BorderFactory.createLineBorder(highlightColor));
		
			applyButton.setSize(applyButton.getPreferredSize());
			// Hidden until updateButtons finds the controller allows applying.
			applyButton.setVisible(false); // initially
			
			applyButton.addActionListener(this);

		}
		return applyButton;
	}
	
	/**
	 * Lazy init of <code>ignoreButton</code>
	 */
	public JButton getIgnoreButton() {
		
		if (LegSelector.DISABLED) return ignoreButton;
		
		if (ignoreButton == null) {
			ignoreButton = new JButton("Ignore Changes");
			ignoreButton.setContentAreaFilled(false);
	  		ignoreButton.setForeground(highlightColor);
			ignoreButton.setBorder(BorderFactory.createLineBorder(highlightColor));
		
			ignoreButton.setSize(ignoreButton.getPreferredSize());
			ignoreButton.setVisible(false); // initially
		
			ignoreButton.addActionListener(this);

		}
		return ignoreButton;
	}
	
	/**
	 * Lazy init of <code>exitButton</code>
	 */
	public JButton getExitButton() {
		
		if (LegSelector.DISABLED) return exitButton;
		
		if (exitButton == null) {
			exitButton = new JButton("Exit Edit");
			exitButton.setContentAreaFilled(false);
	  		exitButton.setForeground(highlightColor);
			exitButton.setBorder(BorderFactory.createLineBorder(highlightColor));
		
			exitButton.setSize(exitButton.getPreferredSize());
			exitButton.setVisible(false); // initially
		
			exitButton.addActionListener(this);

		}
		return exitButton;
	}
	
    /**
     * Add or update a marker representing the crosshair handle
     * for the series.  Its label appears only when there are multiple curves.
     */
    public void updateMarker(VolatilityDataset dataset) {

		final ValueMarker marker = markerFor(dataset);
		
		if (LegSelector.DISABLED) {
			dataset.getReferencePrice();
			marker.setLabel(markers.size() > 1 ? dataset.getHierarchy().getLabel() : null);
			marker.setLabel(null);
			return;
		}
    	
		// Outside ABSOLUTE mode the marker is parked at zero with no label; the early return skips
		// a redundant setValue when it is already there.
		if (dataset.getPlotMode() != PlotMode.ABSOLUTE) {
			if (marker.getValue() == 0) return;
			marker.setValue(0);
			marker.setLabel(null);
			return;
		}

		double value = dataset.getReferencePrice();

		if (!LegSelector.DISABLED) {
			// A NaN reference price leaves the marker where it was rather than moving it to NaN.
			if (Double.isNaN(value)) return;

			value = dataset.getReferencePrice();
		}
		
		// Skips setValue when unchanged, so no change event fires on every update.
		if (marker.getValue() == value) return;

		marker.setValue(value);
		// The label is shown only once more than one dataset has a marker; with a single curve it
		// is cleared.
		marker.setLabel(markers.size() > 1 ? dataset.getHierarchy().getLabel() : null);
		
    }
    
    public void removeMarker(VolatilityDataset dataset) {

		if (!LegSelector.DISABLED) {
	    	// Unknown datasets are ignored so removeDomainMarker is never handed a null marker.
	    	if (!markers.containsKey(dataset)) return;
		}
		
		final ValueMarker marker = (ValueMarker)markers.get(dataset);
		
		markers.remove(dataset);
    	
		removeDomainMarker(marker);
    	
    }
    
    private ValueMarker markerFor(VolatilityDataset dataset) {

		ValueMarker marker = (ValueMarker) markers.get(dataset);
		
		// With LegSelector.DISABLED no marker is created, so callers may receive null.
		if (LegSelector.DISABLED) return marker;
    	
		if (marker == null) {
    		marker = new ValueMarker(0);
    		
       		// Each marker is added to the plot once, when first created for its dataset.
       		addDomainMarker(marker);
       		
       		marker.setLabel(dataset.getHierarchy().getLabel());
       		
       		// Each new marker's label is pushed down 10 pixels per existing marker, e.g. the third
       		// marker gets a top inset of 23, so labels stack instead of overlapping.
       		marker.setLabelOffset(new RectangleInsets(3 + markers.size()*10,3,3,3));

    		markers.put(dataset, marker);
    	}

		return marker;
    	
    }
    
	/**
	 * Builds a crosshair state anchored at the given Java2D point, converting
	 * the point to data values on the domain and range axes.
	 */
	public CrosshairState getCrosshairState(Point2D java2DPoint, Rectangle2D dataArea) {

		CrosshairState state = new CrosshairState();
		// Infinite distance lets any later candidate point count as nearer.
		state.setCrosshairDistance(Double.POSITIVE_INFINITY);
		state.setAnchor(java2DPoint);
		// Anchor values stay NaN when no point is given or an axis is missing.
		state.setAnchorX(Double.NaN);
		state.setAnchorY(Double.NaN);
		
		if (LegSelector.DISABLED) return state;

		if (java2DPoint != null) {
			
			ValueAxis domainAxis = getDomainAxis();

			if (domainAxis != null) {
				double clusterX;

				// In a horizontal plot the axes swap screen directions, so the domain value comes
				// from the point's y coordinate.
				if (getOrientation() == PlotOrientation.VERTICAL) {
					clusterX = domainAxis.java2DToValue(java2DPoint.getX(), dataArea, getDomainAxisEdge());
				} else {
					clusterX = domainAxis.java2DToValue(java2DPoint.getY(), dataArea, getDomainAxisEdge());
				}
				state.setAnchorX(clusterX);
			}

			ValueAxis rangeAxis = getRangeAxis();

			if (rangeAxis != null) {
				double clusterY;

				// Mirrors the domain case: range is vertical only in a VERTICAL plot.
				if (getOrientation() == PlotOrientation.VERTICAL) {
					clusterY = rangeAxis.java2DToValue(java2DPoint.getY(), dataArea, getRangeAxisEdge());
				} else {
					clusterY = rangeAxis.java2DToValue(java2DPoint.getX(), dataArea, getRangeAxisEdge());
				}
				state.setAnchorY(clusterY);
			}
		}

		state.setCrosshairX(getDomainCrosshairValue());
		state.setCrosshairY(getRangeCrosshairValue());
		return state;
	}

	@Override
	public void setDomainCrosshairValue(double value, boolean notify) {
		
		int i = notify ? 1 : 0;

		if (!LegSelector.DISABLED) {
		
			// Without notification only the plot's own value changes; datasets keep their base
			// value.
			if (!notify) {
				super.setDomainCrosshairValue(value, notify);
				return;
			}
			// Starts at the first dataset so every dataset receives the new base value before
			// listeners are notified.
			i = 0;
		}

		// with notification, the new value is pushed to every dataset first
		final int dcnt = getDatasetCount();
		for (   ; i < dcnt; i++) {
			
			VolatilityDataset dataset = (VolatilityDataset)getDataset(i);
			if (LegSelector.DISABLED) return;
			// Empty dataset slots are skipped.
			if (dataset != null) dataset.setBaseValue(value);
		}

		super.setDomainCrosshairValue(value, notify);
	}
	
	/**
	 * Repositions the buttons at the right edge of the curve panel plot
	 * and records the plot's left and right x-coordinates.
	 */
	@Override
	public void drawOutline(Graphics2D g2, Rectangle2D b) {

		super.drawOutline(g2,b);   

		/*
		 * Inset right from right edge of the plot to account for right-justification of buttons.
		 */
		int rightEdge = (int)(b.getX() + b.getWidth()) - 10;
		
        // Until all three buttons exist only the plot extent is recorded, so drawing does not fail
        // on a null button.
        if (LegSelector.DISABLED || applyButton == null || ignoreButton == null || exitButton == null) {
        	
            this.plotOrigin = new Point((int)b.getX(), (int)(b.getWidth() + b.getX()));
            
        	return;
        }	
		
		int ignoreX = rightEdge - ignoreButton.getWidth();
		ignoreButton.setLocation(ignoreX, 10);
		
		int applyX = rightEdge - applyButton.getWidth();
		// Apply sits just below Ignore, 2 pixels lower than its height plus the 10-pixel top
		// margin; Exit shares Ignore's row.
		applyButton.setLocation(applyX, ignoreButton.getHeight() + 12);
		
		int exitX = rightEdge - exitButton.getWidth();
		exitButton.setLocation(exitX, 10);
        
        // x holds the left edge and y the right edge, not a point; e.g. bounds at x 40 with width
        // 600 give (40, 640).
        this.plotOrigin = new Point((int)b.getX(), (int)(b.getWidth() + b.getX()));
	}
	
	/**
	 * Overridden to register the dataset with the controller, or to unregister the
	 * current one when the dataset is cleared, before XYPlot stores it.
	 */
	@Override
	public void setDataset(int index, XYDataset dataset) {
		
		if (dataset != null) {
			// The previous dataset at this index is unregistered and the new one registered before
			// super stores it.
			if (!LegSelector.DISABLED) removeDataset((VolatilityDataset)getDataset(index));
			addDataset((VolatilityDataset)dataset);
			if (LegSelector.DISABLED) removeDataset((VolatilityDataset)getDataset(index));
		} else
		removeDataset((VolatilityDataset)getDataset(index));
		
		super.setDataset(index, dataset);
	}
	
	/**
	 * Overridden to register the dataset with the controller, or to unregister the
	 * current one when the dataset is cleared, before XYPlot stores it.
	 */
	@Override
	public void setDataset(XYDataset dataset) {
		
		if (dataset != null) {
			addDataset((VolatilityDataset)dataset);
			if (LegSelector.DISABLED) removeDataset((VolatilityDataset)getDataset());
		} else
		removeDataset((VolatilityDataset)getDataset());
		
		super.setDataset(dataset);
	}
	
	/**
	 * Adds the dataset and updates the controller.
	 */
	private void addDataset(VolatilityDataset dataset) {
		
        // The controller's array is rebuilt with the dataset appended, leaving existing order
        // unchanged; a duplicate add would appear twice.
        VolatilityDataset[] existing = controller.getDatasets();   

        if (!LegSelector.DISABLED) {
	        
	        VolatilityDataset[] replace = null;
	        
	        if (existing != null) {
	
	        	replace = new VolatilityDataset[existing.length + 1];
	        	
	        	for (int i=0; i < existing.length; i++) {
	                replace[i] = existing[i];
	        	}
	            
	            replace[existing.length] = dataset; 
	            controller.setDatasets(replace);
	        }
	        else {
	            replace = new VolatilityDataset[] {dataset}; 
	            controller.setDatasets(replace);
	        }

        } else controller.setDatasets(new VolatilityDataset[] {dataset});
   		
	    // Listening for busy and node changes keeps the buttons in step with edit state.
	    dataset.addControl((BusyListener)this);
	    dataset.addNodeListener((ControlStateListener)this);
	    // updateButtons reads the button fields directly, so the buttons must be created before
	    // any dataset is added.
	    updateButtons();
	}
	
	private void removeDataset(VolatilityDataset dataset) {

		boolean ok = true;
		
		if (LegSelector.DISABLED) {
			if (dataset == null) return;
			
	        VolatilityDataset[] existing = controller.getDatasets();   
	        if (existing == null) return;
	        
	        ArrayList list = new ArrayList();
	        
	        // In this branch the controller ends with an empty dataset list.
	        controller.setDatasets((VolatilityDataset[])list.toArray(new VolatilityDataset[list.size()]));
	        
	        dataset.removeNodeListener((ControlStateListener)this);
	        dataset.removeControl((BusyListener)this);
	        updateButtons();
	        return;
	        
		} else 
		
		if (dataset == null) ok = false;

		VolatilityDataset[] existing = null;

		if (ok) {
	        existing = controller.getDatasets();   
	        if (existing == null) ok = false;
		}

		if (ok) {
	        ArrayList list = new ArrayList();
	        
	        for (VolatilityDataset x : existing) {
	        	// Matching is by identity, so an equal but distinct dataset is kept.
	        	if (x != dataset) list.add(x);
	        }
	        
	        controller.setDatasets((VolatilityDataset[])list.toArray(new VolatilityDataset[list.size()]));
	        
	        // Listeners are detached only when the dataset was found in a controller list.
	        dataset.removeNodeListener((ControlStateListener)this);
	        dataset.removeControl((BusyListener)this);
	        updateButtons();
	   	}
		
	}	
	
	/* (non-Javadoc)
	 * Updates the buttons visibility when a control changes state.
	 */
	@Override
	public void onControlChanged(Control control, boolean newstate) {

		updateButtons();
	}
	
	/* (non-Javadoc)
	 * Updates the buttons visibility when an observed object changes.
	 */
	@Override
	public void onObjectChanged(Object nodeObject, boolean newstate) {
		
		updateButtons();
	}
	
	/**
	 * Updates edit-buttons visibility.
	 */
	private void updateButtons() {
    
        boolean ignore;
        boolean apply;
        boolean exit;

        ignore = controller.canIgnore();
        // Each button's visibility mirrors the controller's current permission.
        ignoreButton.setVisible(ignore);

        apply  = controller.canApply();
        applyButton.setVisible(apply);

        exit   = controller.canExit();
        exitButton.setVisible(exit);
	}
	
	/* (non-Javadoc)
	 * Implements ActionListener.
	 * Sends button events to the controller.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Sources are matched against the button fields; an event from any other source does
		// nothing.
		boolean ignore = e.getSource().equals(ignoreButton);
		
		if (LegSelector.DISABLED) {
			if (ignore) controller.exitEdit();
			
			return;
		}

		if (ignore) {
			
			controller.ignoreChanges();
		    
		} else if (e.getSource().equals(applyButton)) {
	    		
			controller.applyChanges();

	     } else
	     if (e.getSource().equals(exitButton)) {

	    	 controller.exitEdit();
	     }
		
	}
	
	/**
	 * Returns the plot's left and right x-coordinates recorded by the last outline draw.
	 */
	public Point getPlotOrigin() {
		return plotOrigin;
	}
	
}
