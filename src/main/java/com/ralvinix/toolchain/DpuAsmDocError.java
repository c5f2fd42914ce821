/*
 * Raised when a dpuasmdoc run exits with a non-zero status.
 */
package com.ralvinix.toolchain;

public final class DpuAsmDocError extends ExecuteCommandError {

    DpuAsmDocError (ExecuteCommand.ExecuteCommandResult result) {
        super (result);
    }
}
