/*
 * Holds one fixed string constant, VALUE, for use by other code.
 */
package com.ralvinix.properties;

public class DpuTriple {

	public static final String VALUE = "dpu-ralvinix-dpurte";

	private DpuTriple() { // not instantiable

    }
}
