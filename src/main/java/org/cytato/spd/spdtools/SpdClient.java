/*
 * Talks to the species data service. It sets the scope, builds a manager, and either prints the
 * plugin names or runs an occurrence search and writes the results to a CSV file. The search
 * builds a query from the species name and optional date bounds, streams the results, and writes
 * one row of coordinates and dates per element. Both date formatters are static and shared across
 * calls.
 */
package org.cytato.spd.spdtools;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.cytato.common.scope.api.ScopeProvider;
import org.cytato.data.spd.client.plugins.AbstractPlugin;
import org.cytato.data.spd.client.proxies.Manager;
import org.cytato.data.spd.model.PluginDescription;
import org.cytato.data.spd.model.exceptions.InvalidQueryException;
import org.cytato.data.spd.model.products.OccurrencePoint;
import org.cytato.data.spd.model.products.ResultElement;
import org.cytato.data.spd.stubs.exceptions.UnsupportedCapabilityException;
import org.cytato.data.spd.stubs.exceptions.UnsupportedPluginException;
import org.cytato.data.streams.Stream;

public class SpdClient {
	
	/**
	 * Formats query bounds, e.g. 7 March 2020 becomes 2020/3/7.
	 */
	private final static SimpleDateFormat dateFormatter = new SimpleDateFormat(Constants.SPQL_DATE_PATTERN);
	private final static SimpleDateFormat isoDateFormatter = new SimpleDateFormat(Constants.ISO_8601_DATE_PATTERN);
	static {
		// The ISO pattern ends in a literal 'Z', so its timestamps are written in UTC.
		isoDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

		
	private static Manager getManager(String scope){
		
		// The scope goes into the shared provider instance, not the builder, so it is set before
		// the manager is built and used.
		ScopeProvider.instance.set(scope);
		Manager manager = AbstractPlugin.manager().withTimeout(5, TimeUnit.MINUTES).build();
		return manager;
	}
	
	public static void listPlugin(String scope){
		Manager manager=getManager(scope);
		System.out.println("LIST PLUGINS");
		List<PluginDescription> plugins = manager.getPluginsDescription();
		for (PluginDescription plugin : plugins) {
			System.out.println(plugin.getName());
		}
	}

	public static void saveOccurrences(String scope,String speciesScientificName, String fileName, Calendar fromCal, Calendar toCal, boolean printResults){
		
		Manager manager = getManager(scope);
		
		// Only this one plugin is queried, so the loop runs once, making one query, stream and
		// file.
		String plugins[] = new String[]{"OBIS"};
		
		String[] columns = {"decimallongitude","decimallatitude","eventDate","modifiedDate"};
		for(String plugin : plugins){
			try {
				System.out.print(plugin+": ");
				String query = createQuery(speciesScientificName,plugin,fromCal,toCal);
				System.out.println("\nEXECUTION QUERY: "+query);
				if(printResults)
					System.out.println("#) [<plugin>] (<decimallongitude>,<decimallatitude>); <eventDate>; <modified>");
				Stream<ResultElement> result = manager.search(query);
				// The quote character is '\0', so fields are written unquoted.
				CSVWriter writer = new CSVWriter(new FileWriter(fileName), ',','\0');
				writer.writeNext(columns);
				int i = 0;
				while(result.hasNext()){
					ResultElement elem = result.next();
					// The query asks for Occurrence results, so each element is cast to an
					// occurrence point.
					OccurrencePoint op = (OccurrencePoint) elem;
					double olong = op.getDecimalLongitude();
					double olat = op.getDecimalLatitude();
					Calendar eventCalendar = op.getEventDate();
					Calendar modifiedCalendar = op.getModified();
					String eventDate;
					// A missing date makes getTime throw, and the field becomes NAN instead of
					// stopping the export.
					try {
						eventDate = isoDateFormatter.format(eventCalendar.getTime());
					} catch (Exception e) {
						eventDate = "NAN";
					}
					String modifiedDate;
					try {
						modifiedDate = isoDateFormatter.format(modifiedCalendar.getTime());
					} catch (Exception e) {
						modifiedDate = "NAN";
					}
					if(printResults)
						System.out.println((i+1)+") ["+op.getProvider()+"] ("+olong+","+olat+"); "+eventDate+
								"; "+modifiedDate+"  ");
					i++;
					String[] entries = {""+olong, ""+olat, eventDate, modifiedDate};
					writer.writeNext(entries);
				}
				writer.close();
				System.out.println(i+" rows found");
				System.out.println("File "+new File(fileName).getAbsoluteFile()+" created.");
			} catch (InvalidQueryException e) {
				e.printStackTrace();
			} catch (UnsupportedPluginException e) {
				e.printStackTrace();
			} catch (UnsupportedCapabilityException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * For species Puma concolor, plugin OBIS and only a from date of 2020/3/7, this gives SEARCH
	 * BY SN 'Puma concolor' IN OBIS WHERE eventDate >= '2020/3/7' RETURN Occurrence.
	 */
	private static String createQuery(String speciesScientificName, String plugin, Calendar fromCal, Calendar toCal){
		StringBuilder query = new StringBuilder();
		query.append("SEARCH BY SN '"+speciesScientificName+"'");
		// The all-plugins marker leaves out the IN clause, so the search is not limited to one
		// plugin.
		if(!plugin.contentEquals(Constants.ALL_PLUGINS))
			query.append(" IN "+plugin);
		// WHERE is written when either bound exists and AND only when both do, so a single bound
		// leaves no dangling AND.
		boolean printWhere = fromCal != null || toCal != null;
		boolean printAnd = fromCal != null && toCal != null;
		if(printWhere)
			query.append(" WHERE");
		if(fromCal != null)
			query.append(" eventDate >= '"+dateFormatter.format(fromCal.getTime())+"'");
		if(printAnd)
			query.append(" AND");
		if(toCal != null)
			query.append(" eventDate <= '"+dateFormatter.format(toCal.getTime())+"'");
		query.append(" RETURN Occurrence");
		return query.toString();
	}
}
