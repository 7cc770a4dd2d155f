// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here): a RecyclerView adapter that holds the data, inflates the row layout and routes clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    /**
     * Layout of a row of the given type; one layout for all rows here.
     */
    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        final K holder = createBaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    /**
     * Every adapter of the app uses BaseViewHolder itself as K.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Always builds a plain BaseViewHolder and casts it, whereas the library tries to create
        // the adapter's own K subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        // Counts only the data rows; the library also counts header, footer, empty and load-more
        // views, which this stub does not have, so positions here are plain data indexes.
        return mData.size();
    }

    /**
     * Null when the position is outside the data.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * Opens the expandable row at position: its sub items (and those of sub items already open)
     * are inserted right after it. Returns the number of rows inserted.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        AbstractExpandableItem expandable = getExpandableItem(position);
        if (expandable == null || expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<Object> rows = new ArrayList<>();
        collectVisibleSubItems(expandable, rows);
        mData.addAll(position + 1, (Collection<? extends T>) rows);
        // The animate flag is ignored: an item-changed notice and an inserted-range notice are
        // always sent, whereas the library calls notifyDataSetChanged when animate is false.
        notifyItemChanged(position);
        if (rows.size() > 0) {
            notifyItemRangeInserted(position + 1, rows.size());
        }
        return rows.size();
    }

    /**
     * Closes the expandable row at position: the rows shown under it are removed from the data.
     * Returns the number of rows removed.
     */
    public int collapse(int position, boolean animate) {
        AbstractExpandableItem expandable = getExpandableItem(position);
        if (expandable == null || !expandable.isExpanded()) {
            return 0;
        }
        List<Object> rows = new ArrayList<>();
        collectVisibleSubItems(expandable, rows);
        expandable.setExpanded(false);
        int count = Math.min(rows.size(), mData.size() - position - 1);
        for (int i = 0; i < count; i++) {
            mData.remove(position + 1);
        }
        // As in expand, the animate flag is ignored and range notices are always sent.
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        return count;
    }

    /**
     * Opens every expandable row, sub rows included (rows inserted by one expansion are reached
     * later in the same pass).
     */
    public void expandAll() {
        for (int i = 0; i < mData.size(); i++) {
            AbstractExpandableItem expandable = getExpandableItem(i);
            if (expandable != null && !expandable.isExpanded()) {
                expand(i, false);
            }
        }
    }

    private AbstractExpandableItem getExpandableItem(int position) {
        T item = getItem(position);
        if (item instanceof AbstractExpandableItem) {
            return (AbstractExpandableItem) item;
        }
        return null;
    }

    private void collectVisibleSubItems(AbstractExpandableItem parent, List<Object> out) {
        if (!parent.hasSubItem()) {
            return;
        }
        for (Object sub : parent.getSubItems()) {
            out.add(sub);
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem) sub).isExpanded()) {
                collectVisibleSubItems((AbstractExpandableItem) sub, out);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
