package com.ralvinix.properties;

/**
 * The settings, read once: the bundled ralvinix.properties, overridden by ~/ralvinix.properties or
 * instead by the file that the system property "ralvinix.properties" names.
 */
public final class DpuServiceProperties {

	private static final String FILE_NAME = "ralvinix.properties";

	/**
	 * This is built on first use, so the files are read once per JVM and later edits go unseen.
	 */
	private static final DpuServiceProperties instance = new DpuServiceProperties();

	private final PartialProperties properties = new PartialProperties();

	private DpuServiceProperties() {
		PropertyLoader.toCollectDataForClassInto( DpuServiceProperties.class, properties )
		              .withContentsOf( FILE_NAME, System.getProperty( FILE_NAME ) );
	}

	public static DpuServiceProperties instance() {
		return instance;
	}

	/**
	 * Returns null when the key is not set.
	 */
	public String thePropertyCalled( String name ) {
		return properties.getProperties().getProperty( name );
	}

	public static String serviceServerHost() {
		return instance.thePropertyCalled( "dpuservice.server.host" );
	}

	public static String serviceClientHost() {
		return instance.thePropertyCalled( "dpuservice.client.host" );
	}

	public static int httpServerPort() {
		// This throws NumberFormatException when the key is unset or not a number.
		return Integer.parseInt( instance.thePropertyCalled( "dpuservice.http.port" ) );
	}
}
