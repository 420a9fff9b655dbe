/*
 * Subclass of JobnewResponse that declares no extra fields or methods.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class PublishYuebaResponse extends JobnewResponse {

    private static final long serialVersionUID = -6477294836237198387L;

}
