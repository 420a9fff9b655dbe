/*
 * Response type that declares nothing beyond what JobnewResponse provides.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class GiveItemForVideoResponse extends JobnewResponse {

    private static final long serialVersionUID = 2155891360875106083L;

}
