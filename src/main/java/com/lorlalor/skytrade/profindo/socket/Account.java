/*
 * Plain holder for one account's data in public fields. The defaults stay in place until the
 * fields are filled in. getList copies the accounts held in Information's accountMap into a new
 * list.
 */
package com.lorlalor.skytrade.profindo.socket;

import java.util.ArrayList;
import java.util.List;

public class Account {
	public String id = null;
	public String name = null;
	public String alt = null;
	public double buyFee = 0.25;
	public double sellFee = 0.35;
	public String type = "C";
	public String sid = "-";
	public double cashMultiplier = 1.0;
	public double stockMultiplier = 1.0;
	public double marginRatio = 0.0;
	public double topupRatio = 0.0;
	public double forceSellRatio = 0.0;
	public int suspendBuy = 0;
	public int suspendSell = 0;
	public double currentTradingLimit = 0.0;
	public String fax = "-";
	public String email = "-";
	public String phone = "-";
	public String cellular = "-";
	public String salesPerson = "-";
	public String rdi = "-";
	public String rdiBank = "-";

	public String getName() {
		return name;
	}

	/**
	 * The accounts received from the server at login (Information.accountMap), in id order.
	 */
	public static List<Account> getList() {
		// The ArrayList is new on each call, so adding or removing items does not change the map.
		// The Account objects themselves are shared with the map.
		return new ArrayList<Account>(Information.getInformation().accountMap.values());
	}

}
