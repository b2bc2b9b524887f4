// Stand-in for the discovery service's UnsupportedCapabilityException, thrown by Manager.search.
package org.cytato.data.spd.stubs.exceptions;

public class UnsupportedCapabilityException extends Exception {

	public UnsupportedCapabilityException(String message){
		super(message);
	}
}
