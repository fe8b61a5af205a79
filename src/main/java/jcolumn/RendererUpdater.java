package jcolumn;

import java.awt.Component;

import jclient.Contract2;
import jclient.TopView;

/**
 * A column that colours its cells from the contract's live data (up, down, inactive) once the row
 * has prepared the renderer.
 */
public interface RendererUpdater {

	/**
	 * This is called after the row prepared the renderer, so colours set here override the row's.
	 */
	void updateRenderer(Component comp, Contract2 contract, TopView view);
}
