/*
 * Binds search results into rows. A row of base type 4001 is cast to SearchObj and filled with
 * title, image, intro, day and a type icon, and its detail button opens a screen chosen by the
 * article type. getLayoutForType returns the row layout for that same code, so the two switches
 * must stay in step. Rows of any other type get layout 0 and are left unbound.
 */
package com.welrazo.shiye.ui.adapters.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.search.SearchObj;
import com.welrazo.shiye.ui.activity.growth.GrowthDiaryDetailActivity;
import com.welrazo.shiye.ui.activity.web.GirdDetailWebActivity;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class SearchListAdapter extends BaseEmptyAdapter {

    /**
     * Kept for the image loader and for starting activities from the click handler.
     */
    private Context mContext;
    public SearchListAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    protected void bindItemView(int position, View itemView) {
        BaseItem baseItem = getItem(position);
        switch (baseItem.baseType()) {
            case 4001: {
                bindSearchItem((SearchObj) baseItem, itemView);
            }
            break;
        }
    }

    /**
     * Looks up every view by id on each bind, then sets a fresh click listener that captures this
     * row's searchObj, so a reused row always acts on the item it currently shows.
     */
    private void bindSearchItem(final SearchObj searchObj, View v) {
        TextView title =v.findViewById(R.id.tv_title_item_activity_search);
        ImageView type =v.findViewById(R.id.iv_type_item_activity_search);
        ImageView icon =v.findViewById(R.id.iv_icon_item_activity_search);
        TextView content =v.findViewById(R.id.iv_content_item_activity_search);
        TextView time =v.findViewById(R.id.tv_time);
        TextView detail =v.findViewById(R.id.tv_detail);

        title.setText(searchObj.getTitle());
        ImageLoader.loadUrlContext(mContext,searchObj.getImgUrl(),0,icon);
        content.setText(searchObj.getIntro());
        // Only the day part of the add time is shown, in year-month-day form.
        time.setText(DateUtils.formatTimestamp(searchObj.getAddTime(),"yyyy-MM-dd"));
        // Article types 1, 2 and 3 each pick their own icon; any other value leaves the type image
        // as it was.
        switch (searchObj.getArticleType()){
            case 1:
                type.setImageResource(R.drawable.search_credit);
                break;
            case 2:
                type.setImageResource(R.drawable.search_finance);
                break;
            case 3:
                type.setImageResource(R.drawable.search_grow);
                break;
        }

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 2 open GirdDetailWebActivity with the id and the type as the string
                // "1" or "2", but only when AccountObj.isLogin passes. Type 3 opens
                // GrowthDiaryDetailActivity with no login check, passing the id as text plus the
                // image URL and title. Any other type ignores the tap.
                switch (searchObj.getArticleType()){
                    case 1:
                        if (AccountObj.isLogin(getContext2())) {
                            GirdDetailWebActivity.start(mContext,searchObj.getId(),"1");
                        }
                        break;
                    case 2:
                        if (AccountObj.isLogin(getContext2())) {
                            GirdDetailWebActivity.start(mContext,searchObj.getId(),"2");
                        }
                        break;
                    case 3:
                        GrowthDiaryDetailActivity.start(mContext,searchObj.getId()+"",searchObj.getImgUrl(),searchObj.getTitle());
                        break;
                }
            }
        });

    }

    @Override
    protected int getLayoutForType(int viewType) {
        switch (viewType) {
            case 4001: {
                return R.layout.item_activity_search;
            }
            default:
                return 0;
        }
    }
}
