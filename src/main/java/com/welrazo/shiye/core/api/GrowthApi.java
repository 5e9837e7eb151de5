/*
 * Growth model that forwards the types, detail, comments, list and diary-saving calls to the
 * net.api client and returns each Flowable unchanged.
 */
package com.welrazo.shiye.core.api;

import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.beans.GrowthType;
import com.welrazo.shiye.core.BaseModel;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.growth.GrowthDetailObj;
import com.welrazo.shiye.net.responses.growth.GrowthDiaryDetailCommentsObj;

import io.reactivex.Flowable;

import java.util.List;

public class GrowthApi extends BaseModel {
    public Flowable<BaseResponse<List<GrowthType>>> getGrowthTypes() {
        return this.apiService.getGrowthTypes();
    }
    /**
     * Returns an untyped BaseResponse, so callers can read the response status but get no typed
     * data payload.
     */
    public Flowable<BaseResponse> saveGrowthDiary(String fid, String content) {
        return this.apiService.updateGrowth(fid, content);
    }
    public Flowable<BaseResponse<GrowthDetailObj>> getGrowthDetail(String fid) {
        return this.apiService.getGrowthDetail(fid);
    }
    public Flowable<BaseResponse<List<GrowthDiaryDetailCommentsObj>>> getGrowthDiaryComments(String fid, int page, int size) {
        return this.apiService.getGrowthDiaryComments(fid, page, size);
    }
    /**
     * Unlike the other paged calls here, page and size are sent as decimal strings, so page 2 with
     * size 20 becomes "2" and "20".
     */
    public Flowable<BaseResponse<List<GrowthObj>>> getGrowthList(String category, int page, int size) {
        return this.apiService.getGrowthList(category, String.valueOf(page), String.valueOf(size));
    }
}
