/*
 * Response type that adds no fields or methods to JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class GiveItemForMemberResponse extends JobnewResponse {

    private static final long serialVersionUID = 7909068403241685201L;

}
