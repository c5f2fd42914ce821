/*
 * Signals an external tool failure, carrying either the result of a failed command or a message
 * with an optional cause, and hands both forms to ExecuteCommandError.
 */
package com.ralvinix.toolchain.external;

import com.ralvinix.toolchain.ExecuteCommand;
import com.ralvinix.toolchain.ExecuteCommandError;

public class ExternalToolError extends ExecuteCommandError {
    public ExternalToolError(ExecuteCommand.ExecuteCommandResult result) {
        super(result);
    }

    public ExternalToolError(String message, Throwable cause) {
        super(message, cause);
    }

    public ExternalToolError(String message) {
        super(message);
    }
}
