/*
 * Holds one stock's reference data in public mutable fields. Strings default to null, remarks and
 * remarks2 implicitly, and numbers default to zero.
 */
package com.lorlalor.skytrade.profindo.socket;

public class Stock {
	public String stockCode = null;
	public String stockName = null;
	public String stockStatus = null;
	public String stockType = null;
	public String sector = null;
	public double ipoPrice = 0;
	public double basePrice = 0;
	public long listedShares = 0;
	public long tradableListedShares = 0;
	public long sharesPerLot = 0;
	public double closePrice = 0;
	public double liquidity = 0;
	public double haircut = 0;
	public String remarks;
	public String remarks2;

}
