/*
 * Shows past search keys as a list and turns a tap on a key into a callback carrying that key's
 * text. loadHistory copies the given list and then swaps the copy into the adapter's items.
 * bindView writes each key into its row and makes the adapter the row's click handler. onClick
 * reads the text back out of the tapped view and hands it to the key listener.
 */
package com.welrazo.shiye.ui.adapters.search;

import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.beans.v2.SearchKeyObj;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter<SearchKeyObj> {

    private BaseView presenter;
    /**
     * Optional; while it is null, taps on keys are ignored.
     */
    private OnKeyClickListener keyClickListener;

    public SearchHistoryAdapter(BaseView presenter) {
        super(presenter.getContext());
        this.presenter = presenter;
    }

    public interface OnKeyClickListener {

        void onKeyClick(String key);
    }


    /**
     * Replaces the whole list with a copy of datas, and hands the subscription to
     * presenter.addDisposable. A null list makes Flowable.just throw inside defer, and that error
     * is delivered to ErrorHandler.handle instead of reaching the caller.
     */
    public void loadHistory(final List<SearchKeyObj> datas) {
        presenter.addDisposable(Flowable
                .defer(() -> Flowable.just(datas))
                .map(list -> {
                    // The copy is a separate list, so the clear below cannot empty it, even when
                    // datas is the adapter's own items list.
                    List<SearchKeyObj> copies = new ArrayList<>(list.size());
                    for (int i = 0; i < list.size(); i++) {
                        copies.add(list.get(i));
                    }
                    return copies;
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                    if (items.size()>0) {
                        items.clear();
                    }
                    items.addAll(result);
                    notifyDataSetChanged();
                }, ErrorHandler::handle));
    }

    @Override
    public void bindView(int position, View itemView) {
        TextView keyView = ViewHolders.findView(itemView,R.id.tv_item_activity_search);
        keyView.setText(items.get(position).getKey());
        // The adapter itself handles the click; onClick tells key rows apart by the view id.
        keyView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_history_activity_search;
    }

    public void setKeyClickListener(OnKeyClickListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_item_activity_search:{
                if (keyClickListener != null && v instanceof TextView) {
                    TextView keyView = (TextView) v;
                    // The key is taken from the view's displayed text, not from items, so no
                    // position lookup is needed.
                    keyClickListener.onKeyClick(keyView.getText().toString());
                }
            }
            break;

            default:{
                // Taps on views with any other id fall back to BaseAdapter's handling.
                super.onClick(v);
            }
        }
    }
}
