/*
 * Checks which date strings DateConverter accepts: a date-time ending in Z, and year/month/day
 * with or without leading zeros.
 */
package org.cytato.spd.spdtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import com.beust.jcommander.ParameterException;

public class DateConverterTest {

	private final DateConverter converter = new DateConverter();

	@Test
	public void acceptsIsoAndSpqlFormsOnly(){
		assertEquals(new GregorianCalendar(2010, Calendar.JANUARY, 5, 10, 30).getTime(),
				converter.convert("2010-01-05T10:30Z").getTime());
		Calendar day = new GregorianCalendar(2010, Calendar.JANUARY, 5);
		assertEquals(day.getTime(), converter.convert("2010/1/5").getTime());
		assertEquals(day.getTime(), converter.convert("2010/01/05").getTime());
		// An empty string gives null, not an error.
		assertNull(converter.convert(""));
		// A date with dashes but no time is rejected with ParameterException, as is free text.
		assertThrows(ParameterException.class, () -> converter.convert("2010-01-05"));
		assertThrows(ParameterException.class, () -> converter.convert("5 January 2010"));
	}
}
