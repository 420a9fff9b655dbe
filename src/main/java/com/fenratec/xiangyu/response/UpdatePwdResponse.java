/*
 * Response type that declares no fields or methods beyond JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class UpdatePwdResponse extends JobnewResponse {

    private static final long serialVersionUID = -8650165061254056111L;

}
