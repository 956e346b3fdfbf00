/*
 * Holds one broker's code, name, status character and type in public fields with defaults.
 */
package com.lorlalor.skytrade.profindo.socket;

public class Broker {
	public String brokerCode = null;
	public String brokerName = null;
	public char brokerStatus = 'X';
	public int brokerType = 2;

}
