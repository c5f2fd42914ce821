package com.ralvinix.properties;

public final class CcProperties {

	/**
	 * The clang-format to use when none is on the PATH; empty when there is none.
	 */
	public static String externalClangFormat() {
		// An unset key gives null, and a key set to nothing gives "".
		return DpuServiceProperties.instance().thePropertyCalled( "cc.clangformat" );
	}

	private CcProperties() { // not instantiable
	}
}
