/*
 * Feeds a sticky-header RecyclerView with one section per workout round, each showing the same
 * exercise list under a header giving the round number and exercise count. The caller sets the
 * round count and then the exercises, which rebuilds the sections and refreshes every row.
 * setSelectedPosition then marks one row, and its view type switches it to the selected layout
 * with the bold font. Each item holder pushes its clicks into a shared PublishSubject as section
 * index and adapter position, which callers read through getPositionObservable.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.player.adapter;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import com.jakewharton.rxbinding2.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import content.ContentUrlProvider;
import app.fonts.FontLoader;
import imageloading.DisplayOptions;
import imageloading.FadeInImageListener;
import localization.LocalizedStrings;
import model.Exercise;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PlayerPlaylistRecyclerAdapter extends SectioningAdapter {

  private final Typeface bebas;
  private final String imageUrlPrefix;

  /**
   * Item and section index of the selected row. Both start at 0, so row 0 of section 0 counts as
   * selected until setSelectedPosition runs.
   */
  private int selectedItem;
  private int selectedSection;
  /**
   * Shared by all item holders. Each row's clicks are pushed into it as (section index, adapter
   * position) pairs.
   */
  private PublishSubject<Pair<Integer, Integer>> positionSubject = PublishSubject.create();
  private Context context;
  /**
   * Holds the bold font loaded in the constructor, which is used for selected rows and header
   * titles.
   */
  private Typeface regularTypeface;
  /**
   * Filled by setExercises with the rest entries and exercises of every round; the sections are
   * built from the passed list instead.
   */
  private List<Exercise> items;
  /**
   * The number of sections setExercises creates. It must be set through setRoundCount before that
   * call.
   */
  private int roundCount;
  /**
   * Overwritten with the old selectedItem on each setSelectedPosition call before it is read.
   */
  private int previousSelectedItem=-1;

  /**
   * After setExercises, all entries refer to the same RoundSection instance, so every round shows
   * identical rows.
   */
  private List<RoundSection> sections;




  /**
   * Loads both fonts and the image URL prefix once, so the holders reuse them on every bind.
   */
  public PlayerPlaylistRecyclerAdapter(Context context) {
    this.context = context;
    this.items =  new ArrayList<>();
    this.sections = new ArrayList<>();
    this.bebas = FontLoader.loadBebasNeueRegular(this.context);
    this.regularTypeface = FontLoader.loadBebasNeueBold(this.context);
    this.imageUrlPrefix = ContentUrlProvider.getImageUrlPrefix(context);
  }

  // view type 1 marks the currently selected exercise row
  @Override public int getSectionItemUserType(int sectionIndex, int itemIndex) {
    // The checks cover null entries only: an out-of-range sectionIndex or itemIndex still throws
    // from get. Null entries get the plain type 0.
    RoundSection round = sections.get(sectionIndex);
    if ((round == null) || (round.exercises.get(itemIndex) == null)) {
      return 0;
    } else if (itemIndex == selectedItem && sectionIndex == selectedSection) {
      return 1;
    } else {
      return 0;
    }
  }

  @Override public boolean doesSectionHaveFooter(int sectionIndex) {
    return false;
  }

  @Override public boolean doesSectionHaveHeader(int sectionIndex) {
    return true;
  }

  /**
   * The viewType is ignored, because every section has a header and all headers share one layout.
   */
  @Override public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    final View header = layoutInflater.inflate(R.layout.timer_recycler_row_header, parent, false);
    return new HeaderViewHolder(header);
  }

  @Override public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    RoundSection round = sections.get(sectionIndex);
    HeaderViewHolder holder = ((HeaderViewHolder) viewHolder);
    // Rounds are numbered from 1, so section 0 shows round 1.
    holder.bindRound(sectionIndex + 1, round);
  }

  @Override public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View itemView;
    // Type 0 uses the plain row layout and any other type uses the selected-row layout. The type
    // is passed on so the holder picks the matching font.
    if (viewType == 0) {
      itemView = layoutInflater.inflate(R.layout.timer_recycler_row, parent, false);
      return new ItemViewHolder(itemView, parent, 0);
    } else {
      itemView = layoutInflater.inflate(R.layout.timer_recycler_selected_row, parent, false);
      return new ItemViewHolder(itemView, parent, 1);
    }
  }

  @Override public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int viewType) {
    RoundSection round = sections.get(sectionIndex);
    ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
    Exercise exercise = round.exercises.get(itemIndex);
    // The holder stores the section index, not the item index, and it becomes the first value of
    // its click pairs.
    itemViewHolder.setPosition(sectionIndex);
    itemViewHolder.bindExercise(exercise);
    // Visibility is reset because a recycled holder may have had its divider hidden for another
    // row.
    itemViewHolder.workoutExerciseLine.setVisibility(View.VISIBLE);

    // Hides the divider under the last row of each section except the final one. With 3 sections
    // of 12 rows, item 11 of sections 0 and 1 loses it, while section 2 keeps all of its dividers.
    if (sectionIndex != sections.size()-1) {
      if (itemIndex == round.exercises.size() - 1) {
        itemViewHolder.hideDivider();
      }
    }
  }

  @Override public int getNumberOfSections() {
    return sections.size();
  }

  @Override public int getNumberOfItemsInSection(int sectionIndex) {
    return sections.get(sectionIndex).exercises.size();
  }

  /**
   * Call setRoundCount first, since a roundCount of 0 creates no section. With 2 rounds and 3
   * exercises, items grows to 2 × (2 + 3) = 10 entries, each round adding one new Exercise twice
   * before the list.
   */
  public void setExercises(List<Exercise> items) {
    this.items.clear();
    for (int i=0; i<roundCount; i++) {
      Exercise rest = new Exercise();
      this.items.add(rest);
      this.items.add(rest);
      this.items.addAll(items);
    }
    RoundSection rs = new RoundSection();
    sections.clear();
    // An empty list leaves rs empty, so every section added below is empty.
    for (Exercise e :items ) {
      rs.exercises.add(e);
    }

    // Adds the one RoundSection object roundCount times, so a later change to its list shows in
    // every round.
    for (int i=0; i<roundCount; i++) {
      sections.add(rs);
    }
    notifyAllSectionsDataSetChanged();
  }

  /**
   * Refreshes both the new and the previous row, so getSectionItemUserType reassigns their view
   * types and swaps them between the selected and plain layouts. The first call treats row 0 of
   * section 0 as the previous row.
   */
  public void setSelectedPosition(int position, int section) {
    previousSelectedItem = selectedItem;
    int previousSection = selectedSection;
    selectedItem = position;
    selectedSection = section;

      notifyItemChanged(getAdapterPositionForSectionItem(section, position));
      notifyItemChanged(getAdapterPositionForSectionItem(previousSection, previousSelectedItem));

  }

  /**
   * Hands out the click subject typed as an Observable. Each emission is (section index, adapter
   * position).
   */
  public Observable<Pair<Integer, Integer>> getPositionObservable() {
    return positionSubject;
  }

  /**
   * Only stores the count; nothing is refreshed until setExercises runs.
   */
  public void setRoundCount(int count) {
    roundCount = count;
  }

  public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {

    @BindView(R.id.workout_exercise_line) View workoutExerciseLine;

    @BindView(R.id.workout_exercise_image) ImageView workoutExerciseImage;

    @BindView(R.id.workout_exercise_name) TextView workoutExerciseName;

    /**
     * Set from onBindItemViewHolder to the row's section index.
     */
    int position;

    public ItemViewHolder(View itemView, ViewGroup parent, int viewType) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Each click maps to a position pair and goes into the shared subject until the parent
      // RecyclerView detaches. An error forwarded here terminates the subject for every row,
      // because a PublishSubject emits nothing after onError.
      RxView.clicks(itemView)
          .takeUntil(RxView.detaches(parent)).map(e -> buildPositionPair(e))
          .subscribe(positionSubject::onNext, positionSubject::onError);
      // The plain layout gets the regular font and the selected layout gets the bold one.
      if (viewType == 0) {
        workoutExerciseName.setTypeface(bebas);
      } else {
        workoutExerciseName.setTypeface(regularTypeface);
      }
    }

    private Pair<Integer, Integer> buildPositionPair(Object e) throws Exception {
      // The second value is the flat adapter position, which counts header rows.
      // getAdapterPosition returns -1 when the holder has no current position.
      return new Pair<>(position, getAdapterPosition());
    }

    public void bindExercise(final Exercise exercise) {
      // The display name is looked up by the key exercise_ plus the exercise code.
      String stringKey = "exercise_" + exercise.getCode();
      workoutExerciseName.setText(LocalizedStrings.getString(context, stringKey));
      String imageUrl = "https://media.example/workout_content/workout/" + imageUrlPrefix + exercise.getImageName() + ".jpg";
      // Loads the remote image first. Only onLoadingFailed does anything: it loads the bundled
      // asset with the same image name as a fallback.
      ImageLoader.getInstance().displayImage(imageUrl, workoutExerciseImage, DisplayOptions.createDefaultOptions(), new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
          final String assetImageUrl = "assets://photos/" + exercise.getImageName() + ".jpg";
          ImageLoader.getInstance().displayImage(assetImageUrl, workoutExerciseImage, DisplayOptions.createDefaultOptions(), FadeInImageListener.getInstance());
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
      });
    }

    public void hideDivider() {
      // INVISIBLE keeps the line's space, so rows keep the same height.
      workoutExerciseLine.setVisibility(View.INVISIBLE);
    }

    public void setPosition(int position) {
      this.position = position;
    }
  }

  public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

    @BindView(R.id.round_number) AutofitTextView roundNumber;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Headers always use the bold font.
      roundNumber.setTypeface(regularTypeface);
    }

    public void bindRound(int position, RoundSection round) {
      String roundString = context.getResources().getString(R.string.round);
      // For section index 1 with 12 exercises, this builds "<round> 2 • 12 <exercises>" from the
      // two string resources.
      String title = roundString + " " + position+ " • " + round.exercises.size() + " " + context.getResources().getString(R.string.exercises);
      roundNumber.setText(title);
    }
  }

  /**
   * Holds one round's exercise list; setExercises reuses a single instance for all rounds.
   */
  private class RoundSection {
    List<Exercise> exercises;


    public RoundSection() {
      super();
      exercises = new ArrayList<>();
    }
  }
}
