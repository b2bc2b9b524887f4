// Stand-in for the discovery service's description of a data-provider plugin.
package org.cytato.data.spd.model;

public class PluginDescription {

	private final String name;

	public PluginDescription(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
