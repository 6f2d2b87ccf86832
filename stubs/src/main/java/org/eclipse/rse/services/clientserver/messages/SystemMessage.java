package org.eclipse.rse.services.clientserver.messages;

/**
 * Stand-in for RSE's system message; only its first-level text is shown.
 */
public class SystemMessage {

	private final String levelOneText;

	public SystemMessage(String component, String subComponent, String number, char indicator,
			String levelOneText, String levelTwoText) {
		this.levelOneText = levelOneText;
	}

	public String getLevelOneText() {
		return levelOneText;
	}
}
