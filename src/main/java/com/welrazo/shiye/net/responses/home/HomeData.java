/*
 * Static helpers that wrap server arrays or local resource ids into fastjson JSONObject rows
 * tagged with an item_type number. A mixed list can then hold a banner (1), member totals (2),
 * grid cells (3) and caller-chosen types side by side. No method keeps state. Each builds and
 * returns a new object, except getArrayData, which tags the caller's own elements.
 */
package com.welrazo.shiye.net.responses.home;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HomeData {

    public static JSONObject getBanner(JSONArray arr){
        JSONObject object = new JSONObject();
        object.put("item_type", 1);
        object.put("list", arr);
        return object;
    }

    public static JSONObject getData(JSONArray arr,int type){
        JSONObject object = new JSONObject();
        object.put("item_type", type);
        object.put("list", arr);
        return object;
    }

    /**
     * Tags each element of arr with the same item_type and collects them into a new array presized
     * to arr. Elements that are already JSONObject instances are changed in place, so arr shows
     * the key afterwards too. For example, two objects tagged with type 5 give two rows that both
     * hold item_type 5.
     */
    public static JSONArray getArrayData(int type,JSONArray arr){
        JSONArray array = new JSONArray(arr.size());
        JSONObject object;
        for (int i=0;i<arr.size();i++){
            object = arr.getJSONObject(i);
            object.put("item_type", type);
            array.add(object);
        }
        return array;
    }

    public static JSONObject getMember(String memberCount,String moneyCount){
        JSONObject obj = new JSONObject();
        obj.put("item_type", 2);
        obj.put("member_count", memberCount);
        obj.put("money_count", moneyCount);
        return obj;
    }

    /**
     * Stores the resource ids themselves, not resolved text or drawables, so whoever reads the row
     * must look them up.
     */
    public static JSONObject getGridItem(@StringRes int title,@DrawableRes int icon){
        JSONObject obj = new JSONObject();
        obj.put("item_type", 3);
        obj.put("icon",icon);
        obj.put("title",title);
        return obj;
    }

    public static JSONObject getGridCardItem(int title,JSONArray array){
        JSONObject json = new JSONObject();
        json.put("item_type", title);
        json.put("list", array);
        return json;
    }
    /**
     * Puts title under the upper-case key ITEM_TYPE, the string json under list, and the array
     * under list2.
     */
    public static JSONObject getreItem(String json,int title,JSONArray array){
        JSONObject js = new JSONObject();
        js.put("ITEM_TYPE",title);
        js.put("list", json);
        js.put("list2", array);
        return js;
    }

}
