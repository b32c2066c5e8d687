/*
 * Declares injection of a MuscleHistoryInfoFragment, implemented by
 * DaggerMuscleHistoryInfoComponent.
 */
package history;

import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.info.MuscleHistoryInfoFragment;

public interface MuscleHistoryInfoComponent {

    void inject(MuscleHistoryInfoFragment fragment);
}
