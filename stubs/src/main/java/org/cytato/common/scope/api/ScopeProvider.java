// Stand-in for the scope holder of the discovery service's client library: holds the current scope.
package org.cytato.common.scope.api;

public class ScopeProvider {

	public static final ScopeProvider instance = new ScopeProvider();

	private String scope;

	public void set(String scope){
		this.scope = scope;
	}

	public String get(){
		return scope;
	}
}
