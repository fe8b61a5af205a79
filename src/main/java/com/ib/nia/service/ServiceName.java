package com.ib.nia.service;

/**
 * A wrapper to a String service name.<P>
 * ServiceNames can be used for hashmap keys, and compare to each other.<P>
 * 
 *
 */
public class ServiceName implements Comparable {
	/**
	 * Never null, so hashCode, equals and compareNames can use it without checks.
	 */
	private String name;

	public ServiceName(String name) {
		if (name == null) {
			throw new IllegalArgumentException("null Service name");
		}
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	
	/**
	 * Matches equals, which compares only the name, so equal names share a hash key.
	 */
	@Override
	public int hashCode() {
		return name.hashCode();
	}


	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj instanceof ServiceName)
			return ((ServiceName)obj).name.equals(name);
		return false;
	}


	public int compareNames(ServiceName svc) {
		return name.compareTo(svc.name);
	}

	/**
	 * Throws ClassCastException for non-ServiceName arguments.
	 */
	public int compareTo(Object obj) {
		return compareNames((ServiceName) obj);
	}
}
