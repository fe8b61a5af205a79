/*
 * Lazily creates one shared ServiceContainer, under the class lock, on the first getService call.
 */
package com.ib.nia.service;

public class ServiceLocator {

	private static Connection instance;
	
	public synchronized static Connection getService() {
		Connection c = instance;
		if (c == null) {
			c = instance = new ServiceContainer();
		}
		return c;
	}

	private ServiceLocator() {
	}

}
