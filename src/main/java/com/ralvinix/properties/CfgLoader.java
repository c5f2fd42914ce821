/*
 * Turns settings text into a PartialProperties object. The text comes either from a stream decoded
 * as UTF-8 or from a file. The lines are held exactly as read, and load() filters them before
 * passing the rest to withAdditionalProperties.
 */
package com.ralvinix.properties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Reads a settings file of "key=value" lines; lines starting with '#' are comments.
 */
final class CfgLoader {

	private final List< String > lines;

	private CfgLoader( List< String > lines ) {
		this.lines = lines;
	}

	static CfgLoader fromInputStream( InputStream stream ) {
		BufferedReader reader = new BufferedReader( new InputStreamReader( stream, StandardCharsets.UTF_8 ) );
		return new CfgLoader( reader.lines().collect( Collectors.toList() ) );
	}

	static CfgLoader fromFile( Path path ) throws IOException {
		return new CfgLoader( Files.readAllLines( path ) );
	}

	PartialProperties load() {
		// Leading whitespace is ignored when spotting a comment, so an indented '#' line is
		// dropped too, while blank lines are passed on.
		List< String > settings = lines.stream()
		                               .filter( line -> !line.trim().startsWith( "#" ) )
		                               .collect( Collectors.toList() );
		return new PartialProperties().withAdditionalProperties( settings );
	}
}
