package app.bradetix.screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category.WorkoutsCategoryFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.detail.WorkoutExercisesFragment;

import org.junit.Test;
import com.ralvodor.sevenminutes.sevenminutes.R;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1400dp")
public class ExploreR8Test {
    static void dump(View v, String ind) {
        String id = "";
        try { if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.getVisibility() != View.VISIBLE ? " hidden" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void explore() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> e.printStackTrace());
        try { localserver.WallServer.startFromSettings(); } catch (Exception ex) { throw new RuntimeException(ex); }
        SevenMinutesActivity a = Screens.startMain();
        Screens.showTab(a, "workouts");
        WorkoutsCategoryFragment f = Screens.find(a, WorkoutsCategoryFragment.class);
        RecyclerView rv = f.getView().findViewById(com.ralvodor.sevenminutes.sevenminutes.R.id.workouts_category_recycler_view);
        System.out.println("count " + rv.getAdapter().getItemCount() + " h=" + rv.getHeight());
        dump(rv, "");
        rv.getChildAt(0).performClick(); Screens.idle();
        WorkoutExercisesFragment w = Screens.find(a, WorkoutExercisesFragment.class);
        dump(w.getView(), "");
        RecyclerView rv2 = w.getView().findViewById(com.ralvodor.sevenminutes.sevenminutes.R.id.workout_exercises_recycler_view);
        rv2.getChildAt(1).performClick(); Screens.idle();
        ExerciseScreen e = Screens.find(a, ExerciseScreen.class);
        dump(e.getView(), "");
        System.out.println("photos dir " + java.util.Arrays.toString(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Android/data/com.example.trainer/SevenMinutes/photos").list()));
        Screens.click(a, com.ralvodor.sevenminutes.sevenminutes.R.id.next_exercise_btn);
        System.out.println("after next: " + Screens.text(a, com.ralvodor.sevenminutes.sevenminutes.R.id.full_exercise_name) + " prev vis " + a.findViewById(com.ralvodor.sevenminutes.sevenminutes.R.id.previous_exercise_btn).getVisibility()+ " next vis " + a.findViewById(com.ralvodor.sevenminutes.sevenminutes.R.id.next_exercise_btn).getVisibility());
        Screens.click(a, R.id.full_exercise_edit);
        downloaddialog.DownloadDialog d = (downloaddialog.DownloadDialog) e.getParentFragmentManager().findFragmentByTag("download");
        System.out.println("dialog " + d);
        d.getDialog().findViewById(R.id.start_workout_button).performClick();
        Screens.idle();
        androidx.fragment.app.Fragment tf = Screens.find(a, com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer.VideoExerciseTimerFragment.class);
        System.out.println("timer " + tf);
        android.view.ViewGroup cells = tf.getView().findViewById(R.id.cell_container);
        fill(cells, 0, "20", "10");
        System.out.println("rows " + cells.getChildCount());
        fill(cells, 1, "25", "8");
        System.out.println("rows " + cells.getChildCount());
        tf.getView().findViewById(R.id.video_exercise_timer_save).performClick(); Screens.idle();
        app.di.AppComponent c = com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication.getAppComponent();
        System.out.println("after save at " + Screens.find(a, ExerciseScreen.class));
        System.out.println("history " + c.historyDao().getMaxId() + " he " + c.getSettings().getByExercise(2) + " info " + c.getSessionManager().getByHistoryExercise(1L));
        e = Screens.find(a, ExerciseScreen.class);
        e.getView().findViewById(R.id.full_exercise_edit).performClick(); Screens.idle();
        tf = Screens.find(a, com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer.VideoExerciseTimerFragment.class);
        dump(tf.getView().findViewById(R.id.cell_container), "");
        dump(tf.getView().findViewById(R.id.history_exercise_recycler_view), "");
        tf.getView().findViewById(R.id.back_button).performClick(); Screens.idle();
        androidx.fragment.app.Fragment sf = Screens.find(a, com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.VideoExerciseTimerSettingsFragment.class);
        System.out.println("settings " + sf);
        if (sf != null) dump(sf.getView(), "");
    }
    static void fill(android.view.ViewGroup cells, int row, String w, String r) {
        android.view.ViewGroup rowv = (android.view.ViewGroup) cells.getChildAt(row);
        rowv.getChildAt(0).requestFocus(); Screens.idle();
        ((android.widget.EditText) rowv.getChildAt(0)).setText(w);
        rowv.getChildAt(1).requestFocus();
        ((android.widget.EditText) rowv.getChildAt(1)).setText(r);
        Screens.idle();
    }
}
