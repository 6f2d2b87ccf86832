package com.vmware.vixservice.connectorservice;

/**
 * Common type that all VIX subsystems share.
 * This is used to give the connector service manager a common class to treat as the same -- so that multiple VIX
 * subsystems for the same host do not cause multiple connector services to be instantiated.
 */
public interface IVixSubSystem {
}
