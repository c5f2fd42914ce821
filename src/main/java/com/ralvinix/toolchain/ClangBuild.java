/*
 * Builds and runs a clang command line for the fixed DPU target triple. It turns source paths,
 * include directories, macro definitions and extra options into arguments. Each execute overload
 * starts with the same prefix: the binary, --target, the sources, then -o and the destination. It
 * then appends includes, macros and options, and hands the list to executeCommand, which raises
 * ClangError on a non-zero exit.
 */
package com.ralvinix.toolchain;

import com.ralvinix.properties.DpuTriple;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ClangBuild {

    private static final String target = DpuTriple.VALUE;
    private final String location;

    public ClangBuild(String location) {
        this.location = location;
    }

    /**
     * Single-include variant. A null includePath or a null macros list adds no -I or -D arguments.
     * Source and destination are resolved to absolute paths, but includePath is used through its
     * plain toString, so a relative include path stays relative.
     */
    public void execute(Path source, Path destination, Path includePath, List<CppConstant> macros)
            throws ClangError {
        List<String> command = new ArrayList<>();
        command.add(location);
        command.add("--target=" + target);
        command.add(source.toAbsolutePath().toString());
        command.add("-o");
        command.add(destination.toAbsolutePath().toString());
        if (includePath != null) {
            command.add("-I" + includePath);
        }
        if (macros != null)
            macros.forEach(m -> command.add(mapMacro(m)));

        executeCommand(command);
    }

    /**
     * Options are appended last and unconditionally, so callers pass a list, empty when there is
     * nothing extra, rather than null.
     */
    public void execute(Path source, Path destination, List<String> includePaths, List<CppConstant> macros, List<String> options)
            throws ClangError {
        List<String> command = new ArrayList<>();
        command.add(location);
        command.add("--target=" + target);
        command.add(source.toAbsolutePath().toString());
        command.add("-o");
        command.add(destination.toAbsolutePath().toString());
        if (includePaths != null) {
            includePaths.forEach(i -> command.add("-I" + i));
        }
        if (macros != null)
            macros.forEach(m -> command.add(mapMacro(m)));

        command.addAll(options);

        executeCommand(command);
    }

    /**
     * Every source is listed before -o, so clang receives all of them in one invocation that
     * produces a single destination.
     */
    public void execute(List<Path> sources, Path destination, List<String> includePaths, List<CppConstant> macros, List<String> options)
            throws ClangError {
        List<String> command = new ArrayList<>();
        command.add(location);
        command.add("--target=" + target);
        sources.forEach(s -> command.add(s.toAbsolutePath().toString()));
        command.add("-o");
        command.add(destination.toAbsolutePath().toString());
        if (includePaths != null) {
            includePaths.forEach(i -> command.add("-I" + i));
        }
        if (macros != null)
            macros.forEach(m -> command.add(mapMacro(m)));

        command.addAll(options);

        executeCommand(command);
    }

    /**
     * An empty value yields the bare form: name DEBUG with value "" gives -DDEBUG, while name N
     * with value 4 gives -DN=4.
     */
    private static String mapMacro(CppConstant m) {
        if (m.value().isEmpty())
            return "-D" + m.name();
        return "-D" + m.name() + "=" + m.value();
    }

    /**
     * Output is echoed only when the command succeeds; on failure it is carried in the ClangError
     * message instead.
     */
    private static void executeCommand(List<String> command) throws ClangError {
        ExecuteCommand.ExecuteCommandResult r = ExecuteCommand.verbosely().run(command);
        if (r.status != 0) {
            throw new ClangError(r);
        }
    }
}
