/*
 * Article model whose methods each return the net.api client's Flowable unchanged, with no
 * threading or error handling added.
 */
package com.welrazo.shiye.core.api;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.core.BaseModel;
import com.welrazo.shiye.net.responseV2.article.ArticleDetailObj;
import com.welrazo.shiye.net.responseV2.article.ArticleObj;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;

public class ArticleApi extends BaseModel {
    public Flowable<BaseResponse<List<ArticleObj>>> getArticleList(int page, int size, int categoryId, int type) {
        return this.apiService.getArticles(page, size, categoryId, type);
    }
    public Flowable<BaseResponse<ArticleDetailObj>> getArticleDetail(long fid, int position) {
        return this.apiService.getArticleDetail(fid, position);
    }
    /**
     * Calls the client's getGrowthStats with page, size and fid, and yields a raw JSON object
     * rather than a typed response.
     */
    public Flowable<BaseResponse<JSONObject>> getArticleJson(int page, int size, long fid) {
        return this.apiService.getGrowthStats(page, size, fid);
    }
}
