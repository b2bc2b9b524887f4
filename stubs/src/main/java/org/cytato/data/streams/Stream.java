// Stand-in for the client library's result stream: the elements of a search, one at a time.
package org.cytato.data.streams;

public interface Stream<T> {

	boolean hasNext();

	T next();
}
