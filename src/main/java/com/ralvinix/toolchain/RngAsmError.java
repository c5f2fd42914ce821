/*
 * Raised when an rngasm run exits with a non-zero status.
 */
package com.ralvinix.toolchain;

public final class RngAsmError extends ExecuteCommandError {

    RngAsmError (ExecuteCommand.ExecuteCommandResult result) {
        super (result);
    }
}
