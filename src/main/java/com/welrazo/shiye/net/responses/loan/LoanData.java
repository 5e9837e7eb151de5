/*
 * Wraps a JSONArray in a new JSONObject under the single key list, without the item_type tag the
 * home helpers add.
 */
package com.welrazo.shiye.net.responses.loan;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class LoanData {

    public static JSONObject getData(JSONArray arr){
        JSONObject object = new JSONObject();
        object.put("list", arr);
        return object;
    }
}
