/*
 * Saves and restores focus in a vertical list whose rows hold nested horizontal RecyclerViews.
 * getFocusedRowAndColumn stores the focused row's adapter position and the position of the focused
 * item in its first nested list. Later, when that row's view is attached, onChildAttachedToWindow
 * focuses it, scrolls its nested lists to the stored column, and posts ChildFocusTask to focus
 * that item.
 */
package com.valroto.weather.ui.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class FoxRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    /**
     * Adapter position of the row to restore; set to -1 once a restore has run, so later
     * attachments do nothing.
     */
    @JvmField
    var focusedRow: Int = DEFAULT_ROW

    /**
     * Position within the nested list; -1 means no column to restore.
     */
    @JvmField
    var focusedColumn: Int = -1

    companion object {
        const val DEFAULT_ROW = 0
    }

    override fun onChildAttachedToWindow(child: View) {
        val adapterPosition = layoutManager?.getPosition(child)

        if (adapterPosition == null || adapterPosition != focusedRow) {
            //not our target row
            return
        }

        child.requestFocus()

        if (focusedColumn != -1 && child is ViewGroup) {
            // restore the column in every nested RecyclerView of the row
            child.children.forEach { dropDownRecyclerView ->
                if (dropDownRecyclerView is RecyclerView) {
                    val scrollPosition = focusedColumn
                    dropDownRecyclerView.getLayoutManager()?.scrollToPosition(scrollPosition)
                    // The 50 ms delay lets the scroll lay out the target item before its holder is
                    // looked up; the task reads focusedColumn when it runs, not when posted.
                    Handler(Looper.getMainLooper()).postDelayed(ChildFocusTask(dropDownRecyclerView, this), 50)
                }
            }
        }
        focusedRow = -1
    }

    private class ChildFocusTask constructor(
        private val recyclerView: RecyclerView,
        private val parentRecyclerView: FoxRecyclerView
    ) : Runnable {
        override fun run() {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(parentRecyclerView.focusedColumn)
            viewHolder?.itemView?.requestFocus()
        }
    }

    fun getFocusedRowAndColumn(): Pair<Int, Int> {
        // With no focused child, the stored values are returned unchanged.
        getFocusedChild()?.let { child ->
            val itemView = child
            focusedRow = layoutManager?.getPosition(itemView) ?: 0
            focusedColumn = -1
            val relativeLayout = itemView
            if (relativeLayout is ViewGroup) {
                var horizontalRV: RecyclerView? = null
                //扉页获取下一级RV
                for (it in relativeLayout.children) {
                    if (it is RecyclerView) {
                        horizontalRV = it
                        break
                    }
                }
                val focusedChild = horizontalRV?.getFocusedChild()
                // If the focused item is the third in the nested list, the column becomes 2; with
                // no nested list or focused item it stays -1.
                focusedColumn = focusedChild?.let { horizontalRV?.layoutManager?.getPosition(it) } ?: -1
            }
        }
        return Pair(focusedRow, focusedColumn)
    }

}
