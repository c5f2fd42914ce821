package com.ralvinix.toolchain;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Reads a process stream to its end on its own thread and adds each line to the list; each line
 * keeps its line ending, and a last line without one is added as it is.
 */
class ProcessStreamGatherer extends Thread {

    private final InputStream stream;
    /**
     * This thread fills the list, so read it only after join() returns.
     */
    private final List<String> lines;

    ProcessStreamGatherer(InputStream stream, List<String> lines) {
        this.stream = stream;
        this.lines = lines;
    }

    @Override
    public void run() {
        StringBuilder line = new StringBuilder();
        // No charset is given, so the platform default decodes the output.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            int c;
            while ((c = reader.read()) != -1) {
                // The char is appended before the check, so "\n" (and a preceding "\r") stay in
                // the line.
                line.append((char) c);
                if (c == '\n') {
                    lines.add(line.toString());
                    line.setLength(0);
                }
            }
        } catch (IOException unused) {
            // the process closed the stream: what was read so far is kept
        }
        // Text after the last "\n" is kept, even when reading stopped on an IOException.
        if (line.length() > 0) {
            lines.add(line.toString());
        }
    }
}
