/*
 * Paints a coloured strip and a white delete icon behind a RecyclerView row while it is swiped,
 * then lets ItemTouchHelper move the row itself. onMove refuses every drag, and what a swipe does
 * is left to subclasses. The drawables are built lazily on the first draw and reused for later
 * frames. The strip colour comes from setBackgroundColor.
 */
package swipe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;

public abstract class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {

  /**
   * Starts at 0, a fully transparent colour, until setBackgroundColor is called.
   */
  private int backgroundColor;
  private Context context;

  private boolean initialized;
  private Drawable background;
  private Drawable deleteIcon;
  private int iconMargin;

  public SwipeDeleteCallback(int dragDirs, int swipeDirs, Context context) {
    super(dragDirs, swipeDirs);
    this.context = context;
  }

  private void initDrawables() {
    background = new ColorDrawable();
    Resources resources = context.getResources();
    iconMargin = (int) resources.getDimension(R.dimen.ic_clear_margin);
    deleteIcon = ContextCompat.getDrawable
      (context, android.R.drawable.ic_menu_delete);
    // SRC_ATOP tints the icon's visible pixels white while keeping its shape.
    deleteIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    initialized = true;
  }

  @Override
  public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder
    viewHolder) {
    return super.getMovementFlags(recyclerView, viewHolder);
  }

  @Override
  public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder
                          viewHolder,
                        final RecyclerView.ViewHolder target) {
    // Returning false rejects every drag-and-drop move.
    return false;
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView
    .ViewHolder viewHolder,
                          float dX, float dY, int actionState, boolean isCurrentlyActive) {
    View itemView = viewHolder.itemView;
    if (!initialized) {
      initDrawables();
    }
    int itemHeight = itemView.getBottom() - itemView.getTop();
    ((ColorDrawable) background).setColor(getBackgroundColor());
    // The strip runs from the right edge back by dX. On a left swipe dX is negative; for example,
    // right 1080 and dX -200 give a strip from 880 to 1080.
    background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(),
      itemView.getRight(), itemView.getBottom());
    background.draw(c);
    int intrinsicWidth = deleteIcon.getIntrinsicWidth();
    int intrinsicHeight = deleteIcon.getIntrinsicWidth();
    int xMarkLeft = itemView.getRight() - iconMargin - intrinsicWidth;
    int xMarkRight = itemView.getRight() - iconMargin;
    // Centres the icon vertically. For example, a 200 px row and a 48 px icon put the icon's top
    // 76 px below the row top.
    int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
    // The top is pushed 16 px down while the bottom stays at the centred top plus the height.
    deleteIcon.setBounds(xMarkLeft, xMarkTop + 16, xMarkRight, xMarkTop + intrinsicHeight);
    deleteIcon.draw(c);
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
      isCurrentlyActive);
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }
}
