/*
 * Raised when a dpuservice run exits with a non-zero status.
 */
package com.ralvinix.toolchain;

public final class DpuServiceError extends ExecuteCommandError {

    DpuServiceError (ExecuteCommand.ExecuteCommandResult result) {
        super (result);
    }
}
