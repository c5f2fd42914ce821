/*
 * Wraps llvm-objcopy to copy one named section of an object file, either to a target file or into
 * a byte array. extractSectionIntoBuffer dumps the section to a temporary file, reads it back and
 * deletes the file. Tool failures surface as ClangError.
 */
package com.ralvinix.toolchain;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class Objcopy {

    private final String location;

    public Objcopy(String location) {
        this.location = location;
    }

    public void extractSection(Path inputFile, Path targetFile, String sectionName) throws ClangError {

        List<String> command = createBasicCommandToExtractSection(sectionName, inputFile, targetFile);
        executeCommand(command);
    }

    /**
     * The finally block removes the temporary file whether reading succeeds, objcopy fails or an
     * IOException is thrown.
     */
    public byte[] extractSectionIntoBuffer(Path inputFile, String sectionName) throws ClangError, IOException {

        File temporaryOutput = File.createTempFile("section_", ".bin");
        try {
            extractSection(inputFile, temporaryOutput.toPath(), sectionName);
            return Files.readAllBytes(temporaryOutput.toPath());
        } finally {
            temporaryOutput.delete();
        }
    }

    private List<String> createBasicCommandToExtractSection(String sectionName, Path inputFile, Path targetFile) {

        List<String> command = new ArrayList<>();
        command.add(location);
        // Produces a single argument such as --dump-section=.data=/tmp/out.bin, so the section
        // name and target path travel together in one token.
        command.add("--dump-section=" + sectionName + "=" + targetFile.toAbsolutePath().toString());
        command.add(inputFile.toAbsolutePath().toString());
        return command;
    }

    private void executeCommand(List<String> command) throws ClangError {

        ExecuteCommand.ExecuteCommandResult r = ExecuteCommand.verbosely().run(command);
        if (r.status != 0) {
            throw new ClangError(r);
        }
    }
}
