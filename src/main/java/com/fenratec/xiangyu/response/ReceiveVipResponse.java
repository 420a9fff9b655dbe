/*
 * Response type adding nothing beyond what JobnewResponse provides.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class ReceiveVipResponse extends JobnewResponse {

    private static final long serialVersionUID = -7242581359213480797L;

}
