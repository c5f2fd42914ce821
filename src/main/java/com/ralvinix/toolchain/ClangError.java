/*
 * Signals a failed clang or LLVM tool run, carrying either the tool's captured output or a message
 * and cause.
 */
package com.ralvinix.toolchain;

public final class ClangError extends ExecuteCommandError {

    ClangError(ExecuteCommand.ExecuteCommandResult result) {
        super(result);
    }

    public ClangError(String message, Throwable cause) {
        super(message, cause);
    }
}
