package com.fenratec.xiangyu.enumberation;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines two trade states with codes 1 and 2 and Chinese labels, and getTradeStatus looks up a
 * code in a map that the static block fills once.
 */
public enum TradeStatus
{

    NEW(1, "代付款"),
    
    PAYED(2, "已付款");

    private static Map<Integer, TradeStatus> map = new HashMap<Integer, TradeStatus>();
    
    private int status;

    private String  desc;
    
    TradeStatus(int status, String desc)
    {
        this.status = status;
        this.desc = desc;
    }

    public int getStatus()
    {
        return status;
    }
    
    
    public String getDesc() {
        return desc;
    }

    static
    {
        map.put(1, NEW);
        map.put(2, PAYED);
    }

    /**
     * Any code other than 1 or 2 yields null, so callers must handle that case before calling
     * getStatus.
     */
    public static TradeStatus getTradeStatus(int type)
    {
        return map.get(type);
    }
}
