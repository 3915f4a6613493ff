// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library.adapter.base): one item layout bound by convert(), header/footer/empty views, item-child clicks and load-more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int TYPE_ITEM = 0, TYPE_HEADER = 0x111, TYPE_LOAD_MORE = 0x222, TYPE_FOOTER = 0x333, TYPE_EMPTY = 0x555;
    private static final int LOAD_IDLE = 0, LOAD_RUNNING = 1, LOAD_END = 2, LOAD_FAIL = 3;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private LinearLayout header, footer;
    private FrameLayout empty;
    private OnItemChildClickListener childClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadState = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    // ---- data

    /** null stands for an empty list; load-more starts over. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /** position: data position (headers not counted); null outside the data. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void addData(T item) {
        addData(Collections.singletonList(item));
    }

    public void addData(Collection<? extends T> items) {
        boolean wasEmpty = data.isEmpty();
        int start = data.size();
        data.addAll(items);
        if (wasEmpty) notifyDataSetChanged(); // the empty view and the load-more row change too
        else notifyItemRangeInserted(headerCount() + start, items.size());
    }

    public void remove(int position) {
        data.remove(position);
        if (data.isEmpty()) notifyDataSetChanged();
        else notifyItemRemoved(headerCount() + position);
    }

    // ---- header, footer, empty view

    public void addHeaderView(View view) {
        if (header == null) header = container(view.getContext());
        header.addView(detach(view));
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (footer == null) footer = container(view.getContext());
        footer.addView(detach(view));
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (footer == null) return;
        footer.removeAllViews();
        notifyDataSetChanged();
    }

    /** Shown in place of the rows while the data is empty. */
    public void setEmptyView(View view) {
        if (empty == null) {
            empty = new FrameLayout(view.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        empty.removeAllViews();
        empty.addView(detach(view));
        notifyDataSetChanged();
    }

    // ---- clicks

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    void onChildClick(View view, int adapterPosition) {
        if (childClickListener != null) childClickListener.onItemChildClick(this, view, adapterPosition - headerCount());
    }

    // ---- load more: a last row that asks the listener for the next page when it is bound

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        if (loadMoreEnabled == enable) return;
        loadMoreEnabled = enable;
        notifyDataSetChanged();
    }

    /** The page arrived; the next one is asked for when the row shows again. */
    public void loadMoreComplete() {
        loadState = LOAD_IDLE;
        if (showLoadMore()) notifyItemChanged(getItemCount() - 1);
    }

    /** No more pages. */
    public void loadMoreEnd() {
        loadState = LOAD_END;
        if (showLoadMore()) notifyItemChanged(getItemCount() - 1);
    }

    /** The page failed: the row says so, and a tap on it asks again. */
    public void loadMoreFail() {
        loadState = LOAD_FAIL;
        if (showLoadMore()) notifyItemChanged(getItemCount() - 1);
    }

    // ---- RecyclerView.Adapter

    private int headerCount() {
        return header != null && header.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return footer != null && footer.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showEmpty() {
        return data.isEmpty() && empty != null;
    }

    private boolean showLoadMore() {
        return loadMoreListener != null && loadMoreEnabled && !data.isEmpty();
    }

    private int bodyCount() {
        return showEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemCount() {
        // Headers and footers stay counted while the empty view shows. The library by default
        // shows only the empty view then, unless showing headers and footers with the empty view
        // is turned on.
        return headerCount() + bodyCount() + footerCount() + (showLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        position -= headerCount();
        if (position < 0) return TYPE_HEADER;
        if (position < bodyCount()) return showEmpty() ? TYPE_EMPTY : TYPE_ITEM;
        return position - bodyCount() < footerCount() ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case TYPE_HEADER: view = detach(header); break;
            case TYPE_FOOTER: view = detach(footer); break;
            case TYPE_EMPTY: view = detach(empty); break;
            case TYPE_LOAD_MORE: view = loadMoreView(); break;
            default: view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        // This is always a plain BaseViewHolder cast to K, whereas the library builds an instance
        // of the adapter's own K subclass by reflection.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_ITEM) convert(holder, data.get(position - headerCount()));
        else if (type == TYPE_LOAD_MORE) bindLoadMore((TextView) holder.itemView);
    }

    /** Header, footer, empty and load-more rows span all columns of a staggered grid. */
    @Override
    public void onViewAttachedToWindow(K holder) {
        // Only staggered grids get full-span rows here. The library also gives these rows the full
        // width of a GridLayoutManager through a span size lookup, which this stub does not set.
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (holder.getItemViewType() != TYPE_ITEM && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    private void bindLoadMore(TextView view) {
        view.setText(loadState == LOAD_END ? "没有更多数据了" : loadState == LOAD_FAIL ? "加载失败，请点我重试" : "正在加载...");
        view.setOnClickListener(loadState != LOAD_FAIL ? null : v -> {
            loadState = LOAD_IDLE;
            notifyItemChanged(getItemCount() - 1);
        });
        if (loadState != LOAD_IDLE) return;
        loadState = LOAD_RUNNING;
        // asked after the layout pass, since the listener changes the data
        MAIN.post(() -> {
            if (loadState == LOAD_RUNNING && showLoadMore()) loadMoreListener.onLoadMoreRequested();
        });
    }

    private View loadMoreView() {
        TextView view = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static LinearLayout container(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static <V extends View> V detach(V view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }
}
