/*
 * Search model that forwards the hot-keyword call and the paged product search to the net.api
 * client.
 */
package com.welrazo.shiye.core.api;

import com.welrazo.shiye.core.BaseModel;
import com.welrazo.shiye.net.responseV2.search.SearchObj;
import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;

public class SearchApi extends BaseModel {
    public Flowable<BaseResponse<List<String>>> getHotKeywords() {
        return this.apiService.getHotSearchWords();
    }
    /**
     * The keyword goes through unchanged, so trimming and empty checks are left to the caller.
     */
    public Flowable<BaseResponse<List<SearchObj>>> searchResults(String keyword, int page, int size) {
        return this.apiService.searchProducts(keyword, page, size);
    }
}
