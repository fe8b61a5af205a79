/*
 * A lazily created singleton whose onCtrlAltT handler prints a line and refreshes the HistDbConfig
 * singleton.
 */
package com.ib.nia.test;

import com.ib.nia.histdb.HistDbConfig;

public class QueueTester {
	private static QueueTester instance = null;
	
	public static synchronized QueueTester getInstance() {
		if (instance == null) {
			instance = new QueueTester();
		}
		return instance;
	}
	
	private QueueTester() {
		
	}
	
	public void onCtrlAltT() {
		System.out.println("QueueTester.onCtrlAlt()");
		HistDbConfig.getInstance().refresh();
	}
}
