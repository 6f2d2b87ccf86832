package org.eclipse.rse.ui.validators;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Stand-in for RSE's validator: the error message for an input, or null when it is valid.
 */
public interface ISystemValidator {
	SystemMessage validate(String input);
}
