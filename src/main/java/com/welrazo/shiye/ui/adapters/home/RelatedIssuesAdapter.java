/*
 * Shows related questions from JSON. setData copies a fastjson array into a list of JSONObjects
 * through an Rx chain, then replaces the adapter's items in the subscriber. Each item's ITEM_TYPE
 * picks both its view type and its layout. Type 1 rows load an image from the item's "list" string
 * and fill a LinearLayout with one question view per entry of its "list2" array. That inner load's
 * Disposable is kept as a tag on the LinearLayout, so a reused row cancels the old load before it
 * refills.
 */
package com.welrazo.shiye.ui.adapters.home;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RelatedIssuesAdapter extends BaseAdapter {
    public RelatedIssuesAdapter(BaseView view) {
        super(view.getContext());
    }

    //设置数据
    public void setData(int parent, JSONArray array) {
        // defer reads the array only at subscription. The conversion runs upstream of the
        // RxSchedulers.ioToMain transformer, and the adapter is changed only in the subscriber.
        Flowable.defer(() -> Flowable.just(array))
                .map(temp -> {
                    List<JSONObject> arrays = new ArrayList<>(temp.size()); // 创建一个跟原本集合一样大小的集合避免内存消耗
                    for (int i = 0; i < temp.size(); i++) {
                        arrays.add(temp.getJSONObject(i));
                    }
                    return arrays;  //转变为JSONObject集合
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(arrays -> {
                    // Replaces rather than appends, so the adapter shows only the latest array. On
                    // error, ErrorHandler gets the exception and the current items stay as they
                    // were.
                    if (items.size() > 0) items.clear();
                    items.addAll(arrays);
                    notifyDataSetChanged(); //通知数据被改变刷新
                }, e -> ErrorHandler.handle(e));
    }

    @Override
    public Object getItem(int position) {
        return getItem2(position);
    }

    //获取对象
    public JSONObject getItem2(int position) {
        // The cast holds because setData fills items only with JSONObjects.
        return (JSONObject) items.get(position);
    }

    //获取不同item类型
    @Override
    public int getItemViewType(int position) {
        // A missing ITEM_TYPE reads as 0 through fastjson's getIntValue, and getLayoutId maps 0 to
        // layout 0.
        return getItem2(position).getIntValue("ITEM_TYPE");
    }


    @Override
    public void bindView(int position, View view) {
        JSONObject item = getItem2(position);
        // Only type 1 rows are bound; rows of other types are left as inflated.
        if (item.getIntValue("ITEM_TYPE") == 1) {
            bindRelatedItems(item, view);
        }
    }

    //绑定子布局
    private void bindRelatedItems(JSONObject baseItem, View view) {
        LinearLayout linearLayout = (LinearLayout) ViewHolders.findView(view, R.id.linearlayout);
        AppCompatImageView imageView = (AppCompatImageView) ViewHolders.findView(view, R.id.iv_imgage);

        // Here "list" is read as a plain string and used as the image URL.
        ImageLoader.loadUrlContext(getContext2(), baseItem.getString("list"),
                R.drawable.home_vp_default_img, imageView);
        // The row may be reused while a load for its previous item is still emitting. Disposing
        // that load and removing the children keeps old question views out of the new row.
        Object pending = linearLayout.getTag(R.id.linearlayout);
        if (pending instanceof Disposable) ((Disposable) pending).dispose();
        linearLayout.removeAllViews();
        Disposable d = Flowable.defer(() -> Flowable.just(baseItem.getJSONArray("list2")))
                .map(temp -> {
                    List<View> views = new ArrayList<>(temp.size()); // 创建一个跟原本集合一样大小的集合避免内存消耗
                    for (int i = 0; i < temp.size(); i++) {
                        // The index i numbers the questions, so the first entry becomes question
                        // 1.
                        views.add(createQuestionView(temp.getJSONObject(i), linearLayout, i));
                    }
                    return views;
                })
                .flatMap(views -> Flowable.fromIterable(views))
                .compose(RxSchedulers.ioToMain())
                .subscribe(v -> linearLayout.addView(v), e -> ErrorHandler.handle(e));
        // Stored under the layout's own id as the tag key, which is where the next bind of this
        // row looks for it.
        linearLayout.setTag(R.id.linearlayout, d);
    }

    //私有创建相关问题的视图
    private View createQuestionView(JSONObject object, LinearLayout linearLayout, int i) {
        View view = LayoutInflater.from(getContext2())
                .inflate(R.layout.adapter_relatediussues_item, linearLayout, false);

        AppCompatTextView tv_question = (AppCompatTextView) view.findViewById(R.id.tv_question);
        AppCompatTextView tv_questiontext = (AppCompatTextView) view.findViewById(R.id.tv_questiontext);
        AppCompatTextView tv_answer = (AppCompatTextView) view.findViewById(R.id.tv_answer);

        tv_answer.setText(object.getString("Content"));

        tv_question.setVisibility(View.GONE);
        // For example, i = 0 and Title "A" give "问题1:A".
        String str = "问题" + (i + 1) + ":" + object.getString("Title");
        tv_questiontext.setText(str);

        return view;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.adapter_relatediussues;
        } else {
            // Any view type other than 1 maps to layout 0.
            return 0;
        }
    }
}
