// Stand-in for the discovery service's client proxy: answers in-process from the plugin files of a scope's folder.
package org.cytato.data.spd.client.proxies;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cytato.data.spd.model.PluginDescription;
import org.cytato.data.spd.model.exceptions.InvalidQueryException;
import org.cytato.data.spd.model.products.OccurrencePoint;
import org.cytato.data.spd.model.products.ResultElement;
import org.cytato.data.spd.stubs.exceptions.UnsupportedCapabilityException;
import org.cytato.data.spd.stubs.exceptions.UnsupportedPluginException;
import org.cytato.data.streams.Stream;

public class Manager {

	private static final Pattern QUERY = Pattern.compile("SEARCH BY SN '([^']*)'(?: IN (\\S+))?"
			+ "(?: WHERE(?: eventDate >= '([^']*)')?(?: AND)?(?: eventDate <= '([^']*)')?)? RETURN (\\w+)");

	/**
	 * Plugin name (the file name without its extension) to the file that holds its rows.
	 */
	private final Map<String, File> plugins = new TreeMap<String, File>();

	public Manager(File folder){
		for(File file : folder.listFiles(File::isFile))
			plugins.put(file.getName().replaceFirst("\\.[^.]*$", ""), file);
	}

	public List<PluginDescription> getPluginsDescription(){
		List<PluginDescription> descriptions = new ArrayList<PluginDescription>();
		for(String name : plugins.keySet())
			descriptions.add(new PluginDescription(name));
		return descriptions;
	}

	/**
	 * Rows are scientificName,decimalLongitude,decimalLatitude,eventDate,modified with dates as
	 * yyyy-MM-dd (a day in UTC) or empty; a row with no event date fails any bound.
	 */
	public Stream<ResultElement> search(String query) throws InvalidQueryException, UnsupportedPluginException, UnsupportedCapabilityException {
		Matcher m = QUERY.matcher(query);
		if(!m.matches())
			throw new InvalidQueryException("Invalid query: "+query);
		if(!m.group(5).equals("Occurrence"))
			throw new UnsupportedCapabilityException("Unsupported capability: "+m.group(5));
		Collection<String> names = plugins.keySet();
		if(m.group(2) != null){
			if(!plugins.containsKey(m.group(2)))
				throw new UnsupportedPluginException("Unsupported plugin: "+m.group(2));
			names = List.of(m.group(2));
		}
		Calendar from, to;
		try {
			from = parse(m.group(3), "yyyy/M/d");
			to = parse(m.group(4), "yyyy/M/d");
		} catch (ParseException e) {
			throw new InvalidQueryException("Invalid date in query: "+query);
		}
		List<ResultElement> found = new ArrayList<ResultElement>();
		for(String plugin : names){
			try (CSVReader reader = new CSVReader(new FileReader(plugins.get(plugin)))) {
				for(String[] row : reader.readAll()){
					if(!row[0].equalsIgnoreCase(m.group(1)))
						continue;
					Calendar event = parse(row[3], "yyyy-MM-dd");
					if((from == null || event != null && !event.before(from)) && (to == null || event != null && !event.after(to)))
						found.add(new OccurrencePoint(plugin, Double.parseDouble(row[1]), Double.parseDouble(row[2]), event, parse(row[4], "yyyy-MM-dd")));
				}
			} catch (IOException | ParseException e) {
				throw new IllegalStateException("Cannot read plugin "+plugin+": "+e.getMessage(), e);
			}
		}
		Iterator<ResultElement> results = found.iterator();
		return new Stream<ResultElement>() {
			public boolean hasNext(){
				return results.hasNext();
			}

			public ResultElement next(){
				return results.next();
			}
		};
	}

	private static Calendar parse(String value, String pattern) throws ParseException {
		if(value == null || value.isEmpty())
			return null;
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(format.parse(value));
		return calendar;
	}
}
