// Stand-in for the discovery service's InvalidQueryException, thrown by Manager.search.
package org.cytato.data.spd.model.exceptions;

public class InvalidQueryException extends Exception {

	public InvalidQueryException(String message){
		super(message);
	}
}
