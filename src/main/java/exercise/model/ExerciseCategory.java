package exercise.model;

import exercises.Exercise;

import expandable.ParentItem;

import java.util.List;

/**
 * Groups exercises under one parent row. It always reports itself collapsed and keeps the given
 * list without copying it.
 */
public class ExerciseCategory implements ParentItem<Exercise> {

    private String title;
    private List<Exercise> items;
    private Long sectionId;

    public ExerciseCategory(String title, Long sectionId, List<Exercise> items) {
        this.title = title;
        this.items = items;
        this.sectionId = sectionId;
    }

    @Override
    public List<Exercise> getChildItems() {
        return items;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    public Long getSectionId() {
        return sectionId;
    }
}
