/*
 * Adds a single PayParam payload to JobnewResponse. The payload stays null until setData assigns
 * it, so readers of getData must handle null.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.PayParam;
import com.vellanex.http.api.JobnewResponse;

public class WeixinNotifyResponse extends JobnewResponse {

    private static final long serialVersionUID = -5782286200458570678L;
    private PayParam data;

    public PayParam getData() {
        return data;
    }

    public void setData(PayParam data) {
        this.data = data;
    }

}
