/*
 * Formats source files in place by running clang-format as an external process. The executable is
 * resolved once and cached in a static field shared by all instances. The style-file overload
 * re-dumps the YAML into a one-line mapping and passes it to the string overload. That overload
 * skips the run when the resolved name is empty, builds the command and throws ExternalToolError
 * on a nonzero exit status.
 */
package com.ralvinix.toolchain.external;

import com.ralvinix.properties.CcProperties;
import com.ralvinix.toolchain.ExecuteCommand;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class ClangFormat {
    /**
     * Cached result of clangFormat(); null means not resolved yet, and the synchronized accessor
     * guards it.
     */
    private static String clangFormatExecutable = null;
    private static final String standardClangFormat = "clang-format";

    // Prefers clang-format from the PATH, otherwise falls back to the configured executable.
    private static synchronized String clangFormat() {
        if (clangFormatExecutable == null) {
            final String externalClangFormat = CcProperties.externalClangFormat();
            try {
                // Probing with -version decides availability: a nonzero exit or a failure to start
                // selects the configured executable.
                Process proc = Runtime.getRuntime().exec(new String[] { standardClangFormat, "-version" });
                if (proc.waitFor() != 0)
                    clangFormatExecutable = externalClangFormat;
                else
                    clangFormatExecutable = standardClangFormat;
            } catch (IOException | InterruptedException e) {
                // An interrupted wait also falls back to the configured executable.
                clangFormatExecutable = externalClangFormat;
            }
        }
        return clangFormatExecutable;
    }

    public void formatFile(Path inputFile, Path styleFile) throws ExternalToolError {
        String styleOptions = parseStyleFile(styleFile);
        formatFile(inputFile, styleOptions);
    }

    public void formatFile(Path inputFile, String style) throws ExternalToolError {
        if (ignoreIfClangFormatIsNotPresent()) return;
        List<String> command = createBasicCommandToFormatFile(inputFile, style);
        executeCommand(command);
    }

    private static boolean ignoreIfClangFormatIsNotPresent() {
        // An empty resolved name means no tool, so the call is skipped with a message rather than
        // an error.
        if (clangFormat().isEmpty()) {
            System.out.println("ignoring call to clang-format: the executable is not found");
            return true;
        }
        return false;
    }

    private static List<String> createBasicCommandToFormatFile(Path inputFile, String style) {
        List<String> command = new ArrayList<>();
        command.add(clangFormat());
        // With -i the file is rewritten in place, and the absolute path keeps it independent of
        // the command's working directory.
        command.add(inputFile.toAbsolutePath().toString());
        command.add("-i");
        command.add("-style=" + style);
        return command;
    }

    private static void executeCommand(List<String> command) throws ExternalToolError {
        ExecuteCommand.ExecuteCommandResult result = ExecuteCommand.verbosely().run(command);
        // Any nonzero exit is reported with the whole command result attached.
        if (result.getStatus() != 0)
            throw new ExternalToolError(result);
    }

    // Re-dumps the YAML style file as a single-line flow mapping usable with -style=.
    private static String parseStyleFile(Path styleFile) throws ExternalToolError {
        try (InputStream inputStream = Files.newInputStream(styleFile)) {
            DumperOptions dumperOptions = new DumperOptions();
            dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.FLOW);
            // With flow style and no pretty flow, BasedOnStyle: LLVM plus IndentWidth: 4 dumps as
            // {BasedOnStyle: LLVM, IndentWidth: 4}, usable inline after -style=.
            dumperOptions.setPrettyFlow(false);
            Yaml yaml = new Yaml(dumperOptions);
            Object obj = yaml.load(inputStream);
            StringWriter writer = new StringWriter();
            yaml.dump(obj, writer);
            return writer.toString();
        } catch (IOException e) {
            throw new ExternalToolError("cannot read style file", e);
        }
    }
}
