package org.eclipse.rse.core;

/**
 * Stand-in for RSE's system type: the kind of host a connection is made to.
 */
public interface IRSESystemType {
	String getId();
}
