/*
 * Turns a command-line date string into a Calendar for JCommander, trying the ISO 8601 pattern
 * first and falling back to the SPQL pattern.
 */
package org.cytato.spd.spdtools;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.ParameterException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateConverter  implements IStringConverter<Calendar>{
	  
    public Calendar convert(String value) {  
    	
    	// An empty value means no date, so null is returned instead of a parse failure.
    	if(value.contentEquals(""))
    		return null;
    	
    	SimpleDateFormat sdf;
    	try {
			sdf = new SimpleDateFormat(Constants.ISO_8601_DATE_PATTERN);
			Date date = sdf.parse(value);
			return convertDateToCalendar(date);
		} catch (ParseException e) {
			// Reached only when the ISO parse fails; 2020/3/7, for example, fails ISO and parses
			// here, while text matching neither pattern raises a ParameterException, which the
			// parse in MainCommand catches.
			try {
				sdf = new SimpleDateFormat(Constants.SPQL_DATE_PATTERN);
				Date date = sdf.parse(value);
				return convertDateToCalendar(date);
			} catch (ParseException e1) {
				throw new ParameterException("Invalid "
						+ "Date format. Use ISO pattern ("+Constants.ISO_8601_DATE_PATTERN+") or spql pattern" +
						" ("+Constants.SPQL_DATE_PATTERN+")");
			}
		}
    }
    
    private Calendar convertDateToCalendar(Date date){
    	Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

  }
