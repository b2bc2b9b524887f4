/*
 * Parses the program arguments once, in the constructor, into global options and at most one
 * subcommand, then answers which command was chosen. The constructor registers both command
 * objects before parsing, so their fields are filled by that same parse. A parse failure is
 * printed and recorded rather than thrown. The query and usage methods read the parser's state
 * afterwards, so they rely on the constructor having finished.
 */
package org.cytato.spd.spdtools;

import com.beust.jcommander.JCommander;
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;

import java.util.ArrayList;
import java.util.List;

public class MainCommand {
	
	@Parameter
    private List<String> parameters = new ArrayList<String>();
	
	@Parameter(names = { "--help", "-help" }, description = "Get the usage Syntax", help = true)
	private boolean help;
	
	@Parameter(names = { "-scope", "-s" }, description = "The CytaTo Scope")
	private String scope = Constants.DEFAULT_SCOPE;
	
	private JCommander jc;
	private ListPluginsCommand listPluginsCommand;
	private OccurrenceCommand occurrenceCommand;
	private boolean isError=false;
	
	public MainCommand(String[] args) {
		jc =  new JCommander(this);
		jc.setProgramName(Constants.PROGRAM_NAME);
		//commands
		listPluginsCommand = new ListPluginsCommand();
		jc.addCommand(Constants.LIST_PLUGINS_COMMAND_NAME, listPluginsCommand);
		occurrenceCommand = new OccurrenceCommand();
		jc.addCommand(Constants.OCCURRENCE_COMMAND_NAME, occurrenceCommand);
		try{
			jc.parse(args);
		}catch(ParameterException e){
			System.out.println("ERROR: "+ e.getMessage()+"\n");
			// The failure is recorded so the caller shows usage instead of running a command with
			// partly filled options.
			isError = true;
		}
	}
	
	public boolean isHelpCommand(){
		return help;
	}
	
	public void usage(){
		jc.usage();
		System.out.println(".: SpdTools - by Jane Doe @ Example Labs");

	}
	
	public void occurrenceCommandUsage(){
		System.out.println("Usage: spdtools occurrence [options]");
		jc.usage(Constants.OCCURRENCE_COMMAND_NAME);
	}
	
	public void listPluginUsage(){
		jc.usage(Constants.LIST_PLUGINS_COMMAND_NAME);
	}
	
	public String getScope(){
		return scope;
	}
	
	public boolean isOccurrenceCommand(){
		String command = jc.getParsedCommand();
		// getParsedCommand returns null when no subcommand was given, hence the null check before
		// comparing.
		return command != null && command.contentEquals(Constants.OCCURRENCE_COMMAND_NAME);
	}

	public boolean isListPluginCommand(){
		String command = jc.getParsedCommand();
		return command != null && command.contentEquals(Constants.LIST_PLUGINS_COMMAND_NAME);
	}
	
	public ListPluginsCommand getListPluginsCommand(){
		return listPluginsCommand;
	}
	
	public OccurrenceCommand getOccurrenceCommand(){
		return occurrenceCommand;
	}
	
	public boolean isError(){
		return isError;
	}
}
