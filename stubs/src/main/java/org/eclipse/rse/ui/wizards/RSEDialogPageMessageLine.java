package org.eclipse.rse.ui.wizards;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Stand-in for RSE's message line of a dialog page: shows messages and errors in the page's own
 * message area.
 */
public class RSEDialogPageMessageLine {

	private final DialogPage page;

	public RSEDialogPageMessageLine(DialogPage page) {
		this.page = page;
	}

	public void setMessage(String message) {
		page.setMessage(message);
	}

	public void setErrorMessage(SystemMessage message) {
		page.setErrorMessage(message.getLevelOneText());
	}

	public void clearErrorMessage() {
		page.setErrorMessage(null);
	}
}
