/*
 * Program entry point: parses the arguments, then dispatches to help output, plugin listing or
 * occurrence export and returns.
 */
package org.cytato.spd.spdtools;

import java.util.Calendar;

public class SpdTools {
	
	public static void main(String[] args) {
		MainCommand mainCommand = new MainCommand(args);
		String scope = mainCommand.getScope();
		// Help and parse errors take one path, showing the usage of the named subcommand, or the
		// general usage when none was named.
		if(mainCommand.isHelpCommand() || mainCommand.isError()){
			if(mainCommand.isOccurrenceCommand())
				mainCommand.occurrenceCommandUsage();
			else if(mainCommand.isListPluginCommand())
				mainCommand.listPluginUsage();
			else 
				mainCommand.usage();
			return;
		} else if(mainCommand.isListPluginCommand()){
			SpdClient.listPlugin(scope);
			return;
		} else if(mainCommand.isOccurrenceCommand()){
			OccurrenceCommand occurrenceCommand = mainCommand.getOccurrenceCommand();
			String species = occurrenceCommand.getSpecies();
			String fileName = occurrenceCommand.getFileName();
			Calendar fromCal = occurrenceCommand.getFromDate();
			Calendar toCal = occurrenceCommand.getToDate();
			boolean printResults = occurrenceCommand.isPrintResults();
			SpdClient.saveOccurrences(scope,species, fileName, fromCal, toCal, printResults);
			return;
		} else {
			mainCommand.usage();
			return;
		}
	}
}
