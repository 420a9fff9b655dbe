/*
 * Response type with nothing added beyond what JobnewResponse provides.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class UploadVideoResponse extends JobnewResponse {

    private static final long serialVersionUID = -1061881158092760803L;

}
