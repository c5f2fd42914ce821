/*
 * Raised when a dpushell run exits with a non-zero status.
 */
package com.ralvinix.toolchain;

public final class DpuShellError extends ExecuteCommandError {

    DpuShellError (ExecuteCommand.ExecuteCommandResult result) {
        super (result);
    }
}
