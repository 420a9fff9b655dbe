/*
 * Subclass of JobnewResponse with no added state or behaviour.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class GiveItemForStoreResponse extends JobnewResponse {

    private static final long serialVersionUID = 7909068403241685201L;

}
