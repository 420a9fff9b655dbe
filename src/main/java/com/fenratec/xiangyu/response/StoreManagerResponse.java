/*
 * Response type that adds nothing to what JobnewResponse provides.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class StoreManagerResponse extends JobnewResponse {

    private static final long serialVersionUID = 7329404260748006961L;

}
