/*
 * Draws a category header in the expandable exercise list: its localized name and an arrow that
 * shows whether the group is open. setExpanded sets the arrow's resting image and angle straight
 * away, while onExpansionToggled plays a short rotation on top of it when the user taps. Both call
 * the library's own handling first, so expansion itself still works.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.adapter.expandable;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import exercise.model.ExerciseCategory;

import com.ralvodor.sevenminutes.sevenminutes.R;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import app.fonts.FontLoader;
import localization.LocalizedStrings;

public class ParentCategoryViewHolder extends ParentViewHolder {

    @BindView(R.id.category_name)
    TextView categoryNameTextView;
    @BindView(R.id.arrow_image_view)
    ImageView arrowImageView;

    private Context context;
    private Typeface typeface;

    public ParentCategoryViewHolder(Context context, View itemView) {
        super(itemView);
        
        this.context = context;
        ButterKnife.bind(this, itemView);
        typeface = FontLoader.getItemTypeface(this.context);
        categoryNameTextView.setTypeface(typeface);
    }

    @Override
    public void onExpansionToggled(boolean shouldExpand) {
        super.onExpansionToggled(shouldExpand);
        RotateAnimation rotateAnimation;
        if (shouldExpand) {
            // Rotates about the arrow's centre from a 90° offset back to 0° when the flag is true,
            // and from -90° back to 0° otherwise. The 200 ms run with fill-after keeps the end
            // frame.
            rotateAnimation = new RotateAnimation(90f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(-90f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        arrowImageView.startAnimation(rotateAnimation);
    }

    @Override
    public void setExpanded(boolean shouldExpand) {
        super.setExpanded(shouldExpand);
        if (shouldExpand) {
            arrowImageView.setImageResource(R.drawable.arrow_next_gr);
            // Open groups use the gray arrow turned 90°, and closed ones use the plain arrow at
            // 0°.
            arrowImageView.setRotation(90);
        } else {
            arrowImageView.setImageResource(R.drawable.ic_arrow_next);
            arrowImageView.setRotation(0);
        }
    }

    public void bindCategory(ExerciseCategory category) {
        // The name key is "category_" plus the id, e.g. id 2 reads "category_2".
        String categoryName = LocalizedStrings.getString(context, "category_" + category.getId());
        categoryNameTextView.setText(categoryName);
    }

}
