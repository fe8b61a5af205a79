package com.ib.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ji18n.Language;

/**
 * Builds the items of a chart window's File, Edit and View menus; each item runs the window's
 * command for the current chart. The refresh items follow whether the current chart can be
 * refreshed.
 */
class MenuBuilder {

	/** The commands of the window the items run. */
	private interface Command {
		/**
		 * Always called with the builder's own window.
		 */
		void run(ChartWindow window);
	}

	private final ChartWindow window;
	/**
	 * Holds only the refresh items of the latest View menu build.
	 */
	private final List<JMenuItem> refreshItems = new ArrayList<JMenuItem>();
	/**
	 * Starts as true, so refresh items built before any setRefreshEnabled call are enabled.
	 */
	private boolean refreshEnabled = true;

	MenuBuilder(ChartWindow window) {
		this.window = window;
	}

	/**
	 * The label is looked up by key once, when the item is built. A language change needs a
	 * rebuild.
	 */
	private JMenuItem item(String key, final Command command) {
		JMenuItem item = new JMenuItem(Language.get(key));
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clicks are ignored once the window is destroyed, even from a menu that is still
				// open.
				if (!window.isDestroyed()) {
					command.run(window);
				}
			}
		});
		return item;
	}

	/** An item that acts on the current chart's view; a chart not yet drawn (no contract) has none, and the item does nothing. */
	private JMenuItem viewItem(String key, final Command command) {
		return item(key, new Command() {
			public void run(ChartWindow w) {
				if (w.getCurrentSubchart() != null && w.getChartPanel() != null)
					command.run(w);
			}
		});
	}

	/** Open and save the chart, save its image and print it; an embedded chart has no file of its own. */
	void addFileItems(JPopupMenu menu, boolean embedded) {
		// An embedded chart loses Open and Save but keeps Save_Image and Print.
		if (!embedded) {
			menu.add(item("Open_Chart", new Command() {
				public void run(ChartWindow w) {
					w.onOpenChart();
				}
			}));
			menu.add(item("Save_Chart", new Command() {
				public void run(ChartWindow w) {
					w.onSaveChart();
				}
			}));
		}
		// Save_Image needs a drawn chart; Print runs without that check.
		menu.add(viewItem("Save_Image", new Command() {
			public void run(ChartWindow w) {
				w.onSaveImage();
			}
		}));
		menu.add(item("Print", new Command() {
			public void run(ChartWindow w) {
				w.onPrint();
			}
		}));
	}

	/** Open and save chart templates. */
	void addTemplateItems(JPopupMenu menu) {
		// Starts with a separator, so call this after other items.
		menu.addSeparator();
		menu.add(item("Open_Template", new Command() {
			public void run(ChartWindow w) {
				w.onOpenChartTemplate();
			}
		}));
		menu.add(item("Save_Template", new Command() {
			public void run(ChartWindow w) {
				w.onSaveChartTemplate();
			}
		}));
		menu.add(item("Save_Template_As", new Command() {
			public void run(ChartWindow w) {
				w.onSaveChartTemplateAs();
			}
		}));
	}

	/** Undo and redo; with settings, the chart settings too. */
	void addEditItems(JPopupMenu menu, boolean withSettings) {
		// Undo and Redo need a drawn chart; Chart_Parameters does not.
		menu.add(viewItem("Undo", new Command() {
			public void run(ChartWindow w) {
				w.onUndo();
			}
		}));
		menu.add(viewItem("Redo", new Command() {
			public void run(ChartWindow w) {
				w.onRedo();
			}
		}));
		if (withSettings) {
			menu.add(item("Chart_Parameters", new Command() {
				public void run(ChartWindow w) {
					w.onPrimaryChartParameters();
				}
			}));
		}
	}

	/** Drawing on the chart: arrows, text, and removing them. */
	void addDrawingItems(JPopupMenu menu, boolean separated) {
		// The separator before the arrow items is optional; the one before the removal items
		// always appears.
		if (separated) {
			menu.addSeparator();
		}
		menu.add(viewItem("Add_Arrow", new Command() {
			public void run(ChartWindow w) {
				w.onAddArrow();
			}
		}));
		menu.add(viewItem("Add_Text", new Command() {
			public void run(ChartWindow w) {
				w.onAddTextAnnotation();
			}
		}));
		menu.addSeparator();
		// The removal items run without the chart panel check; Clear_All requires a drawn chart.
		menu.add(item("Remove_Marker", new Command() {
			public void run(ChartWindow w) {
				w.onRemoveMarker();
			}
		}));
		menu.add(item("Remove_All_Markers", new Command() {
			public void run(ChartWindow w) {
				w.onRemoveAllMarker();
			}
		}));
		menu.add(item("Remove_All_Text", new Command() {
			public void run(ChartWindow w) {
				w.onRemoveAllText();
			}
		}));
		menu.add(viewItem("Clear_All", new Command() {
			public void run(ChartWindow w) {
				w.onClearAllAnnotation();
			}
		}));
	}

	/** The bar type and the bar size; with more, the study and compare items too. */
	void addChartTypeItems(JPopupMenu menu, boolean full) {
		menu.add(item("Bar_Type", new Command() {
			public void run(ChartWindow w) {
				w.onToggleBarType();
			}
		}));
		menu.add(item("Bar_Size", new Command() {
			public void run(ChartWindow w) {
				w.onChangeBarSize();
			}
		}));
		if (full) {
			menu.add(item("Compare_To_Index", new Command() {
				public void run(ChartWindow w) {
					w.onCompareToIndex();
				}
			}));
			menu.add(item("Add_Subchart", new Command() {
				public void run(ChartWindow w) {
					w.onAddSubChart();
				}
			}));
		}
		// Ends with a separator, so the next group is set apart.
		menu.addSeparator();
	}

	/** Refresh, go to, Time and Sales, crosshair, legend and volume. */
	void addViewItems(JPopupMenu menu) {
		// The View menu is built anew each time it opens; the items of the last build are gone.
		refreshItems.clear();
		// Only this item is tracked for setRefreshEnabled; the other View items are always
		// enabled.
		JMenuItem refresh = item("Refresh", new Command() {
			public void run(ChartWindow w) {
				w.onRefresh();
			}
		});
		// A new item takes the last value set, so a rebuild keeps the refresh state.
		refresh.setEnabled(refreshEnabled);
		// Kept so that setRefreshEnabled can reach items in a menu that is already open.
		refreshItems.add(refresh);
		menu.add(refresh);
		menu.add(item("Go_To", new Command() {
			public void run(ChartWindow w) {
				w.onGoTo();
			}
		}));
		menu.add(item("Go_To_Now", new Command() {
			public void run(ChartWindow w) {
				w.onGoToNow();
			}
		}));
		menu.add(item("Time_And_Sales", new Command() {
			public void run(ChartWindow w) {
				w.onTimeSales();
			}
		}));
		menu.addSeparator();
		menu.add(item("Crosshair", new Command() {
			public void run(ChartWindow w) {
				w.onToggleCrosshair();
			}
		}));
		menu.add(item("Legend", new Command() {
			public void run(ChartWindow w) {
				w.onToggleLegend();
			}
		}));
		menu.add(item("Volume", new Command() {
			public void run(ChartWindow w) {
				w.onShowHideVolume();
			}
		}));
	}

	/** Zooming and the spacing of the bars. */
	void addZoomItems(JPopupMenu menu) {
		// The zoom group starts with its own separator.
		menu.addSeparator();
		menu.add(item("Zoom_In", new Command() {
			public void run(ChartWindow w) {
				w.onZoomIn();
			}
		}));
		menu.add(item("Zoom_Out", new Command() {
			public void run(ChartWindow w) {
				w.onZoomOut();
			}
		}));
		menu.add(item("Add_Horizontal_Space", new Command() {
			public void run(ChartWindow w) {
				w.onAddHorizontalSpace();
			}
		}));
		menu.add(item("Remove_Horizontal_Space", new Command() {
			public void run(ChartWindow w) {
				w.onRemoveHorizontalSpace();
			}
		}));
		menu.add(item("Inflate_Bar", new Command() {
			public void run(ChartWindow w) {
				w.onInflateBar();
			}
		}));
		menu.add(item("Deflate_Bar", new Command() {
			public void run(ChartWindow w) {
				w.onDeflateBar();
			}
		}));
	}

	/** The panels shown with the chart; with trading, the chart trader and the trades too. */
	void addDisplayItems(JPopupMenu menu, boolean trading) {
		menu.addSeparator();
		// Hot_Buttons needs a drawn chart; Button_Panel does not.
		menu.add(viewItem("Hot_Buttons", new Command() {
			public void run(ChartWindow w) {
				w.onShowHotButtons();
			}
		}));
		menu.add(item("Button_Panel", new Command() {
			public void run(ChartWindow w) {
				w.onShowButtonPanel();
			}
		}));
		if (trading) {
			menu.add(item("Chart_Trader", new Command() {
				public void run(ChartWindow w) {
					w.onOpenChartTrader();
				}
			}));
			menu.add(item("Trades", new Command() {
				public void run(ChartWindow w) {
					w.onShowTrades();
				}
			}));
		}
	}

	/** The refresh items are enabled only while the current chart can be refreshed. */
	void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
		// Only items from the latest addViewItems call are updated; older ones were dropped by
		// clear.
		for (JMenuItem item : refreshItems) {
			item.setEnabled(enabled);
		}
	}
}
