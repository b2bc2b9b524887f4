/*
 * An empty JCommander command object; its annotation supplies the help text for the plugins
 * command.
 */
package org.cytato.spd.spdtools;

import com.beust.jcommander.Parameters;

@Parameters(commandDescription = "Get the list of plugins")
public class ListPluginsCommand {
	
}
