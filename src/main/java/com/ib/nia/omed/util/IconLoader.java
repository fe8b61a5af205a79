/*
 * Loads Swing icons from class-path resource paths through this class's loader. Each icon is
 * cached by path, so repeated loads of the same path return the same ImageIcon.
 */
package com.ib.nia.omed.util;

import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * This loads a set of default icons based on a class loader.
 */
public class IconLoader {

	private IconLoader() { }

	/**
	 * Keys are the exact strings passed to load, so two different spellings of one resource give
	 * two entries.
	 */
	private static HashMap cache = new HashMap(); // key - name (String), value ImageIcon
	
	/**
	 * Paths are relative to the class-path root with no leading slash, as ClassLoader.getResource
	 * expects.
	 */
	public static final String MODEL_NAVIGATOR_ICON = "com/ib/nia/omed/icons/model_navigator.gif";
	
	public static final String COLLAPSE_ICON = "com/ib/nia/omed/icons/collapse.gif";
	
	public static final String EXPAND_ICON = "com/ib/nia/omed/icons/expand.gif";
	
	public static final String CLOSE_ICON = "com/ib/nia/omed/icons/close.gif";
	
	public static final String FOLDER_ICON = "com/ib/nia/omed/icons/folder.gif";
	
	public static final String ADD_ICON = "com/ib/nia/omed/icons/Add24.gif";

	public static final String ADD_CASH_ICON = "com/ib/nia/omed/icons/AddCash24.gif";

	public static final String SAVE_ICON = "com/ib/nia/omed/icons/Save24.gif";
	
	public static final String UNDO_ICON = "com/ib/nia/omed/icons/Undo24.gif";
	
	public static final String DELETE_ICON = "com/ib/nia/omed/icons/Delete24.gif";
	
	public static final String REMOVE_ICON = "com/ib/nia/omed/icons/Remove16.gif";
	
	public static ImageIcon load(String icon) {
		ImageIcon r = (ImageIcon) cache.get(icon);
		if (r == null) {
			URL u = IconLoader.class.getClassLoader().getResource(icon);
			r = new ImageIcon(u);
			cache.put(icon, r); 
		}
		return r;
	}
	
	public static ImageIcon loadModelNavigatorIcon() {
		return load(MODEL_NAVIGATOR_ICON);
	}
}
