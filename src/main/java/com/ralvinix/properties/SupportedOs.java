/*
 * Recognises an operating system when the lowercased os.name contains the constant's substring, so
 * "Linux" matches LINUX through "nux" and "Windows 10" matches WINDOWS.
 */
package com.ralvinix.properties;

public enum SupportedOs {

	MACOS( "mac" ),
	WINDOWS( "win" ),
	LINUX( "nux" );


	private final String identificationString;


	SupportedOs( String identificationString ) {
		this.identificationString = identificationString;
	}


	public boolean matches( String osName ) {
		return osName.toLowerCase().contains( identificationString );
	}

	public boolean matches() {
		return matches( System.getProperty( "os.name" ) );
	}
}
