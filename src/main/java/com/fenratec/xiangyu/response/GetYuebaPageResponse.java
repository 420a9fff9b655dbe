/*
 * Extends JobnewResponse with a list of YuebaBean entries.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.YuebaBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;

public class GetYuebaPageResponse extends JobnewResponse {

    private static final long serialVersionUID = -6856156687781757401L;
    /**
     * Typed as ArrayList and initialised empty. setData stores the caller's list itself, so
     * getData reflects later changes made to it.
     */
    private ArrayList<YuebaBean> data = new ArrayList<YuebaBean>();

    public ArrayList<YuebaBean> getData() {
        return data;
    }

    public void setData(ArrayList<YuebaBean> data) {
        this.data = data;
    }

}
