package org.eclipse.rse.core;

import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemRegistry;

/**
 * Stand-in for RSE's core plug-in: hands out the one system registry.
 */
public class RSECorePlugin {

	private static final ISystemRegistry registry = new SystemRegistry();

	public static ISystemRegistry getTheSystemRegistry() {
		return registry;
	}
}
