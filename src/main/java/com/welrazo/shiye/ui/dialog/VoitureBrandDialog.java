/*
 * Bottom sheet listing VoitureType rows whose pid equals the given parent id, read from the host's
 * Realm with an async query. initView runs the query, the results listener is attached in show and
 * detached in dismiss, and each change with at least one row reloads the adapter. Tapping a row
 * reports its position, item and the parent id to the listener and dismisses; the cancel view only
 * dismisses.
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
import com.welrazo.shiye.beans.VoitureType;
import com.welrazo.shiye.ui.adapters.dialog.VoitureTypeAdapter;
import com.welrazo.shiye.utils.ErrorHandler;

import io.realm.RealmResults;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

public class VoitureBrandDialog extends BaseDialog implements com.welrazo.shiye.ui.adapters.bases.OnItemClickListener {
    protected TextView cancelView;
    private VoitureSelectListener listener;
    protected VoitureTypeAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RealmResults<VoitureType> results;

    private BaseView host;
    private long parentId=0;

    /**
     * The host supplies both the Context for the dialog and the Realm the query runs on.
     */
    private VoitureBrandDialog(@NonNull BaseView context,long pid) {
        super(context.getContext());
        host = context;
        parentId = pid;
        initView();
    }

    public static VoitureBrandDialog create(BaseView context, long pid,VoitureSelectListener listener){
        VoitureBrandDialog dialog = new VoitureBrandDialog(context,pid);
        dialog.setListener(listener);
        return dialog;
    }

    public VoitureSelectListener getListener() {
        return listener;
    }

    public void setListener(VoitureSelectListener listener) {
        this.listener = listener;
    }

    private void initView(){
        View contentView= LayoutInflater.from(getContext()).inflate(R.layout.dialog_voiture_layout,null);
        setContentView(contentView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_content);
        cancelView= (TextView) contentView.findViewById(R.id.tv_cancel);
        // Goes through the overridden dismiss, which also detaches the results listener.
        cancelView.setOnClickListener((v)->{
            dismiss();
        });
        layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VoitureTypeAdapter(host);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 2-pixel bottom gap under every row except the last. With 3 rows, rows 0
                // and 1 get 2 and row 2 gets 0; with a single row nothing is added.
                int pos = layoutManager.getPosition(view);
                if(pos>0&&pos<adapter.getItemCount()-1) {
                    outRect.bottom = 2;

                }else if(pos==0&&adapter.getItemCount()>1){
                    outRect.bottom = 2;
                }
            }
        });






        final Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        // types whose "pid" matches the parent id
        results = host.getRealm().where(VoitureType.class).equalTo("pid",Long.valueOf(parentId)).findAllAsync();
        ErrorHandler.log("VoitureBrandDialog",String.valueOf(parentId));


    }
    private OrderedRealmCollectionChangeListener<RealmResults<VoitureType>> resultsListener = new OrderedRealmCollectionChangeListener<RealmResults<VoitureType>>() {
        @Override
        public void onChange(RealmResults<VoitureType> results, OrderedCollectionChangeSet changeSet) {
            // A change that leaves zero matches is skipped, so the adapter keeps the rows it
            // loaded before.
            if(results.size()>0) {
                adapter.loadItems(0, results, true);
            }
        }
    };


    @Override
    public void show() {
        // Attached before super.show(), so the listener is in place before the window appears.
        results.addChangeListener(resultsListener);
        super.show();
    }

    @Override
    public void dismiss() {
        // Detached on every dismiss path, including the cancel view and item taps.
        results.removeChangeListener(resultsListener);
        super.dismiss();
    }

    /**
     * The listener runs before dismiss, so it receives the item while the results listener is
     * still attached.
     */
    @Override
    public void onItemClick2(int position, View view) {
        if(getListener()!=null){
            getListener().onVoitureSelected(position,adapter.getItem(position),parentId);
        }
        dismiss();
    }

    public interface VoitureSelectListener{
        void onVoitureSelected(int index,VoitureType item,long pid);
    }
}
