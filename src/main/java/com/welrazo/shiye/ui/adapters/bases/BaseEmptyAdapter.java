/*
 * Lists BaseItem rows whose baseType is also their view type, and type 1003 shows a fixed
 * placeholder layout with an image and a message. Other types go to the subclass through
 * getLayoutForType and bindItemView. onLoadStart is final here: after any load, clear or refresh
 * leaves the list empty, it adds an EmptyItem through refreshItem, so the list never stays empty.
 * showError empties the list at once and shows the same placeholder.
 */
package com.welrazo.shiye.ui.adapters.bases;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.EmptyItem;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

public abstract class BaseEmptyAdapter extends BaseAdapter<BaseItem> {
    protected abstract int getLayoutForType(int viewType);
    protected abstract void bindItemView(int position, View view);

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType){
            case 1003:
                return R.layout.layout_net_interrupt;
            default:
                return getLayoutForType(viewType);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The item's baseType becomes the view type that getLayoutId receives.
        return getItem(position).baseType();
    }

    private void bindEmptyView(EmptyItem empty,View view){
        AppCompatImageView ivEmpty = ViewHolders.findView(view, R.id.iv_image);
        AppCompatTextView tvEmptyTitle = ViewHolders.findView(view, R.id.tv_title);
        AppCompatTextView tvRetry = ViewHolders.findView(view, R.id.tv_retry);
        ImageLoader.loadResourceSimple(R.drawable.net_interrupt,ivEmpty);
        tvEmptyTitle.setText(empty.getMessage());
        // The retry label is always hidden, and the image is always the same drawable whatever the
        // message.
        tvRetry.setVisibility(View.GONE);
    }

    @Override
    public void bindView(int position, View view) {
        BaseItem item = getItem(position);
        // Items of type 1003 must be EmptyItem instances, since they are cast here.
        if(item.baseType() == 1003){
             bindEmptyView((EmptyItem) item,view);
        }else {
            bindItemView(position,view);
        }
    }

    public BaseEmptyAdapter(Context context) {
        super(context);
    }

    /**
     * After a failed load: the rows are dropped and only the placeholder row is shown.
     */
    public void showError() {
        // The clear is not notified by itself; refreshItem with position 0 ends in
        // notifyDataSetChanged, which covers it.
        items.clear();
        refreshItem(0, new EmptyItem(0, null, getContext2().getString(R.string.load_data_empty)));
    }

    @Override
    protected final void onLoadStart() {
        super.onLoadStart();
        Flowable.defer(()->Flowable.just(getItemCount()))
                .filter(count->count<=0)
                .map(r->new EmptyItem(0,null,getContext2().getString(R.string.load_data_empty)))
                .compose(RxSchedulers.ioToMain())
                .subscribe(empty->{
                    // Checked again because items may be added between the count above and the
                    // delivery here. refreshItem calls onLoadStart again through doFinally, but by
                    // then the count is 1, so it stops.
                    if(getItemCount() <= 0){
                        refreshItem(0,empty);
                    }
                },err->{
                    ErrorHandler.handle(err);
                });

    }
}
