/*
 * Merges configuration files into a caller-supplied PartialProperties in a fixed order. First
 * comes a resource located next to the given class, then either an alternative file at an explicit
 * path or a file of the same name in the user's home directory. Each later load is merged with
 * putAll, so its keys overwrite those read before, letting a user file override the bundled
 * values. Errors reading the user or alternative file are ignored, keeping what was already
 * loaded.
 */
package com.ralvinix.properties;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

final class PropertyLoader {

	private final PartialProperties properties;
	private final Class< ? > invokersClass;

	/**
	 * Only used to give access to resources next to this class (it could have been a string)
	 */
	private PropertyLoader( Class< ? > clazz, PartialProperties properties ) {
		this.invokersClass = clazz;
		this.properties = properties;
	}

	/**
	 * Only used to give access to resources next to this class (it could have been a string)
	 */
	static PropertyLoader toCollectDataForClassInto( Class< ? > clazz, PartialProperties properties ) {
		return new PropertyLoader( clazz, properties );
	}

	PropertyLoader withContentsOf( String fileName, String altFileName ) {
		gatherPropertiesFromStandardFileCalled( fileName );
		if ( altFileName != null ) {
			gatherPropertiesFromAlternativeUserFileCalled( altFileName );
		} else {
			gatherPropertiesFromUserFileCalled( fileName );
		}
		return this;
	}

	/**
	 * The name is resolved relative to the class's package unless it starts with '/'.
	 */
	private void gatherPropertiesFromStandardFileCalled( String baseName ) {
		final InputStream stream = invokersClass.getResourceAsStream( baseName );
		try {
			final PartialProperties newProperties = CfgLoader.fromInputStream( stream ).load();
			properties.putAll( newProperties );
		}
		finally {
			try {
				// Closing in finally releases the stream even if loading throws; a failure to
				// close is ignored.
				stream.close();
			} catch( IOException unused ) {
			}
		}
	}

	private void gatherPropertiesFromUserFileCalled( String baseName ) {
		final String myHomeIfAny = System.getProperty( "user.home" );
		if ( myHomeIfAny != null ) {
			loadContentsOfCfgFile( Paths.get( myHomeIfAny, baseName ) );
		}
	}

	private void gatherPropertiesFromAlternativeUserFileCalled( String fileName ) {
		loadContentsOfCfgFile( Paths.get( fileName ) );
	}

	private void loadContentsOfCfgFile( Path path ) {
		if ( path != null ) {
			try {
				final PartialProperties newProperties = CfgLoader.fromFile( path ).load();
				properties.putAll( newProperties );
			}
			catch( IOException unused ) {
			}
		}
	}
}
