/*
 * Holds the current version string as a single constant.
 */
package com.ralvinix.properties;

public class Version {

	public static final String CURRENT = "2020.2.0";

	private Version() { // not instantiable
	}
}
