/*
 * Subclass of JobnewResponse that adds no fields or methods.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class GoldGetForEverydayResponse extends JobnewResponse {

    private static final long serialVersionUID = 8722307656139551683L;
}
