/*
 * Localized strings for the VIX connector service. The static block has Eclipse NLS fill each
 * public static String field from the bundle named by BUNDLE_NAME, matching property keys to field
 * names.
 */
package com.vmware.vixservice.connectorservice;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.vmware.vixservice.connectorservice.Messages"; //$NON-NLS-1$

	public static String VixConnectorService_Name;
	public static String VixConnectorService_Description;
	public static String VixConnectorService_ErrorDisconnecting;
	public static String VixConnectorService_Info;
	public static String VixConnectorService_Warning;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
