/*
 * Holds a sector's id and description, both null until set.
 */
package com.lorlalor.skytrade.profindo.socket;

public class Sector {
	public String id = null;
	public String description = null;


}
