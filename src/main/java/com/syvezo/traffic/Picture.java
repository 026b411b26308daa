/*
 * A server picture record that holds only an id, which getPictureUrl turns into an address.
 */
package com.syvezo.traffic;

/**
 * A picture kept by the server, known by its id.
 */
public class Picture {
	private Integer id;

	public Integer getId() {
		return id;
	}
}
