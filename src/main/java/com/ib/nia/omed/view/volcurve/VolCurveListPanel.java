/*
 * Lays out one column per volatility dataset across four stacked rows, holding the node name, the
 * title, the legend and a loading bar, with a spacer to their left. addCurve builds one component
 * for each row, registers this panel and the legend as listeners on the dataset, and records the
 * components in maps keyed by dataset; removeCurve looks them up to detach the listeners and take
 * the components out of the rows. The current legend mode and detail flag are stored, so
 * setLegendMode rebuilds the existing legends and addCurve builds new ones the same way. Selection
 * changes restyle a title cell, and setLoadingVisible toggles a dataset's bar.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ControlStateListener;
import com.ib.nia.omed.model.control.CurveListener;
import com.ib.nia.omed.model.control.VisibilityListener;
import com.ib.nia.omed.model.hierarchy.HierarchyNode2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Curve list panel, where all curves with their names and legends are shown.
 *
 */
public class VolCurveListPanel extends JPanel implements CurveListener, ControlStateListener, VisibilityListener{
   //mapping between datasets and associated panels (curve names)
   private HashMap namePanels = null;
   //mapping between datasets and associated panels (curve titles)
   private HashMap titlePanels = null;
   //mapping between datasets and associated legend panel
   private HashMap legendPanels = null;
   //mapping between datasets and associated loading progress bar
   private HashMap loadingBars = null;

   /**
    * Each row uses a one-row GridLayout with any number of columns, so every dataset gets an
    * equal-width cell; the columns line up across rows as long as each row gets one component per
    * dataset in the same order.
    */
   private JPanel nameRow = null;
   private JPanel titleRow = null;
   private JPanel barRow = null;
   private JPanel legendRow = null;

   //empty panel on the left side
   private JPanel spacer = new JPanel(null);

   /**
    * The constructor arguments and setLegendMode replace these defaults, and addCurve reads them
    * when it builds a legend.
    */
   private PlotModeModel.LegendMode legendMode = PlotModeModel.LegendMode.COMPACT;
   private boolean detailed = false;

   //title fonts for unselected (bold) and selected (bold italic) curves
   private Font normalFont = null;
   private Font boldFont = null;

   public VolCurveListPanel(PlotModeModel.LegendMode legendMode, boolean detailed){
      super();

      this.legendMode = legendMode;
      this.detailed = detailed;

      //init data structures
      titlePanels = new HashMap();
      namePanels = new HashMap();
      loadingBars = new HashMap();
      legendPanels = new HashMap();

      //init panels first
      titleRow = new JPanel();
      titleRow.setLayout(new GridLayout(1, 0, 0, 0));

      nameRow = new JPanel();
      nameRow.setLayout(new GridLayout(1, 0, 0, 0));

      barRow = new JPanel();
      barRow.setLayout(new GridLayout(1, 0, 0, 0));

      legendRow = new JPanel();
      legendRow.setLayout(new GridLayout(1, 0, 0, 0));

      //stack the rows: name, title, legend and loading bar
      JPanel topPanel = new JPanel();
      topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
      topPanel.add(nameRow);
      topPanel.add(titleRow);
      topPanel.add(legendRow);
      topPanel.add(barRow);

      //set spacer height
      spacer.setPreferredSize(new Dimension(0, 40));

      // In the WEST slot BorderLayout uses only the spacer's preferred width and stretches its
      // height, so only the width set by setSpacerWidth affects the layout.
      this.setLayout(new BorderLayout(0, 0));
      this.add(spacer, BorderLayout.WEST);
      this.add(topPanel, BorderLayout.CENTER);

      // Both title fonts derive from a new label's default font, so they follow the current look
      // and feel's label font.
      normalFont = new JLabel().getFont().deriveFont(Font.BOLD);
      boldFont = normalFont.deriveFont(Font.ITALIC);
   }

   /**
    * Removes curves.
    */
   public void removeCurves(List volCurveDatasets){
      // Each element must be a VolatilityDataset; anything else fails the cast.
      for(Object el : volCurveDatasets){
         removeCurve((VolatilityDataset) el);
      }
   }

   /**
    * Removes curve
    */
   public void removeCurve(VolatilityDataset volCurveDataset){

      // Each component below is removed only if its map holds one, so for a dataset that was never
      // added this call only unregisters the state listener and revalidates.
      volCurveDataset.getStateHolder().removeListener(this);

      //remove name
      JPanel namePan = (JPanel) namePanels.get(volCurveDataset);
      if(namePan != null){
         //detach click
         MouseListener[] listeners = namePan.getMouseListeners();
         for(MouseListener ml : listeners){
            namePan.removeMouseListener(ml);
         }
         nameRow.remove(namePan);
         namePanels.remove(volCurveDataset);
      }

      //remove title
      JPanel titlePan = (JPanel) titlePanels.get(volCurveDataset);
      if(titlePan != null){
         //detach click
         MouseListener[] listeners = titlePan.getMouseListeners();
         for(MouseListener ml : listeners){
            titlePan.removeMouseListener(ml);
         }
         titleRow.remove(titlePan);
         titlePanels.remove(volCurveDataset);
      }

      //remove legend
      VolCurveLegend legend = (VolCurveLegend) legendPanels.get(volCurveDataset);
      if(legend != null){
         //detach click
         MouseListener[] listeners = legend.getMouseListeners();
         for(MouseListener ml : listeners){
            legend.removeMouseListener(ml);
         }

         legendRow.remove(legend);
         legendPanels.remove(volCurveDataset);
         // The legend is also removed as a data listener, so the dataset no longer sends it
         // updates.
         volCurveDataset.removeDataListener(legend);
      }

      //remove loading progress bar
      JProgressBar el = (JProgressBar) loadingBars.get(volCurveDataset);
      if(el != null){
         barRow.remove(el);
         loadingBars.remove(volCurveDataset);
         // addCurve registered the node listener together with the bar, so it is removed only when
         // the bar is found.
         volCurveDataset.removeNodeListener(this);
      }

      revalidate();
      repaint();
   }

