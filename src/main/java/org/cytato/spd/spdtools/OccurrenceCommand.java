/*
 * Holds the options of the occurrence subcommand; JCommander fills the annotated fields from the
 * command line, and the getters only read them back.
 */
package org.cytato.spd.spdtools;

import com.beust.jcommander.Parameter;
import com.beust.jcommander.Parameters;

import java.util.Calendar;

/**
 * Options of the "occurrence" subcommand.
 */
@Parameters(commandDescription = "Get the occurrence points of a species and save them in a CSV file")
public class OccurrenceCommand {
	
	@Parameter(names = { "-species", "-sp" }, description = "The species scientific name", required = true)
	private String species;
	
	@Parameter(names = { "-file", "-f" }, description = "The CSV file to write", required = true)
	private String fileName;
	
	/**
	 * Converted by DateConverter and left null when -from is absent; as the tests show, a null
	 * bound is then left out of the query's WHERE clause.
	 */
	@Parameter(names = "-from", description = "Lower bound of the event date", converter = DateConverter.class)
	private Calendar fromDate;
	
	@Parameter(names = "-to", description = "Upper bound of the event date", converter = DateConverter.class)
	private Calendar toDate;
	
	/**
	 * A flag with no value, so it is true only when -print is given.
	 */
	@Parameter(names = { "-print", "-p" }, description = "Also print each row")
	private boolean printResults;
	
	public String getSpecies(){
		return species;
	}
	
	public String getFileName(){
		return fileName;
	}
	
	public Calendar getFromDate(){
		return fromDate;
	}
	
	public Calendar getToDate(){
		return toDate;
	}
	
	public boolean isPrintResults(){
		return printResults;
	}
}
