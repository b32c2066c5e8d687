/*
 * Builds one pager page per workout; each page shows the workout name and shades the muscle-group
 * images by how much load that day's exercises put on each group. instantiateItem inflates the
 * page, binds the adapter's own view fields to it, sums the load per muscle id and turns each sum
 * into an alpha. setData swaps both lists, and because getItemPosition returns POSITION_NONE,
 * every page is then rebuilt. The two lists are read by the same index, so they must line up.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.fonts.FontLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.Workout;

import com.ralvodor.sevenminutes.sevenminutes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import calendar.CalendarDay;
import calendar.ExerciseItem;

public class EvroTixDetailViewPagerAdapter extends PagerAdapter {

    /**
     * Loaded once in the constructor and applied to every page's title.
     */
    private Typeface typeface;
    private List<Workout> workoutList;
    /**
     * Read by the same index as workoutList, so it must hold at least getCount() entries or
     * instantiateItem throws.
     */
    private List<CalendarDay> workoutStatsList;
    private Context context;

    /**
     * These view fields are rebound on each instantiateItem call, so they always point at the most
     * recently built page and are only meaningful during that call.
     */
    @BindView(R.id.workout_name)
    TextView nameTextView;

    @BindView(R.id.back)
    ImageView imageViewBack;

    @BindView(R.id.biceps)
    ImageView imageViewBiceps;

    @BindView(R.id.body)
    ImageView imageViewBody;

    @BindView(R.id.calfs)
    ImageView imageViewCalfs;

    @BindView(R.id.chest)
    ImageView imageViewChest;

    @BindView(R.id.forearms)
    ImageView imageViewForearms;

    @BindView(R.id.glutes)
    ImageView imageViewGlutes;

    @BindView(R.id.hamstrings)
    ImageView imageViewHamstrings;

    @BindView(R.id.lowerabdominals)
    ImageView imageViewLowerAbdominals;

    @BindView(R.id.lowerback)
    ImageView imageViewLowerBack;

    @BindView(R.id.obliques)
    ImageView imageViewObliques;

    @BindView(R.id.quadriceps)
    ImageView imageViewQuadriceps;

    @BindView(R.id.shoulders)
    ImageView imageViewShoulders;

    @BindView(R.id.triceps)
    ImageView imageViewTriceps;

    @BindView(R.id.upperabdominals)
    ImageView imageViewUpperAbdominals;


    public EvroTixDetailViewPagerAdapter(Context context, List<Workout> workoutList, List<CalendarDay> workoutStatsList) {
        this.context = context;
        this.workoutList = workoutList;
        this.workoutStatsList = workoutStatsList;
        this.typeface = FontLoader.loadBebasNeueBold(context);
    }

    /**
     * Copies both lists so later changes made by the caller do not reach the pages; the
     * constructor, by contrast, keeps the caller's own lists.
     */
    public void setData(List<Workout> workoutList, List<CalendarDay> workoutStatsList) {
        this.workoutList = new ArrayList<>(workoutList);
        this.workoutStatsList = new ArrayList<>(workoutStatsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return workoutList.size();
    }

    /**
     * POSITION_NONE makes the pager drop and re-create every page after notifyDataSetChanged, so
     * no page keeps showing old data.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * instantiateItem returns the page view itself as its key, so an identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Workout workout = workoutList.get(position);
        CalendarDay calendarDay = workoutStatsList.get(position);

        View view = LayoutInflater.from(context).inflate(R.layout.custom_workout_pager_layout, container, false);
        // Rebinds the shared fields to this new page; views of earlier pages are no longer
        // reachable through them.
        ButterKnife.bind(this, view);

        nameTextView.setTypeface(typeface);

        String name = workout.getName();
        nameTextView.setText(name);

        final Map<Pair<Long, Integer>, List<ExerciseItem>> statsListMap = calendarDay.getExerciseMap();

        // With no exercise map the alphas are not set, and the images keep whatever alpha the
        // layout gives them.
        if (statsListMap != null) {

            float back = 0;
            float biceps = 0;
            float calfs = 0;
            float chest = 0;
            float forearms = 0;
            float glutes = 0;
            float hamstrings = 0;
            float lowerabdominals = 0;
            float lowerback = 0;
            float obliques = 0;
            float quadriceps = 0;
            float shoulders = 0;
            float triceps = 0;
            float upperabdominals = 0;

            for (Map.Entry<Pair<Long, Integer>, List<ExerciseItem>> myMap :
                    statsListMap.entrySet()) {

                final Pair<Long, Integer> pair = myMap.getKey();
                final List<ExerciseItem> exerciseItemList = myMap.getValue();

                for(int g = 0; g < exerciseItemList.size(); g++) {

                    final ExerciseItem item = exerciseItemList.get(g);

                    // Accumulate the load per muscle group id
                    switch ((int)(long)item.getMuscleId()){
                        // Ids outside 1 to 14 match no case and add nothing. Each contribution is
                        // the item amount times the key's integer, e.g. amount 20 under a key
                        // holding 3 adds 60.
                        case 1: {
                            upperabdominals += item.getAmount() * pair.second;
                            break;
                        }
                        case 2: {
                            lowerabdominals += item.getAmount() * pair.second;
                            break;
                        }
                        case 3: {
                            obliques += item.getAmount() * pair.second;
                            break;
                        }
                        case 4: {
                            back += item.getAmount() * pair.second;
                            break;
                        }
                        case 5: {
                            lowerback += item.getAmount() * pair.second;
                            break;
                        }
                        case 6: {
                            chest += item.getAmount() * pair.second;
                            break;
                        }
                        case 7: {
                            hamstrings += item.getAmount() * pair.second;
                            break;
                        }
                        case 8: {
                            quadriceps += item.getAmount() * pair.second;
                            break;
                        }
                        case 9: {
                            glutes += item.getAmount() * pair.second;
                            break;
                        }
                        case 10: {
                            shoulders += item.getAmount() * pair.second;
                            break;
                        }
                        case 11: {
                            triceps += item.getAmount() * pair.second;
                            break;
                        }
                        case 12: {
                            calfs += item.getAmount() * pair.second;
                            break;
                        }
                        case 13: {
                            forearms += item.getAmount() * pair.second;
                            break;
                        }
                        case 14: {
                            biceps += item.getAmount() * pair.second;
                            break;
                        }

                    }

                }

            }

            // Each alpha is 2 × (0.03 + sum / 5000): an untouched group gets 0.06, a sum of 1000
            // gets 0.46, and a sum of 2350 reaches 1.0.
            final float all = 5000.0f;

            imageViewBack.setAlpha((2) * (0.03f + back / all));
            imageViewBiceps.setAlpha((2) * (0.03f + biceps / all));
            imageViewCalfs.setAlpha((2) * (0.03f + calfs / all));
            imageViewChest.setAlpha((2) * (0.03f + chest / all));
            imageViewForearms.setAlpha((2) * (0.03f + forearms / all));
            imageViewGlutes.setAlpha((2) * (0.03f + glutes / all));
            imageViewHamstrings.setAlpha((2) * (0.03f + hamstrings / all));
            imageViewLowerAbdominals.setAlpha((2) * (0.03f + lowerabdominals / all));
            imageViewLowerBack.setAlpha((2) * (0.03f + lowerback / all));
            imageViewObliques.setAlpha((2) * (0.03f + obliques / all));
            imageViewQuadriceps.setAlpha((2) * (0.03f + quadriceps / all));
            imageViewShoulders.setAlpha((2) * (0.03f + shoulders / all));
            imageViewTriceps.setAlpha((2) * (0.03f + triceps / all));
            imageViewUpperAbdominals.setAlpha((2) * (0.03f + upperabdominals / all));

        }

        // A pager adapter must add the page to the container itself; the pager does not attach the
        // returned view.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Object is the view returned by instantiateItem, as isViewFromObject assumes, so it can
        // be cast and removed directly.
        container.removeView((View) object);
    }
}
