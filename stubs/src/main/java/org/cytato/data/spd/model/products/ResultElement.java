// Stand-in for the discovery service's result type: one element that a search returns.
package org.cytato.data.spd.model.products;

public interface ResultElement {
}
