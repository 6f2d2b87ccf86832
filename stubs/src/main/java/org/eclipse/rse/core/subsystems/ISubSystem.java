package org.eclipse.rse.core.subsystems;

/**
 * Stand-in for RSE's subsystem, which works on a host through a connector service.
 */
public interface ISubSystem {
}
