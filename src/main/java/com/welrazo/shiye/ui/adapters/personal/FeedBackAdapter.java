/*
 * Shows feedback keywords as a single-choice list of text views and reports the type of the chosen
 * keyword. loadKeywords copies the given list off the main thread, then replaces the adapter items
 * on the main thread and refreshes the list. selectedPosition and selectedView track the one
 * highlighted row across binds and taps, so a new tap can grey the view that was highlighted
 * before. Each selection change goes to the listener set through setListener.
 */
package com.welrazo.shiye.ui.adapters.personal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responseV2.mine.KeywordObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends BaseAdapter<KeywordObj> {

    private OnKeywordSelectedListener listener;

    private List<View> selectedViews = new ArrayList<>();

    private List<String> keywordNames = new ArrayList<>();

    private Context mContext;

    /**
     * Index of the highlighted keyword, or -1 when no keyword is selected.
     */
    private int selectedPosition = -1;

    /**
     * View that currently shows the highlighted row, kept so a tap on another row can grey it
     * without a rebind.
     */
    private TextView selectedView;

    public FeedBackAdapter(Context context) {
        super(context);
        mContext = context;
    }



    /**
     * RxSchedulers.ioToMain runs the copy on a background scheduler and delivers the result on the
     * main thread, so items changes only on the main thread; any error goes to ErrorHandler.
     */
    public void loadKeywords(List<KeywordObj> keywordNames) {
        Flowable
                .defer(() -> Flowable.just(keywordNames))
                .map(list -> {
                    List<KeywordObj> result = new ArrayList<>(list.size());
                    for (int i = 0; i < list.size(); i++) {
                        result.add(list.get(i));
                    }
                    return result;
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(data -> {
                    if (items.size() > 0) {
                        items.clear();
                    }
                    items.addAll(data);
                    notifyDataSetChanged();
                },throwable -> ErrorHandler.handle(throwable));
    }

    @Override
    public void bindView(int position, View convertView) {
        final TextView feedbackView = (TextView) ViewHolders.findView(convertView,R.id.tv_feedback);
        feedbackView.setText(items.get(position).getName());
        // The selected row is drawn #008eff and every other row #999999.
        feedbackView.setTextColor(Color.parseColor(position == selectedPosition ? "#008eff" : "#999999"));
        // Row views are recycled, so the view that last held the selected row may now show another
        // one. It is then dropped from selectedView so a later tap does not recolour the wrong
        // row.
        if (position == selectedPosition) {
            selectedView = feedbackView;
        } else if (selectedView == feedbackView) {
            selectedView = null;
        }
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row again clears the selection, while tapping any other row
                // moves the highlight there.
                if (position==selectedPosition) {
                    feedbackView.setTextColor(Color.parseColor("#999999"));
                    selectedPosition = -1;
                    selectedView = null;
                } else {
                    feedbackView.setTextColor(Color.parseColor("#008eff"));
                    if (selectedView!=null) {
                        selectedView.setTextColor(Color.parseColor("#999999"));
                    }
                    selectedView = feedbackView;
                    selectedPosition = position;
                }
                // A deselect reports type 0 (no keyword). setListener must be called before the
                // first tap.
                listener.onKeywordSelected(selectedPosition == -1 ? 0 : items.get(selectedPosition).getType());
            }
        });

    }


    public void setListener(OnKeywordSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_feedback_keyword;
    }

    public interface OnKeywordSelectedListener{

        void onKeywordSelected(int type);

    }

}
