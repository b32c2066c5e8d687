/*
 * Groups a section's exercises so the expandable list library can show the category as a
 * collapsible parent with the exercise list as its children.
 */
package exercise.model;

import model.Exercise;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class ExerciseCategory implements Parent<Exercise> {

    private String title;
    private List<Exercise> items;
    private Long sectionId;

    public ExerciseCategory(String title, Long sectionId, List<Exercise> items) {
        this.title = title;
        this.items = items;
        this.sectionId = sectionId;
    }

    @Override
    public List<Exercise> getChildList() {
        return items;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every category starts collapsed, whatever it contains.
        return false;
    }

    public Long getSectionId() {
        return sectionId;
    }

    /**
     * Returns the same list as getChildList, and getId returns the same value as getSectionId.
     */
    public List<Exercise> getExercises() {
        return items;
    }

    public Long getId() {
        return sectionId;
    }
}
