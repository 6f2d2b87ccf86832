package com.vmware.vixservice.connectorservice;

import com.vmware.vixapi.VixVM;
import com.vmware.vixservice.services.IVixVMProvider;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IProperty;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.model.PropertySet;
import org.eclipse.rse.ui.subsystems.StandardConnectorService;

/**
 * Connector service that establishes the connection to the VM
 * This simply opens the VIX handle, which will be used by all the subsystems in order to talk with the VM.
 */
public class VixConnectorService extends StandardConnectorService implements IVixVMProvider {

    private boolean connected; // true have a valid connection

    private VixVM vixApi;

    /**
     * Constructor.
     *
     * @param host - the host this connector service is for
     */
    public VixConnectorService(IHost host) {
        super(Messages.VixConnectorService_Name, Messages.VixConnectorService_Description, host, 0);
        
        vixApi = new VixVM(Activator.getDefault().getBundle().getSymbolicName());
    }

    public VixVM getVixVM() {
    	return vixApi;
    }

    /**
     * Gets VM ip address, and sets it as a VM property
     * @throws CoreException 
     *
     */
    private void setIpAddressProperty () throws CoreException {
    	// first get the ip
    	InetAddress guestAddress = vixApi.getGuestAddress();
    	
    	// now add a property to the host.
		IPropertySet set = getHost().getPropertySet("virtual machine"); //$NON-NLS-1$
		if (set == null)
		{
			// create a new property set
			set = new PropertySet("virtual machine"); //$NON-NLS-1$
		}
		
		set.addProperty("ip", guestAddress.getHostAddress()); //$NON-NLS-1$
		
		// The set is added back even when it already existed. A newly created set reaches the host
		// only through this call.
		getHost().addPropertySet(set);    	
    }
    
    protected void internalConnect(IProgressMonitor monitor) throws Exception {
    	// get the vmx path
    	String vmxPath =""; //$NON-NLS-1$
    	
    	// A host without this set or property leaves vmxPath empty, and that empty path is passed
    	// to connectToVM as is.
    	IPropertySet set = getHost().getPropertySet("virtual machine"); //$NON-NLS-1$
    	if (set != null) {
    		IProperty property = set.getProperty("vmx path"); //$NON-NLS-1$
    		if (property != null)
    			vmxPath = property.getValue();
    	}
    	
    	String credUserId = getCredentialsProvider().getCredentials().getUserId();
    	String credPassword = getCredentialsProvider().getCredentials().getPassword();

		// clear the cache from the previous connection.
    	vixApi.clearTerminalCommandCache();

    	try {
    		vixApi.connectToVM(monitor, vmxPath, credUserId, credPassword);
    	}
    	catch (CoreException ex){
    		// A failed connect drops the stored credentials so the next attempt does not reuse
    		// them, then rethrows the same exception.
    		clearCredentials();
    		throw ex;
    	}
    	
    	// Runs only after a successful connect, since the address comes from the open handle. If
    	// it throws, connected stays false and no connection is announced.
    	setIpAddressProperty();
    	
    	connected = true;
    	
    	notifyConnection();

    }

    protected void internalDisconnect(IProgressMonitor monitor) throws Exception {
		try {
			// Closes the VM handle that internalConnect opened.
			vixApi.disconnectFromVM();

			// Cleared before the events fire so listeners already see isConnected() return false.
			connected = false;

			// 3: after-disconnect communications event
			fireCommunicationsEvent(3);
			
			// Allow any listeners to receive the disconnect event
			notifyDisconnection();
		} catch (Exception e) {
		    throw new InvocationTargetException(e);
		}
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean supportsUserId()
	{
		return true;
	} 
    
	public boolean supportsPassword()
	{
		return true;
	} 

	
}
