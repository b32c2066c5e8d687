/*
 * Returns, in input order, the exercise names that have no "<name>.mp4" file in the given storage
 * directory. If the directory itself does not exist, every name is reported missing.
 */
package files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExerciseFileChecker {
    public static ArrayList<String> findMissingFiles(List<String> exerciseNames, String storagePath) {
        ArrayList<String> missing = new ArrayList<>();

        File storageDir = new File(storagePath);

        if (storageDir.exists()) {
            for (String name : exerciseNames) {
                File file = new File(storageDir, name + ".mp4");

                if (!file.exists()) {
                    missing.add(name);
                }
            }
        } else {
            missing.addAll(exerciseNames);
        }

        return missing;
    }
}
