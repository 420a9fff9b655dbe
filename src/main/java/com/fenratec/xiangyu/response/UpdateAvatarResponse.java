/*
 * Subclass of JobnewResponse with no extra fields or methods.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class UpdateAvatarResponse extends JobnewResponse {

    private static final long serialVersionUID = -2019400098848909231L;
}
