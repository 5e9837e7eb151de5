/*
 * Shows a full-width, bottom-anchored list of bank card types read from the host's Realm, and
 * reports the tapped entry to a callback. The constructor inflates the views, wires the adapter
 * and starts an asynchronous Realm query. onStart attaches a change listener to those results and
 * dismiss removes it, so the adapter is refilled only while the dialog is showing. A tap passes
 * the row's position and adapter item to the OnCardTypeSelectListener, then closes the dialog.
 */
package com.welrazo.shiye.ui.dialog;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responses.bank.BankCardTypeObj;
import com.welrazo.shiye.ui.adapters.bank.CardTypeAdapter;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.utils.ErrorHandler;

import io.realm.RealmResults;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

public class BankCardTypeDialog extends BaseDialog implements OnItemClickListener {

    private OnCardTypeSelectListener listener;
    protected TextView cancelView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    protected CardTypeAdapter adapter;

    private BaseView host;
    /**
     * Live query results, assigned in initView during construction, so they already exist when
     * onStart or dismiss use them.
     */
    private RealmResults<BankCardTypeObj> cardTypeObjs;

    /**
     * Builds the dialog and stores the callback. The listener may be null; a tap then only
     * dismisses.
     */
    public static BankCardTypeDialog create(BaseView host, OnCardTypeSelectListener listener) {
        BankCardTypeDialog dialog = new BankCardTypeDialog(host);
        dialog.setListener(listener);
        return dialog;
    }

    private BankCardTypeDialog(@NonNull BaseView host) {
        super(host.getContext());
        this.host = host;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gender_layout, null);
        setContentView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(view1 -> dismiss());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CardTypeAdapter(host.getContext());
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        // Adds a 2-pixel bottom gap under every row except the last. With 3 items, positions 0 and
        // 1 get 2 and position 2 gets 0; with a single item nothing is added.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = layoutManager.getPosition(view);
                if (pos > 0 && pos < adapter.getItemCount() - 1)
                    outRect.bottom = 2;
                else if (pos == 0 && adapter.getItemCount() > 1)
                    outRect.bottom = 2;
            }
        });

        Window window = this.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);

        // findAllAsync returns at once with results not yet loaded; rows appear when the change
        // listener fires after the query completes.
        cardTypeObjs = host.getRealm().where(BankCardTypeObj.class).findAllAsync();
    }

    /**
     * Removes the listener added in onStart before closing, so a dismissed dialog stops touching
     * the adapter and a later show attaches it again.
     */
    @Override
    public void dismiss() {
        cardTypeObjs.removeChangeListener(changeListener);
        super.dismiss();
    }

    /**
     * Attaching here rather than in the constructor means result updates reach the adapter only
     * once the dialog is shown.
     */
    @Override
    protected void onStart() {
        super.onStart();
        cardTypeObjs.addChangeListener(changeListener);
    }

    private OrderedRealmCollectionChangeListener<RealmResults<BankCardTypeObj>> changeListener = new OrderedRealmCollectionChangeListener<RealmResults<BankCardTypeObj>>() {

        // Replaces the adapter contents with the current results. An empty result set is skipped,
        // so the list keeps whatever it showed before.
        @Override
        public void onChange(RealmResults<BankCardTypeObj> cardTypeObjs, OrderedCollectionChangeSet changeSet) {
            ErrorHandler.log("BankCardTypeDialog", "cardTypeObjs" + cardTypeObjs.size());
            if (cardTypeObjs.size() > 0) {
                adapter.loadItems(0, cardTypeObjs, true);
            }
        }
    };

    /**
     * Reads the item from the adapter at the clicked position, notifies the listener if one is
     * set, and dismisses in either case.
     */
    @Override
    public void onItemClick2(int position, View view) {
        if (getListener() != null) {
            getListener().onCardTypeSelected(position, adapter.getItem(position));
        }
        dismiss();
    }

    public OnCardTypeSelectListener getListener() {
        return listener;
    }

    public void setListener(OnCardTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row index together with the card type object shown in that row.
     */
    public interface OnCardTypeSelectListener {
        void onCardTypeSelected(int position, BankCardTypeObj cardTypeObj);

    }

}
