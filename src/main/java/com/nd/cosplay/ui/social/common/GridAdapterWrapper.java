/*
 * Shows a flat ListDataAdapter as a grid inside a list by grouping consecutive items into
 * horizontal rows of columnCount cells. getCount reports rows, and getView builds or reuses a
 * LinearLayout row and fills it with item views from the wrapped adapter. Every data, observer and
 * notify method passes straight through to that adapter. While clickListener is non-null, each
 * cell view is tagged with its row and item index under two class-wide tag keys, and its clicks
 * come back through onClick to the listener.
 */
package com.nd.cosplay.ui.social.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GridAdapterWrapper <T extends ListDataAdapter<U>, U> extends ListDataAdapter<U> 
    implements View.OnClickListener {

    /**
     * Counter behind nextId; starts at 1 and wraps back to 1 after 0x00FFFFFF.
     */
    private static final AtomicInteger idGenerator = new AtomicInteger(1);
    /**
     * Static initializers run in order before any outside call can reach nextId, so ROW_TAG_ID is
     * always 0x10000001 and COLUMN_TAG_ID is 0x10000002.
     */
    private static final int ROW_TAG_ID = generateViewTag();
    private static final int COLUMN_TAG_ID = generateViewTag();

    private OnCellClickListener clickListener;
    private T adapter = null;
    /**
     * Cells per row. A value of 1 makes getView use the wrapped adapter's view for each position
     * directly.
     */
    private int columnCount = 3;
    /**
     * Margin in pixels on each side of every cell; it is also subtracted twice from each cell's
     * width.
     */
    private int itemMargin = 10;
    private Context context;

    public GridAdapterWrapper(Context context, T adapter) {
        this.context = context;
        this.adapter = adapter;
    }
    
    @Override
    public int getCount() {
        int count = adapter.getCount();
        // Rounds up so a partial last row still counts; for example, 7 items in 3 columns give
        // ceil(7 / 3.0) = 3 rows.
        return (int) Math.ceil((double)count / getColumnCount());
    }

    @Override
    public U getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rv = null;
        // With one column the wrapped view is used as it is and tagged with the same index for row
        // and column.
        if (getColumnCount() == 1) {
            rv = adapter.getView(position, convertView, parent);
            this.setupItemView(rv, position, position);
        } else {
            rv = this.getRowView(position, convertView, parent);
        }
       
        return rv;
    }

    
    /**
     * Returns true only when a listener exists and the view was wired for clicks; onClick reads
     * these two tags back.
     */
    private boolean setupItemView(View itemView, int rowIndex, int columnIndex) {
        boolean rv = false;
        if (clickListener == null) {
            return false;
        }
        if (clickListener != null) {
            rv = true;
            itemView.setOnClickListener(this);
            itemView.setTag(ROW_TAG_ID, rowIndex);
            itemView.setTag(COLUMN_TAG_ID, columnIndex);
        }
        return rv;
    }
    
    protected View getRowView(int position, View convertView, ViewGroup parent) {
        View rv = null;
        ViewGroup rowView;
        // Any recycled ViewGroup is reused as a row. A new row is made neither clickable nor
        // focusable so that it does not take clicks or focus from its cells.
        if (convertView != null && convertView instanceof ViewGroup) {
            rowView = (ViewGroup)convertView;
        } else {
            rowView = createRowLayout();
            rowView.setClickable(false);
            rowView.setFocusable(false);
        }
        rv = fillRow(rowView, position);
        return rv;
    }
    
    protected ViewGroup createRowLayout() {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Uses AbsListView.LayoutParams because the row is a direct child of the list.
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }
    
    /**
     * Fills the row at rowIndex with items starting at columnCount * rowIndex. The row's existing
     * child at each column is passed as the convert view so the wrapped adapter can reuse it.
     */
    protected ViewGroup fillRow(ViewGroup row, int rowIndex) {
        int itemCount = adapter.getCount();
        int columnCount = getColumnCount();
        
        //find opened views
        int openedViewCount = row.getChildCount();  // opened views
        
        for(int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
            // For example, row 2 of a 3-column grid holds item indexes 6, 7 and 8.
            int itemIndex = columnCount * rowIndex + columnIndex;   // item index for the item adapter.            
            
            // Reaching itemCount means the last row is partial. With 7 items and 3 columns, row 2
            // stops at index 7 after one cell, and removeExtraViews drops cells left over from a
            // recycled full row.
            if(itemIndex == itemCount) {    // we've reach the last item, remove extra views (if has), and return
            	this.removeExtraViews(row, itemIndex);
                break;
            } else if(itemIndex > itemCount) {
                throw new UnknownError("unknowError");
            }

            View cellView = adapter.getView(itemIndex, row.getChildAt(columnIndex), row);
            this.setupItemView(cellView, rowIndex, itemIndex);
            
            // A row that already holds columnCount children keeps them as they are, and the
            // returned cellView is not added again.
            if(openedViewCount == columnCount) {    //free view count is enough
                continue;
            } else {
                // Otherwise the row is rebuilt: its old children are cleared once, at column 0,
                // and each cell is then added with a fixed width.
                if(columnIndex == 0 && openedViewCount != 0) {
                    row.removeAllViews();
                }
                // Cell width is the screen width divided by the column count, minus both side
                // margins; for example, 1080 px, 3 columns and margin 10 give 360 - 20 = 340 px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        context.getResources().getDisplayMetrics().widthPixels / getColumnCount() - this.getItemMargin()*2,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(this.getItemMargin(), this.getItemMargin(), this.getItemMargin(), this.getItemMargin());
                cellView.setFocusable(true);
                cellView.setClickable(true);
                // Blocking descendant focus keeps focus and clicks on the cell view, which carries
                // the click listener from setupItemView.
                if(cellView instanceof ViewGroup){
                    ((ViewGroup)cellView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
                row.addView(cellView, layoutParams);
            }
        }
        
        return row;
    }
    
    /**
     * itemCount is the index where items ran out. The cells to drop are the columns after the last
     * item's column; for example, 7 items in 3 columns end at column 0, so children 2 and 1 are
     * removed. Missing children are skipped.
     */
    private void removeExtraViews(ViewGroup row, int itemCount) {
        int columnIndex = (itemCount - 1) % this.getColumnCount();
        int removeCount = (this.getColumnCount() -1) - columnIndex;
        for(int i=0; i < removeCount; ++i) {
            View removedView = row.getChildAt(this.getColumnCount() - 1 -i);
            if(null != removedView) {
                row.removeView(removedView);
            }
        }
    }
    
    /**
     * Reads the counter and computes its successor, wrapping to 1 past 0x00FFFFFF. It retries
     * until compareAndSet succeeds, so concurrent callers get distinct values until the counter
     * wraps. It returns the value from before the increment, which is always in 1 to 0x00FFFFFF.
     */
    public static int nextId() {
        int rv, guard;

        do {
            guard = idGenerator.get();
            rv = guard + 1;
            if (0x00FFFFFF < rv) {
                rv = 1;
            }
        } while (!idGenerator.compareAndSet(guard, rv));

        return guard;
    }
    
    /**
     * View.setTag(int, Object) rejects keys whose top byte is below 2. ORing in 0x10000000 sets
     * the top byte to 0x10, and ids from nextId stay within the low 24 bits.
     */
    public static int generateViewTag() {
        return nextId() | 0x10000000;
    }
    
    public void setColumnCount(int count){
        columnCount = count;
    }
    
    public int getColumnCount() {
        return columnCount;
    }
    
    public void setItemMargin(int margin) {
        this.itemMargin = margin;
    }
    
    public int getItemMargin() {
        return this.itemMargin;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public void setItem(int position, U item) {
        adapter.setItem(position, item);
    }
    
    @Override
    public void setItems(List<U> targetItems) {
        adapter.setItems(targetItems);
    }

    @Override
    public void setItems(List<U> targetItems, int totalCount) {
        adapter.setItems(targetItems, totalCount);
    }

    @Override
    public void setTotalCount(int totalCount) {
        adapter.setTotalCount(totalCount);
    }

    @Override
    public void addItem(int position, U item) {
        adapter.addItem(position, item);
    }

    @Override
    public void addItems(List<U> targetItems) {
        adapter.addItems(targetItems);
    }

    @Override
    public void clearItems() {
        adapter.clearItems();
    }

    @Override
    public List<U> getItems() {
        return adapter.getItems();
    }

    @Override
    public int getTotalCount() {
        return adapter.getTotalCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }
    
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
    
    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }
    
    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Unboxing relies on both tags having been set by setupItemView. The column tag holds
            // the flat item index, not the position within the row.
            int row = (Integer)v.getTag(ROW_TAG_ID);
            int column = (Integer)v.getTag(COLUMN_TAG_ID);
            clickListener.onCellClick(row, column);
        }
        
    }
}
