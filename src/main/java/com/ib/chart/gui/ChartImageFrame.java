package com.ib.chart.gui;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * A frame that shows a saved chart image (PNG file); its title is the file name.
 */
public class ChartImageFrame extends JFrame {

	private final String fileName;

	public ChartImageFrame(String fileName) {
		// The title is the file name without its directory.
		super(new File(fileName).getName());
		this.fileName = fileName;
		// Closing disposes the frame rather than only hiding it.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		JLabel image = new JLabel(new ImageIcon(fileName));
		getContentPane().add(new JScrollPane(image), BorderLayout.CENTER);
		pack();
		// Null centres the frame on the screen.
		setLocationRelativeTo(null);
	}

	public String getFileName() {
		return fileName;
	}
}
