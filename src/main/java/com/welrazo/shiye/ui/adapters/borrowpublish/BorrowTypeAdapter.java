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

import io.a.d.e;
import io.a.d.f;
import io.a.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.b.b_2;

public class BorrowTypeAdapter extends BaseAdapter<ProductPublishTypeObj> {
    /**
     * Starts at 0, which matches row 0 being drawn as selected.
     */
    private int selectedPosition;
    /**
     * Holds the selected row's image so it can be switched back to unselected without a rebind.
     */
    private ImageView selectedView;

    public BorrowTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces all rows with productTypes. On error the old rows remain.
     */
    public void setData(List<ProductPublishTypeObj> productTypes) {

        d_2.a((Callable) ((Callable<b_2>) () -> d_2.a((Object) productTypes)))
                .b((f<List, List>) list -> {
                    // Shallow copy into a new list.
                    List models = new ArrayList<>(list.size());

                    for (int i = 0; i < list.size(); i++) {
                        models.add(list.get(i));
                    }
                    return models;
                })
                .a(RxSchedulers.io_main())
                .a((e<List>) models -> {

                    if (items.size() > 0) {
                        items.clear();
                    }

                    items.addAll(models);
                    notifyDataSetChanged();
                }, error -> {
                    ErrorHandler.handle(error);

                });

    }

    @Override
    public void bindView(final int position, View convertView) {
        final AppCompatImageView imageView = (AppCompatImageView) ViewHolders.findView(convertView, R.id.iv_image);
        // Row 0 is always drawn selected and taken as selectedView on bind, whatever
        // selectedPosition currently holds.
        if (position == 0) {
            ImageLoader.loadTransformedContext(getContext2(), R.drawable.image_default, ((ProductPublishTypeObj) getItem(position)).getSelectedIcon(), imageView);
            selectedView = imageView;
        } else {
            ImageLoader.loadTransformedContext(getContext2(), R.drawable.image_default, ((ProductPublishTypeObj) getItem(position)).getUnSelectedIcon(), imageView);

        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row does nothing.
                if (selectedPosition == position) return;
                // The old selection is drawn unselected first, then the tapped row selected, then
                // both fields are updated.
                ImageLoader.loadTransformedContext(getContext2(), R.drawable.image_default, ((ProductPublishTypeObj) getItem(selectedPosition)).getUnSelectedIcon(), selectedView);
                ImageLoader.loadTransformedContext(getContext2(), R.drawable.image_default, ((ProductPublishTypeObj) getItem(position)).getSelectedIcon(), imageView);
                selectedPosition = position;
                selectedView = imageView;
            }
        });


    }

    /**
     * Call only after data has loaded; with no items the lookup fails.
     */
    public int getSelectedId() {
        return items.get(selectedPosition).getId();
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_activity_borrow_type;
    }
}
