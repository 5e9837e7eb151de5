/*
 * Lists a borrower's authentication entries, each row showing an icon chosen by the entry's
 * numeric type, plus the entry's name. setAuthentications feeds the given list through a Flowable
 * that copies it, moves the work via RxSchedulers.ioToMain, and then replaces the shared items
 * list and refreshes the view. Errors are passed to ErrorHandler. bindView reads from items by
 * position, so rows reflect the last list delivered.
 */
package com.welrazo.shiye.ui.adapters.borrow;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responseV2.home.BorrowObj;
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

//认证信息
public class BorrowRankingRenzhengsAdapter extends BaseAdapter {
    /**
     * Only the BaseView's context is kept.
     */
    public BorrowRankingRenzhengsAdapter(BaseView e) {
        super(e.getContext());
    }

    public void setAuthentications(int type, final List<BorrowObj.Authentication> auths) {
        // defer creates the source per subscription. The map builds a new ArrayList holding the
        // same elements in the same order; for example, three entries give a three-element copy.
        Flowable.defer((Callable) ((Callable<Publisher>) () -> Flowable.just((Object) auths)))
                .map((Function<List, List>) list -> {
                    List models = new ArrayList<>(list.size());

                    for (int i = 0; i < list.size(); i++) {
                        models.add(list.get(i));
                    }
                    return models;
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe((Consumer<List>) models -> {
                    // Runs on the scheduler ioToMain delivers to. Until then the old rows stay
                    // visible; clearing first makes each call a full replacement rather than an
                    // append.
                    if(items.size() > 0) {
                        items.clear();
                    }
                    items.addAll(models);
                    BorrowRankingRenzhengsAdapter.this.notifyDataSetChanged();
                } , error -> {
                    // Errors in the pipeline are routed here, and items is left as it was.
                    ErrorHandler.handle((Throwable) error);

                });
    }

    @Override
    public void bindView(int position, View convertView) {
        BorrowObj.Authentication item = (BorrowObj.Authentication) getItem(position);
        AppCompatImageView imageView = (AppCompatImageView) convertView.findViewById(R.id.iv_img);
        AppCompatTextView textView = (AppCompatTextView) convertView.findViewById(R.id.tv_renzhengs);
        // Types 1 through 10 each load one drawable. Any other type loads nothing and leaves the
        // image view as it was.
        switch (item.getType()) {
            case 1:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_shiming, imageView);
                break;
            case 2:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_married, imageView);
                break;
            case 3:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_shebao, imageView);
                break;
            case 4:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_bank, imageView);
                break;
            case 5:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_chedai, imageView);
                break;
            case 6:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_house, imageView);
                break;
            case 7:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_fuzhu, imageView);
                break;
            case 8:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_credit, imageView);
                break;
            case 9:
                ImageLoader.loadResourceSimple(R.drawable.borrowranking_insurance, imageView);
                break;
            case 10:
                ImageLoader.loadResourceSimple(R.drawable.loanrecord, imageView);
                break;
        }
        textView.setText(item.getName());
    }

    @Override
    public int getLayoutId(int position) {
        // Every row uses the same layout regardless of position.
        return R.layout.adapter_borrowranking_renzhengmessages;
    }
}
