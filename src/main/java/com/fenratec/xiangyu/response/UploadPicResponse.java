/*
 * Subclass of JobnewResponse that adds no state or behaviour.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class UploadPicResponse extends JobnewResponse {

    private static final long serialVersionUID = 4929614669173758255L;

}
