package com.vmware.vixservice.services;

import com.vmware.vixapi.VixVM;

/**
 * Hands the open VM to the subsystems that talk with it.
 */
public interface IVixVMProvider {
	VixVM getVixVM();
}
