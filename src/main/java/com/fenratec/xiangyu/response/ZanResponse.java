/*
 * Subclass of JobnewResponse that declares no fields or methods of its own.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class ZanResponse extends JobnewResponse {

    private static final long serialVersionUID = -358802725306673270L;

}
