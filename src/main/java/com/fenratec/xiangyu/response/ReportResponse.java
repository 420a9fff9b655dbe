/*
 * Response type with no members beyond those of JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class ReportResponse extends JobnewResponse {

    private static final long serialVersionUID = 2436012294846507275L;
}
