/*
 * Subclass of JobnewResponse with no added state or behaviour.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class RefuseFriendValidResponse extends JobnewResponse {

    private static final long serialVersionUID = 4530031147628169644L;

}
