/*
 * Subclass of JobnewResponse that declares no further fields or methods.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class RegisterResponse extends JobnewResponse {

    private static final long serialVersionUID = -2067668714568246372L;
}
