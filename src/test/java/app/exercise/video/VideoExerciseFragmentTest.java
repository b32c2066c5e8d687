/*
 * A Robolectric test of the video screen reached from the exercise screen. It follows the
 * missing-video download dialog through to playback and checks that the file handed to the
 * VideoView matches the server's copy. It reuses ExerciseScreenTest's route to Jumping Jacks and
 * its click, text and download helpers.
 */
package app.exercise.video;

import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.Screens;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.bradetix.screen.ExerciseScreen;
import app.bradetix.screen.ExerciseScreenTest;
import storage.StoragePathProvider;

import static app.bradetix.screen.ExerciseScreenTest.click;
import static app.bradetix.screen.ExerciseScreenTest.downloadAndStart;
import static app.bradetix.screen.ExerciseScreenTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoExerciseFragmentTest {

    private static String videoUri(Fragment fragment) {
        // The ShadowVideoView records the URI set on the view without playing anything. The test
        // compares that string with the local file path.
        return shadowOf((VideoView) fragment.getView().findViewById(R.id.video_exercise_view)).getVideoURIString();
    }

    @Test
    public void downloadsTheMissingVideoPlaysItAndAsksAgainForTheNext() throws Exception {
        SevenMinutesActivity activity = ExerciseScreenTest.startOnJumpingJacks();
        ExerciseScreen screen = Screens.find(activity, ExerciseScreen.class);
        // The play button leads to the video screen by way of the download dialog.
        click(screen, R.id.green_play_exercise_btn);
        // The video is not on the device: the download dialog fetches it from the content server.
        downloadAndStart(screen);

        VideoExerciseFragment video = Screens.find(activity, VideoExerciseFragment.class);
        // The expected file is the app's storage path plus the name the server uses.
        File file = new File(StoragePathProvider.getStoragePath(activity), "jumping_jacks.mp4");
        assertEquals("Jumping Jacks", text(video, R.id.video_exercise_name));
        // The VideoView is given the plain file path, equal to file.getPath(), not a file URI.
        assertEquals(file.getPath(), videoUri(video));
        // The download must be byte for byte the served file.
        assertArrayEquals(Files.readAllBytes(new File(ExerciseScreenTest.SERVER_MEDIA, "jumping_jacks.mp4").toPath()),
                Files.readAllBytes(file.toPath()));
        // On the first exercise, previous is hidden here too.
        assertEquals(View.INVISIBLE, video.getView().findViewById(R.id.previous_exercise_btn).getVisibility());

        click(video, R.id.next_exercise_btn);
        // The next exercise needs its own video, so the download dialog appears again before
        // anything plays.
        assertNotNull(video.getParentFragmentManager().findFragmentByTag("download"));
        downloadAndStart(video);
        assertEquals("Step-ups", text(video, R.id.video_exercise_name));
        // The second video is stored next to the first under its own server name.
        assertEquals(new File(StoragePathProvider.getStoragePath(activity), "step_ups.mp4").getPath(), videoUri(video));
        assertEquals(View.VISIBLE, video.getView().findViewById(R.id.previous_exercise_btn).getVisibility());
    }
}
