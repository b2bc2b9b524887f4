// Stand-in for the discovery service's occurrence point: where and when a species was seen.
package org.cytato.data.spd.model.products;

import java.util.Calendar;

public class OccurrencePoint implements ResultElement {

	private final String provider;
	private final double decimalLongitude;
	private final double decimalLatitude;
	private final Calendar eventDate;
	private final Calendar modified;

	public OccurrencePoint(String provider, double decimalLongitude, double decimalLatitude, Calendar eventDate, Calendar modified){
		this.provider = provider;
		this.decimalLongitude = decimalLongitude;
		this.decimalLatitude = decimalLatitude;
		this.eventDate = eventDate;
		this.modified = modified;
	}

	public String getProvider(){
		return provider;
	}

	public double getDecimalLongitude(){
		return decimalLongitude;
	}

	public double getDecimalLatitude(){
		return decimalLatitude;
	}

	public Calendar getEventDate(){
		return eventDate;
	}

	public Calendar getModified(){
		return modified;
	}
}
