/*
 * Shows a horizontal row of loan type badges for the detail header. setTypes copies the given list
 * through an RxJava chain, then the subscriber replaces the adapter's items and refreshes, and
 * bindView picks an icon by type code. Every row uses the loan_type layout.
 */
package com.welrazo.shiye.ui.adapters.loan;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responses.loan.LoanDetailTypeObj;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

public class LoanDetailTypeAdapter extends BaseAdapter<LoanDetailTypeObj> {


    public LoanDetailTypeAdapter(BaseView view) {
        super(view.getContext());
    }

    public void setTypes( int pos, List<LoanDetailTypeObj> bean) {

        // defer reads the list only on subscription; a null list makes Flowable.just fail, and the
        // error reaches ErrorHandler instead of the items.
        Flowable.defer((Callable) ((Callable<Publisher>) () -> Flowable.just((Object) bean)))
                .map((Function<List, List>) value -> {
                    List list = new ArrayList<>(value.size());
                    for(int i = 0; i < value.size(); i++){
                        list.add(value.get(i));
                    }
                    return list;
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe((Consumer<List>) pages -> {
                    // Existing items are cleared, so a new list replaces the badges rather than
                    // being appended to them.
                    if (items.size() > 0) {
                        items.clear();
                    }
                    items.addAll(pages);
                    notifyDataSetChanged();

                }, error -> ErrorHandler.handle((Throwable) error));

    }

    @Override
    public void bindView(int position, View convertView) {
        AppCompatImageView img = ViewHolders.findView(convertView, R.id.iv_image);
        TextView name = ViewHolders.findView(convertView, R.id.tv_title);
        String type = getItem(position).getType();
        String text = getItem(position).getTitle();
        // Codes 3, 2, 4, 5 and 7 map to the car, house, credit, company and bridge drawables; any
        // other code leaves the title and icon as they were, and a null type throws
        // NullPointerException on equals.
        if (type.equals("3")){
            name.setText(text);
            img.setImageResource(R.drawable.loan_car);

        }
        if (type.equals("2")){
            name.setText(text);
            img.setImageResource(R.drawable.loan_house);
        }
        if (type.equals("4")){
            name.setText(text);
            img.setImageResource(R.drawable.loan_credit);
        }
        if (type.equals("5")){
            name.setText(text);
            img.setImageResource(R.drawable.loan_company);
        }
        if (type.equals("7")){
            name.setText(text);
            img.setImageResource(R.drawable.loan_bridge);
        }

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.loan_type;
    }
}
