/*
 * Shows the borrow product types as images, with exactly one drawn as selected. setData replaces
 * items through the same Flowable copy pipeline. bindView draws a row with its selected icon when
 * its position equals selectedPosition. A tap moves the selection by reloading the old and new
 * image views directly, without a full refresh. getSelectedId reads the id at selectedPosition.
 */
package com.welrazo.shiye.ui.adapters.borrowpublish;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.ProductPublishTypeObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.glide.ImageLoader;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

public class BorrowTypeAdapter extends BaseAdapter<ProductPublishTypeObj> {
    /**
     * Starts at 0, so the first item is selected until another is tapped.
     */
    private int selectedPosition;
    /**
     * The image view last drawn or tapped as selected; a click repaints it with its unselected
     * icon.
     */
    private ImageView selectedView;

    public BorrowTypeAdapter(Context context) {
        super(context);
    }

    public void setData(List<ProductPublishTypeObj> productTypes) {

        Flowable.defer((Callable) ((Callable<Publisher>) () -> Flowable.just((Object) productTypes)))
                .map((Function<List, List>) list -> {
                    List models = new ArrayList<>(list.size());

                    for (int i = 0; i < list.size(); i++) {
                        models.add(list.get(i));
                    }
                    return models;
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe((Consumer<List>) models -> {

                    if (items.size() > 0) {
                        items.clear();
                    }

                    items.addAll(models);
                    notifyDataSetChanged();
                }, error -> {
                    ErrorHandler.handle((Throwable) error);

                });

    }

    @Override
    public void bindView(final int position, View convertView) {
        final AppCompatImageView imageView = (AppCompatImageView) ViewHolders.findView(convertView, R.id.iv_image);
        // The row at selectedPosition is drawn selected and taken as selectedView on bind.
        if (position == selectedPosition) {
            ImageLoader.loadTransformedContext(getContext2(), R.drawable.image_default, getItem(position).getSelectedIcon(), imageView);
            selectedView = imageView;
        } else {
            ImageLoader.loadTransformedContext(getContext2(), R.drawable.image_default, getItem(position).getUnSelectedIcon(), imageView);

        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing.
                if (selectedPosition == position) return;
                // Relies on selectedView having been set, which holds once the row at
                // selectedPosition has been bound.
                ImageLoader.loadTransformedContext(getContext2(), R.drawable.image_default, getItem(selectedPosition).getUnSelectedIcon(), selectedView);
                ImageLoader.loadTransformedContext(getContext2(), R.drawable.image_default, getItem(position).getSelectedIcon(), imageView);
                // Position and view are updated together, so later binds and clicks agree on which
                // row is selected.
                selectedPosition = position;
                selectedView = imageView;
            }
        });


    }

    /**
     * Needs a non-empty items list; with no items, get(0) throws IndexOutOfBoundsException.
     */
    public int getSelectedId() {
        return items.get(selectedPosition).getId();
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_activity_borrow_type;
    }
}
