/*
 * Gives every grid position one span, so no item spans columns.
 */
package com.welvotro.ror.ui.resources

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
  override fun getSpanSize(position: Int): Int {
    return 1
  }
}
