/*
 * Shows a 4 by 4 grid of TickCell components that share one ThreeLineBorder, and highlights the
 * cells whose two coordinates both lie at or below a selected cell. Clicks on any cell go to one
 * shared CellClickListener. select records the coordinates, passes them to the border and recolors
 * every cell.
 */
package feature.configure.data_holders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import trader.common.SwingUiUtils;

public class ColorGrid extends JPanel {
	
	/**
	 * One border instance is set on all 16 cells, so a limit change made here reaches every cell
	 * at once.
	 */
	private final ThreeLineBorder border;
	private int selectedX;
	private int selectedY;

	public void select(int x, int y) {
		selectedX = x;
		selectedY = y;
		border.setSecondaryLimits(selectedX, selectedY);
		// The limits passed equal the stored selection, so each cell ends up either fully
		// highlighted or default. For example, select(1, 2) highlights only the cells with an x of
		// 0 or 1 and a y of 0 to 2.
		paintCells(selectedX, selectedY, Color.BLACK);
	}

	public int getSelectedY() {
		return selectedY;
	}

	public int getSelectedX() {
		return selectedX;
	}

	/** The selected row: the first coordinate given to select. */
	public int getRowIndex() {
		return selectedX;
	}

	/** The selected column: the second coordinate given to select. */
	public int getColumnIndex() {
		return selectedY;
	}

	private static final Dimension cellSize = new Dimension(100, 100);
	
	public ColorGrid(){
		super(new GridLayout(4,4));
		border = new ThreeLineBorder();
		CellClickListener clickListener = new CellClickListener(this);
		for (int i = 0; i < 16; i++) {
			TickCell tickCell = new TickCell(this, i);
			this.add(tickCell);
			tickCell.addMouseListener(clickListener);
			tickCell.setBorder(border);
		}
		// This runs after all cells are added, because paintCells colors only the current
		// children. The border must already exist, since select uses it.
		select(0, 0);
		this.setBorder(BorderFactory.createLineBorder(Color.GRAY));
	}

	private void paintCells(int x, int y, Color borderColor) {
		Component[] comps = this.getComponents();
		for (int i = 0; i < comps.length; i++) {
			// Every child must be a TickCell, or this cast throws ClassCastException.
			int compX = ((TickCell) comps[i]).getCellX();
			int compY = ((TickCell) comps[i]).getCellY();
			boolean isValidForLimits = (compX <= x && compY <= y);
			boolean isValidForExchanges = (compX <= selectedX && compY <= selectedY);
			comps[i].setBackground(isValidForExchanges
					? (isValidForLimits ? SwingUiUtils.HIGHLIGHT_COLOR : SwingUiUtils.partialHighlightColor())
					: (isValidForLimits ? SwingUiUtils.HIGHLIGHT_COLOR : SwingUiUtils.defaultBackground()));
			border.setLimits(x, y, borderColor);
		}
		this.repaint();
	}
}
