/*
 * Response type with no members beyond those of JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class GoldGetForOnlineTimeResponse extends JobnewResponse {

    private static final long serialVersionUID = -3328252327389845394L;

}
