/*
 * Backs a RecyclerView with an ArrayList of items and inflates each row from the layout that
 * getLayoutId gives for its view type. Each holder carries this adapter as its ItemBinder, so
 * binding tags the root view with its position, makes the adapter its click listener and calls the
 * subclass's bindView. Clicks read that tag back and go to the OnItemClickListener. List changes
 * run as Flowable chains that clamp the position, change items, send notifications and end by
 * calling the onLoadStart hook through doFinally.
 */
package com.welrazo.shiye.ui.adapters.bases;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrazo.shiye.R;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder>
        implements View.OnClickListener,ItemBinder {
    /**
     * A return of 0 means no layout: createItemViewHolder then returns null rather than inflating.
     */
    public abstract int getLayoutId(int viewType);

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
         bindItemViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    private Context context;
    protected LayoutInflater inflater = null;
    /**
     * The one list every read and change goes through; the constructor sets it to an empty
     * ArrayList.
     */
    protected ArrayList<T> items = null;

    /**
     * Empty here; doFinally calls it after every load, refresh and clear chain, so a subclass can
     * react once the list has changed.
     */
    protected void onLoadStart(){}

    public BaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    public final Context getContext2(){
        return context;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getLayoutId is called again for the inflate, so it must give the same id for a view type
        // each time.
        return getLayoutId(viewType) == 0 ? null :
                new BaseViewHolder(inflater.inflate(getLayoutId(viewType), parent, false),this);
    }

    public void bindItemViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder != null) {
            // The position is stored at bind time so onClick can report it; a row that moves
            // without being rebound keeps its old tag.
            holder.getRootView().setTag(R.id.recycler_list_position_tag, position);
            holder.getRootView().setOnClickListener(this);
            // The binder is this adapter, set in createItemViewHolder, so this reaches the
            // subclass's bindView.
            holder.getBinder().bindView(position,holder.getRootView());
        }

    }

    @Override
    public int getItemCount() {
        if (items == null) {
            throw new NullPointerException("list不能能为空");
        }
        // A null items list throws here instead of counting as zero rows.
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position set in bindItemViewHolder; the cast unboxes an Integer, so a view
        // without that tag would throw.
        int position = (int) v.getTag(R.id.recycler_list_position_tag);
        // With no listener set the click is ignored.
        if (getClickListener() != null) {
            getClickListener().onItemClick2(position, v);
        }
    }


    private OnItemClickListener clickListener;

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Defer reads position only at subscription, and the map reads items.size() at that time.
     * Replacing or a negative position gives 0; a position past the end is cut to the size.
     * Examples with 4 items: pos 7 gives 4, pos -1 gives 0, and replace with pos 3 gives 0.
     */
    protected Flowable<Integer> buildLoadObservable(int position, Collection<? extends T> list, boolean replace){
      return Flowable
              .defer(()->Flowable.just(position))
              .map(pos->{
                  /*replace或位置为负时从0开始*/
                  if(replace==false && pos>=0){
                      /*插入的位置如果超过了原数组的长度，插在最后面*/
                      if(pos>items.size()){
                          pos = items.size();
                      }
                  }else{
                      pos=0;
                  }
                  return pos;
              });
    }

    public void insertItems(int position,Collection<? extends T> list){
        // The new rows still end up appended; position only decides which rows are notified.
        replaceOrInsertItems(position,list,false);
    }

    public void appendItems(Collection<? extends T> list){
        // Passing the current count makes pos the size, which gives range notifications; on an
        // empty adapter pos is 0 and the whole set is redrawn.
        insertItems(getItemCount(),list);
    }

    public void appendItems(Collection<? extends T> list,boolean replace){
        // With replace true, pos becomes 0 whatever the count, so the list is redrawn in full.
        replaceOrInsertItems(getItemCount(),list,replace);
    }

    public void setItemsFromArray(int position,T[] arrays,boolean replace){
        // toList gathers the array into a new list, so the removeAll in loadItems changes that
        // list and not the caller's array.
        Flowable.defer(()->Flowable.fromArray(arrays))
                .map(t->t)
                .toList()
                .subscribe(
                        list->{
                            loadItems(position,list,replace);
                        },e ->{ErrorHandler.handle(e);}
                );
    }

    public void loadItems(int position,List<? extends T> list,boolean replace){
        buildLoadObservable(position,list,replace)
                .compose(RxSchedulers.ioToMain())
                .doFinally(()->{onLoadStart();})
                .subscribe(
                        pos->{
                            // Taken before the clear; with replace, pos is 0 and only
                            // notifyDataSetChanged runs, so start matters only when appending.
                            int start = getItemCount();
                            if(replace){
                                items.clear();
                                if(list != null){
                                    items.addAll(list);
                                }
                            }else{
                                if(list != null){
                                    // Elements equal to ones already present are dropped from the
                                    // caller's list in place, so it must be modifiable. Example:
                                    // items [A, B], list [B, C]: list becomes [C] and items [A, B,
                                    // C].
                                    list.removeAll(items);
                                    items.addAll(list);
                                }
                            }
                            // pos 0 redraws everything. Otherwise the added rows are reported
                            // inserted at the end and rows from pos on changed. For example, with
                            // 5 items, pos 3 and 2 added, 2 rows are inserted at 5.
                            if (pos <= 0) {
                                notifyDataSetChanged();
                            } else {
                                notifyItemRangeInserted(start, getItemCount() - start);
                                notifyItemRangeChanged(pos, getItemCount() - pos);
                            }
                        },
                        e->ErrorHandler.handle(e)
                );
    }

    /**
     * Same steps as loadItems but for any Collection; insertItems and both appendItems overloads
     * go through here.
     */
    public void replaceOrInsertItems(int position,Collection<? extends T> list,boolean replace){
        buildLoadObservable(position,list,replace)
                .compose(RxSchedulers.ioToMain())
                .doFinally(()->{onLoadStart();})
                .subscribe(
                        pos->{
                            int start = getItemCount();
                            if(replace){
                                items.clear();
                                if(list != null){
                                    items.addAll(list);
                                }
                            }else{
                                if(list != null){
                                    list.removeAll(items);
                                    items.addAll(list);
                                }
                            }
                            if (pos <= 0) {
                                notifyDataSetChanged();
                            } else {
                                notifyItemRangeInserted(start, getItemCount() - start);
                                notifyItemRangeChanged(pos, getItemCount() - pos);
                            }
                        },
                        e->ErrorHandler.handle(e)
                );
    }

    /**
     * A null item stops the chain, so nothing changes. The position is clamped to 0..size and only
     * picks the notified rows, together with the row the item leaves.
     */
    public void refreshItem(int position,T item){
        // Defer reads position only at subscription; the filter ends the chain with no value when
        // item is null, yet doFinally still calls onLoadStart.
        Flowable.defer(()->Flowable.just(position))
                .filter(pos->item != null)
                .map(pos->{
                    if(pos  > items.size()){
                        pos = items.size();
                    }else if(pos<0){
                        pos=0;
                    }
                    return pos;
                })
                .compose(RxSchedulers.ioToMain())
                .doFinally(()->{onLoadStart();})
                .subscribe(
                        pos->{
                            /*同一个item先移除，再添加到最后一个位置*/
                            int from = items.indexOf(item);
                            // remove and indexOf work by equals, so an equal element already in
                            // the list is replaced by this instance at the end.
                            items.remove(item);
                            items.add(item);
                            // A new item is reported inserted at the end; an item already listed
                            // only moves, so rows from its old place on are changed. Rows from the
                            // clamped pos to the end are changed either way.
                            if (pos <= 0) {
                                notifyDataSetChanged();
                            } else {
                                if (from < 0) {
                                    notifyItemInserted(getItemCount() - 1);
                                } else {
                                    // Widens the changed range back to the old index. Example:
                                    // items [A, B, C, D], refreshItem(2, B): from is 1, items
                                    // become [A, C, D, B], and rows 1 to 3 are changed.
                                    pos = Math.min(pos, from);
                                }
                                notifyItemRangeChanged(pos, getItemCount() - pos);
                            }
                        },
                        e->ErrorHandler.handle(e)
                );
    }

    /**
     * Gives the same result as items.indexOf, with null always reported as -1 without a search.
     */
    public int indexOf(T item) {
        if(item == null){
            return -1;
        }else {
            if(items.contains(item)){
                return items.indexOf(item);
            }else {
                return -1;
            }
        }

    }

    public void clearItems(){
        // An empty list is filtered out, so nothing is cleared or notified, but doFinally still
        // calls onLoadStart.
        Flowable.defer(()->Flowable.<ArrayList<T>>just(items))
                .filter(list->list!=null && list.size() > 0)
                .compose(RxSchedulers.ioToMain())
                .doFinally(()->{onLoadStart();})
                .subscribe(
                        list->{
                            items.clear();
                            notifyDataSetChanged();
                        },
                        e->ErrorHandler.handle(e)
                );
    }

    /**
     * Swaps in this instance at the place of its equal element and redraws that one row,
     * synchronously and without onLoadStart; an item not in the list changes nothing.
     */
    public void updateItem(T item){
        if(items.contains(item)){
            int index = items.indexOf(item);
            items.remove(index);
            items.add(index,item);
            notifyItemRangeChanged(index,1);
        }
    }

}
