/*
 * Fixed register indices for call return, stack pointer and call address, kept as constants.
 */
package com.ralvinix.properties;

public class SystemRegisters {

	public static final int CALL_RETURN_REG_IDX = 0;
	public static final int STACK_POINTER_REG_IDX = 22;
	public static final int CALL_ADDRESS_REG_IDX = 23;

	private SystemRegisters() { // not instantiable
	}
}
