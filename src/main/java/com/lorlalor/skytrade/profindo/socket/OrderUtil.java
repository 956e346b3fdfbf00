/*
 * Throttles repeated orders per key. executeOrder returns true and records the time only when no
 * order with that key was accepted in the last 3000 ms.
 */
package com.lorlalor.skytrade.profindo.socket;

import java.util.concurrent.ConcurrentHashMap;

public final class OrderUtil {
    private static final int ORDER_DELAY_SECOND=3000;

    private static ConcurrentHashMap lastOrderTime=new ConcurrentHashMap();

    public static synchronized boolean executeOrder(String key)
    {
        boolean can_order=true;
        long lastTime=0;
        try
        {
            // For an unseen key, get returns null and the unboxing throws, which the empty catch
            // absorbs, so the first call for a key is accepted.
            lastTime=(long)lastOrderTime.get(key);
            long currentTime=System.currentTimeMillis();
            // If a call is accepted at t=1000, a call at t=4000 (3000 apart) is refused and not
            // recorded, while one at t=4001 is accepted.
            if ((currentTime-lastTime)<=ORDER_DELAY_SECOND)
                can_order=false;
        } catch (Exception e) {
        }

        if (can_order) {
            lastTime = System.currentTimeMillis();
            lastOrderTime.put(key, lastTime);
        }
        return can_order;
    }
}
