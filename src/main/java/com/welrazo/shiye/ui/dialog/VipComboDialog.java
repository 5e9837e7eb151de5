/*
 * Offers VIP combo choices in a full-width dialog anchored to the bottom of the screen, with the
 * items fetched over the network as soon as the dialog is built. The constructor is private, so
 * code outside the class goes through create(), which builds the dialog from a BaseView host and
 * stores the listener. initView wires the cancel view, the RecyclerView and its adapter, sizes and
 * anchors the window, then subscribes to getVipCombos() and hands that subscription to the host
 * through addDisposable. A successful response fills the adapter, and an unsuccessful one closes
 * the dialog if it is open. Tapping a row reports the VipComboObj and then dismisses.
 */
package com.welrazo.shiye.ui.dialog;

import android.content.Context;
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
import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.net.responses.vip.VipComboObj;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.adapters.bases.BaseAdapter;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.List;

public class VipComboDialog extends BaseDialog implements OnItemClickListener {

    private VipComboAdapter adapter;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private OnVipComboSelectListener listener;

    /**
     * Supplies the dialog's Context and receives the request's disposable.
     */
    private BaseView host;

    /**
     * The listener is set right after construction, so by the time any row can be tapped, create()
     * has already stored it.
     */
    public static VipComboDialog create(BaseView host, OnVipComboSelectListener listener) {
        VipComboDialog dialog = new VipComboDialog(host);
        dialog.setListener(listener);
        return dialog;
    }

    protected TextView cancelView;

    /**
     * host must be assigned before initView, because initView calls host.addDisposable.
     */
    private VipComboDialog(@NonNull BaseView host) {
        super(host.getContext());
        this.host = host;
        initView();
    }


    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_combo, null);
        setContentView(contentView);
        recyclerView = contentView.findViewById(R.id.rv_content);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        // Cancel just dismisses; the listener is not told.
        cancelView.setOnClickListener((v) -> dismiss());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new VipComboAdapter(getContext());
        adapter.setClickListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 2px gap below every item except the last one
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Example: with 3 combos, positions 0 and 1 get a bottom offset of 2 and position
                // 2 gets 0; while the list is still empty, no rows exist and nothing is offset.
                int position = layoutManager.getPosition(view);
                if (position > 0 && position < adapter.getItemCount() - 1) {
                    outRect.bottom = 2;
                } else if (position == 0 && adapter.getItemCount() > 1) {
                    outRect.bottom = 2;
                }
            }
        });
        // full-width dialog anchored to the bottom of the screen
        Window dialogWindow = this.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The window is set to the display's pixel width, and setAttributes applies the change to
        // the window.
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
        // Gravity.BOTTOM pins the window to the screen's lower edge, and the style supplies its
        // enter and exit animation.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_dialog_animation);

        // The request starts in the constructor, not in show(), so a response may arrive before or
        // after the dialog is visible; that is why the failure branch checks isShowing() before
        // dismissing.
        host.addDisposable(ApiClient2.getInstance().getVipCombos()
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        // The raw List cast is unchecked; its elements must be VipComboObj,
                        // because bindView and onItemClick2 read them as that type.
                        adapter.loadItems(0, (List) response.getData(), true);
                    } else {
                        if (isShowing()) dismiss();
                    }
                }, throwable -> {
                    // Errors go to ErrorHandler, and the dialog is not dismissed here.
                    ErrorHandler.handle(throwable);
                }));

    }


    /**
     * Unlike the other list dialogs, the listener runs before dismiss(), so it sees the dialog
     * still showing.
     */
    @Override
    public void onItemClick2(int position, View v) {
        if (getListener() != null) {
            getListener().onSelected(position, adapter.getItem(position));
        }
        dismiss();
    }

    public OnVipComboSelectListener getListener() {
        return listener;
    }

    public void setListener(OnVipComboSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rows show only the combo's title, and no position-based background is set here.
     */
    public class VipComboAdapter extends BaseAdapter<VipComboObj> {

        public VipComboAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindView(int position, View parent) {
            TextView tv = (TextView) ViewHolders.findView(parent, R.id.tv_title);
            tv.setText(getItem(position).getTitle());
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.dialog_menu_item;
        }
    }

    /**
     * Receives the index and the VipComboObj itself rather than display strings.
     */
    public interface OnVipComboSelectListener {
        void onSelected(int position, VipComboObj item);
    }
}
