/*
 * Runs SpdTools.main end to end against plugin CSV files written into a temporary folder, and
 * checks what it prints to standard output and the CSV it writes. Setting spd.data points the
 * manager builder at that folder, so each test writes its plugin files under the path it passes
 * with -s. The tests cover usage output, the plugin list, the query text built from the options,
 * and filtering by species and date range.
 */
package org.cytato.spd.spdtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpdToolsTest {

	/**
	 * Saved before the class changes the JVM-wide default zone, so restoreZone can put it back for
	 * other test classes.
	 */
	private static final TimeZone zone = TimeZone.getDefault();

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@BeforeClass
	public static void runOutsideUtc(){
		// The CSV's dates are UTC whatever zone the program runs in.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
	}

	@AfterClass
	public static void restoreZone(){
		TimeZone.setDefault(zone);
	}

	private String run(String... args){
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		// The finally block restores the real System.out even when main throws, so later output is
		// not swallowed into this buffer.
		try {
			// Set on every run because each test gets its own temporary folder.
			System.setProperty("spd.data", data.getRoot().getPath());
			SpdTools.main(args);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	private void writePlugin(String scope, String name, String rows) throws Exception {
		File folder = new File(data.getRoot(), scope);
		folder.mkdirs();
		// An empty rows string still creates the file, and any file in the folder counts as a
		// plugin.
		Files.writeString(new File(folder, name).toPath(), rows);
	}

	@Test
	public void usageOnHelpAndOnParseError(){
		String help = run("--help");
		assertTrue(help.contains("plugins") && help.contains("occurrence") && help.contains(".: SpdTools"));
		// The required -species is missing, so parsing fails: the output starts with the error and
		// the subcommand's usage, and no query is printed.
		String error = run("occurrence", "-file", "never.csv");
		assertTrue(error.startsWith("ERROR: ") && error.contains("Usage: spdtools occurrence"));
		assertFalse(error.contains("EXECUTION QUERY"));
	}

	@Test
	public void listsThePluginsOfTheScope() throws Exception {
		writePlugin("lab/vre", "OBIS.csv", "");
		writePlugin("lab/vre", "GBIF.csv", "");
		// The scope starts with a slash, yet its plugins are the files under lab/vre inside the
		// data folder.
		String printed = run("-s", "/lab/vre", "plugins");
		assertTrue(printed.startsWith("LIST PLUGINS"));
		assertTrue(printed.contains("OBIS") && printed.contains("GBIF"));
	}

	@Test
	public void savesTheSpeciesOccurrencesInTheRange() throws Exception {
		// Only the first two rows survive: species matches ignoring case, the third row's event
		// date is after the upper bound, the fourth has no event date and so fails any bound, and
		// the fifth is another species.
		writePlugin("lab", "OBIS.csv", "Sarda sarda,1.5,2.5,2010-03-07,2011-01-10\n"
				+ "sarda sarda,3.0,4.0,2010-12-31,\n"
				+ "Sarda sarda,5.0,6.0,2011-01-01,2011-02-01\n"
				+ "Sarda sarda,7.0,8.0,,2011-02-01\n"
				+ "Thunnus thynnus,9.0,9.0,2010-05-05,\n");
		// This row would match, but the query names only OBIS, so it is not in the output.
		writePlugin("lab", "GBIF.csv", "Sarda sarda,0.0,0.0,2010-05-05,\n");
		File csv = new File(data.getRoot(), "out.csv");
		String printed = run("-s", "/lab", "occurrence", "-species", "Sarda sarda", "-file", csv.getPath(),
				"-from", "2010/1/1", "-to", "2010-12-31T00:00Z", "-print");
		assertTrue(printed.contains("EXECUTION QUERY: SEARCH BY SN 'Sarda sarda' IN OBIS"
				+ " WHERE eventDate >= '2010/1/1' AND eventDate <= '2010/12/31' RETURN Occurrence"));
		assertTrue(printed.contains("2 rows found"));
		List<String> lines = Files.readAllLines(csv.toPath());
		// The header row comes first, dates are written as UTC midnight, and an empty modified
		// date is written as NAN.
		assertEquals(List.of("decimallongitude,decimallatitude,eventDate,modifiedDate",
				"1.5,2.5,2010-03-07T00:00Z,2011-01-10T00:00Z",
				"3.0,4.0,2010-12-31T00:00Z,NAN"), lines);
	}

	@Test
	public void queryHoldsOnlyTheGivenBounds() throws Exception {
		// An empty plugin is enough here, since these runs only check the printed query, which
		// holds just the bounds that were given.
		writePlugin("lab", "OBIS.csv", "");
		String file = new File(data.getRoot(), "out.csv").getPath();
		assertTrue(run("-s", "/lab", "occurrence", "-sp", "Sarda sarda", "-f", file)
				.contains("QUERY: SEARCH BY SN 'Sarda sarda' IN OBIS RETURN Occurrence"));
		assertTrue(run("-s", "/lab", "occurrence", "-sp", "Sarda sarda", "-f", file, "-from", "2010/1/5")
				.contains("IN OBIS WHERE eventDate >= '2010/1/5' RETURN Occurrence"));
		assertTrue(run("-s", "/lab", "occurrence", "-sp", "Sarda sarda", "-f", file, "-to", "2010/1/5")
				.contains("IN OBIS WHERE eventDate <= '2010/1/5' RETURN Occurrence"));
	}
}