   /**
    * Adds curve
    */
   public void addCurve(VolatilityDataset volCurveDataset){

      // Each call adds a new cell to every row, and the maps keep one entry per dataset, so a
      // later removeCurve finds only the components of the most recent add.
      volCurveDataset.getStateHolder().addListener(this);

      // The title, the legend and the loading bar share one click listener; the name cell gets
      // none.
      CurveClickListener click = new CurveClickListener(this, volCurveDataset);

      //add name
      JPanel namePan = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
      JLabel nameLabel = new JLabel(volCurveDataset.getHierarchy().getNode().getName());
      // The node name is drawn at 8 points, smaller than the title.
      nameLabel.setFont(nameLabel.getFont().deriveFont(8f));
      namePan.add(nameLabel);
      nameRow.add(namePan);
      this.namePanels.put(volCurveDataset, namePan);

      //add title
      JPanel titlePan = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
      JLabel titleLabel = new JLabel(volCurveDataset.getHierarchy().getTitle());
      titleLabel.setFont(volCurveDataset.getStateHolder().isSelected() ? boldFont : normalFont);
      // A selected title gets a one-pixel line border in the label's text colour and an unselected
      // one gets an empty one-pixel border, so the cell keeps its size when the selection changes.
      titlePan.setBorder(volCurveDataset.getStateHolder().isSelected() ? BorderFactory.createLineBorder(titleLabel.getForeground()) : BorderFactory.createEmptyBorder(1, 1, 1, 1));
      titlePan.add(titleLabel);
      titleRow.add(titlePan);
      this.titlePanels.put(volCurveDataset, titlePan);

      //add click listener to title
      titlePan.addMouseListener(click);

      //add legend panel
      VolCurveLegend legendPan = new VolCurveLegend(volCurveDataset, legendMode, detailed);
      // Registering the legend as a data listener lets the dataset send it updates; removeCurve
      // undoes this.
      volCurveDataset.addDataListener(legendPan);
      legendRow.add(legendPan);
      this.legendPanels.put(volCurveDataset, legendPan);

      //add click listener to legend panel also
      legendPan.addMouseListener(click);

      //add progress bar
      JProgressBar bar = new JProgressBar();
      bar.setIndeterminate(true);
      // Only the 10-pixel height matters here, because the grid gives every cell the same width.
      bar.setPreferredSize(new Dimension(0, 10));
      barRow.add(bar);
      loadingBars.put(volCurveDataset, bar);
      volCurveDataset.addNodeListener(this);
      // The bar starts visible only when isChanged returns true; setLoadingVisible changes it
      // later.
      bar.setVisible(volCurveDataset.isChanged());

      //add click listener to progress bar
      bar.addMouseListener(click);

      revalidate();
      repaint();
   }

   /**
    * Marks the curve title as selected or not.
    */
   public void setCurveSelected(VolatilityDataset volCurveDataset, boolean selected){
      // A dataset without a title cell is ignored.
      JPanel panel = (JPanel) titlePanels.get(volCurveDataset);
      if(panel == null){
         return;
      }
      // Every label in the title cell gets the selected or normal font, and the border follows the
      // same rule as in addCurve.
      Component[] comps = panel.getComponents();
      for(Component c : comps){
         if(c instanceof JLabel){
            ((JLabel) c).setFont(selected ? boldFont : normalFont);
         }
      }
      panel.setBorder(selected ? BorderFactory.createLineBorder(panel.getForeground()) : BorderFactory.createEmptyBorder(1, 1, 1, 1));
      panel.revalidate();
      panel.repaint();
   }

   /**
    * Sets legend mode.
    */
   public void setLegendMode(PlotModeModel.LegendMode mode, boolean detailed){
      this.legendMode = mode;
      this.detailed = detailed;

      //apply for all curves
      List<VolCurveLegend> all = new ArrayList();
      all.addAll(legendPanels.values());
      for(VolCurveLegend leg : all){
         leg.applyMode(mode, detailed);
      }
   }

   /**
    * This setting is not stored, so a legend added afterwards starts with its values visible.
    */
   public void setValuesVisible(boolean visible){
      List<VolCurveLegend> all = new ArrayList();
      all.addAll(legendPanels.values());
      for(VolCurveLegend leg : all){
         leg.setValuesVisible(visible);
      }
   }

   /**
    * Sets visible loading progress for given curve.
    */
   public void setLoadingVisible(Object curve, boolean visible){
      // Any key without a bar, null included, is ignored.
      JProgressBar bar = (JProgressBar) loadingBars.get(curve);
      if(bar == null){
         return;
      }
      bar.setVisible(visible);
   }

   public void setSpacerWidth(int width){
      // The height of 10 has no effect in the WEST slot; only the width moves the columns.
      spacer.setPreferredSize(new Dimension(width, 10));
      revalidate();
      repaint();
   }

   /**
    * When hidden, the name row takes no space in the vertical stack, and the other rows are
    * unaffected.
    */
   public void setNameRowVisible(boolean b){
      nameRow.setVisible(b);
      revalidate();
      repaint();
   }
}
