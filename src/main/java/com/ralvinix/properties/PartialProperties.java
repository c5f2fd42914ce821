/*
 * Wraps a Properties object that is filled by merging other instances or by parsing key=value
 * strings; the object is held by reference and returned as is.
 */
package com.ralvinix.properties;

import java.util.List;
import java.util.Properties;

public class PartialProperties {

	private final Properties properties;


	public PartialProperties() {
		this( new Properties() );
	}

	public PartialProperties( Properties properties ) {
		this.properties = properties;
	}

	public Properties getProperties() {
		return properties;
	}

	public void putAll( PartialProperties moreProperties ) {
		properties.putAll( moreProperties.getProperties() );
	}

	public PartialProperties withAdditionalProperties( List< String > props ) {
		for( final String eachProp : props ) {
			// Splits at the first '=' only, so " a=b=c" gives key "a" and value "b=c"; a string
			// without '=' is skipped.
			final String[] fields = eachProp.trim().split( "=", 2 );
			
			if( fields == null || fields.length < 2 )
				continue;

			properties.setProperty( fields[ 0 ], fields[ 1 ] );
		}
		return this;
	}
}
