/*
 * Gives only the last adapter item of a RecyclerView a bottom inset of the configured size, and
 * leaves every other item with zero offsets.
 */
package com.mg.kode.kodebrowser.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mBottomOffset;

    public BottomOffsetDecoration(int bottomOffset) {
        mBottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int dataSize = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);

        // With 5 items, only position 4 gets the offset. The dataSize > 0 check stops an empty
        // list from matching a view whose position is NO_POSITION (-1), since -1 would equal 0 -
        // 1.
        if (dataSize > 0 && position == dataSize - 1) {
            outRect.set(0, 0, 0, mBottomOffset);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
