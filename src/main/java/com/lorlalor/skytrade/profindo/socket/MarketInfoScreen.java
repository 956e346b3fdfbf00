/*
 * Callbacks a screen implements for packets, connection state, timer text, disconnects and forced
 * logout.
 */
package com.lorlalor.skytrade.profindo.socket;

public interface MarketInfoScreen {
	public void receivedPacket(String data);
	public void setConnected(boolean connected);
	public void doShowTimer(String timeString);
	public void gotDisconnected();
	public void forceLogout();
}
