/*
 * Response type that adds no fields or methods to JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class RefuseGroupValidResponse extends JobnewResponse {

    private static final long serialVersionUID = 2087340031357304673L;
}
