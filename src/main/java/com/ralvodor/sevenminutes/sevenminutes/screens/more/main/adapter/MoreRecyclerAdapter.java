/*
 * Backs a list of entries in which each row shows an image and a title, and taps are reported as
 * integers through one shared PublishSubject. onCreateViewHolder inflates a row and builds a
 * ViewHolder, which subscribes its five link buttons once, emitting -1 to -5. onBindViewHolder
 * fills the row and subscribes row clicks. A tap on position 0 expands or collapses the link list
 * with an animation, and a tap on any other row emits that row's position. Every click stream ends
 * when the parent RecyclerView detaches from its window.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.main.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import app.fonts.FontLoader;

import java.util.List;

import model.MoreItem;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;
import io.reactivex.observables.GroupedObservable;
import io.reactivex.subjects.PublishSubject;

public class MoreRecyclerAdapter extends RecyclerView.Adapter<MoreRecyclerAdapter.ViewHolder>{

    /**
     * This is the caller's list, used as given: getItemCount and onBindViewHolder read it directly
     * by position.
     */
    private List<MoreItem> items;
    private Context context;
    /**
     * The typeface is loaded once in the constructor and applied to each row title when its holder
     * is created.
     */
    private Typeface typeface;
    /**
     * One stream serves all rows. Values of 0 or more are row positions, and -1 to -5 stand for
     * the facebook, twitter, web, instagram and mail buttons in that order.
     */
    private PublishSubject<Integer> clickSubject = PublishSubject.create();

    public MoreRecyclerAdapter(Context context, List<MoreItem> items) {
        this.context = context;
        this.items = items;
        typeface = FontLoader.loadBebasNeueBold(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.more_recycler_row, parent, false);
        // parent goes to the holder so its click subscriptions can stop when the list detaches.
        return new ViewHolder(view, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    /**
     * Callers subscribe here. A PublishSubject delivers only the taps that happen after the
     * subscription is made.
     */
    public PublishSubject<Integer> getClickSubject() {
        return clickSubject;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each holder keeps its own expansion state and measured height, so that state belongs to the
     * holder object and not to the item shown in it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.more_item_image) ImageView itemImageView;
        @BindView(R.id.more_item_title) TextView itemTitleTextView;
        @BindView(R.id.arrow_image_view) ImageView arrowImageView;
        @BindView(R.id.link_list) LinearLayout linkListLayout;
        @BindView(R.id.facebook) RelativeLayout facebookButton;
        @BindView(R.id.twiter) RelativeLayout twitterButton;
        @BindView(R.id.web) RelativeLayout webButton;
        @BindView(R.id.instagram) RelativeLayout instagramButton;
        @BindView(R.id.mail) RelativeLayout mailButton;

        /**
         * This is the collapsed row height, taken from itemView on the first toggle. A value of 0
         * means it has not been measured yet.
         */
        private int linkListHeight = 0;
        /**
         * This is true while the link list is shown, and animateLinkList flips it on each toggle.
         */
        private boolean expanded = false;
        /**
         * This is the arrow's current angle in degrees. The next rotation starts from this value.
         */
        private float arrowRotation = 0;
        private ViewGroup parent;

        public ViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            this.parent = parent;
            ButterKnife.bind(this, itemView);

            // These subscriptions run in the constructor rather than in bind, so they are made
            // once per holder. The fixed negative ids cannot collide with row positions, which are
            // never negative.
            RxView.clicks(facebookButton)
                    .takeUntil(RxView.detaches(parent))
                    .map(o -> -1)
                    .subscribe(clickSubject::onNext);
            RxView.clicks(twitterButton)
                    .takeUntil(RxView.detaches(parent))
                    .map(o -> -2)
                    .subscribe(clickSubject::onNext);
            RxView.clicks(webButton)
                    .takeUntil(RxView.detaches(parent))
                    .map(o -> -3)
                    .subscribe(clickSubject::onNext);
            RxView.clicks(instagramButton)
                    .takeUntil(RxView.detaches(parent))
                    .map(o -> -4)
                    .subscribe(clickSubject::onNext);
            RxView.clicks(mailButton)
                    .takeUntil(RxView.detaches(parent))
                    .map(o -> -5)
                    .subscribe(clickSubject::onNext);
            // expanded still holds its initial false here, so every new row starts with the link
            // list hidden, taking no space, and disabled.
            if(!expanded) {
                linkListLayout.setVisibility(View.GONE);
                linkListLayout.setEnabled(false);
            }
            itemTitleTextView.setTypeface(typeface);
        }

        public void bind(MoreItem item, final int position) {
            itemImageView.setImageResource(item.getImage());
            itemTitleTextView.setText(item.getTitle());
            // The position is stored as the row view's tag.
            itemView.setTag(position);

            // The first row expands the link list, every other row reports its position
            RxView.clicks(itemView)
                    .takeUntil(RxView.detaches(parent))
                    .map(o -> position)
                    .groupBy(integer -> integer == 0)
                    .subscribe(group -> handleToggle(group));
        }

        /**
         * The group key decides the route for every value in the group. A key of true sends values
         * to animateLinkList, and false forwards them unchanged into clickSubject.
         */
        private void handleToggle(GroupedObservable group) throws Exception {
            boolean isCommon = (Boolean) group.getKey();
            if(isCommon){
                group.subscribe((Consumer<Integer>) integer -> animateLinkList(integer));
            } else {
                group.subscribe((Consumer<Integer>) clickSubject::onNext);
            }
        }

        /**
         * Expanding animates the row from its collapsed height to twice that height, and
         * collapsing animates back. For example, a 120 px row grows to 240 px over 200 ms and
         * later shrinks to 120 px.
         */
        private void animateLinkList(Integer integer) throws Exception {
            // The height is measured only once, so every later toggle uses the same base height,
            // taken before any expansion.
            if (linkListHeight == 0) linkListHeight = itemView.getHeight();
            ValueAnimator valueAnimator;
            if (!expanded) {
                rotateArrow(arrowImageView, 90);
                // The list is made visible and enabled before the height grows, so its buttons
                // appear as the row opens.
                linkListLayout.setVisibility(View.VISIBLE);
                linkListLayout.setEnabled(true);
                expanded = true;
                valueAnimator = ValueAnimator.ofInt(linkListHeight, linkListHeight + linkListHeight);
            } else {
                rotateArrow(arrowImageView, -90);
                expanded = false;
                valueAnimator = ValueAnimator.ofInt(linkListHeight + linkListHeight, linkListHeight);
                // On collapse the list fades out over 200 ms, the same length as the height
                // animation. It becomes INVISIBLE and disabled only when the fade ends.
                AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
                fadeOut.setDuration(200);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        linkListLayout.setVisibility(View.INVISIBLE);
                        linkListLayout.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                linkListLayout.startAnimation(fadeOut);
            }

            valueAnimator.setDuration(200);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the animated height into the row's layout params and
                    // requests a layout, so the RecyclerView measures the row again.
                    itemView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                    itemView.requestLayout();
                }
            });
            valueAnimator.start();
        }

        private void rotateArrow(View view, float angle) {
            // Rotation starts from the stored angle and turns by angle over 300 ms.
            ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(view, "rotation", arrowRotation, arrowRotation + angle);
            valueAnimator.setDuration(300);
            valueAnimator.start();
            // The stored angle is kept as a remainder of 180. Opening gives 0 + 90 = 90 and
            // closing gives 90 - 90 = 0, so the next rotation starts where the last one ended.
            arrowRotation = (arrowRotation + angle) % 180;
        }
    }
}
