/*
 * Subclass of JobnewResponse adding no state or behaviour of its own.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class SendCodeResponse extends JobnewResponse {

    private static final long serialVersionUID = -1348039433795956742L;
}
