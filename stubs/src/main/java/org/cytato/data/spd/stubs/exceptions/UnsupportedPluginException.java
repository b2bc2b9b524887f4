// Stand-in for the discovery service's UnsupportedPluginException, thrown by Manager.search.
package org.cytato.data.spd.stubs.exceptions;

public class UnsupportedPluginException extends Exception {

	public UnsupportedPluginException(String message){
		super(message);
	}
}
