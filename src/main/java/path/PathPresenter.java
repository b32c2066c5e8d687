/*
 * Drives a screen that lists the stops of a path, steps through them one at a time and shows each
 * stop's exercises. bind subscribes to the view's event streams and to the data loads, and keeps
 * every returned subscription in disposables. The fields rangeStart and rangeEnd are the arguments
 * of every stop query, and rangeStart also tracks the selected stop, because choosing a position
 * rewrites it. Most repository reads run on the io scheduler, with view updates sent back to the
 * ui scheduler. Pressing load first checks that the selected stop's exercise files exist and shows
 * the stop's detail only when none are missing.
 */
package path;

import android.util.Log;
import android.util.Pair;

import model.Exercise;
import model.Stop;

import app.dao.ExerciseDao;
import app.dao.SupersetDao;
import app.dao.WorkoutExerciseDao;

import app.fragment.BasePresenter;

import files.ExerciseFileChecker;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import schedulers.SchedulerProvider;

import io.reactivex.functions.Function;

public class PathPresenter extends BasePresenter<PathView> {

    private SupersetDao pathRepo;
    private WorkoutExerciseDao linkRepo;
    private ExerciseDao waypointLoader;
    private SchedulerProvider schedulers;
    /**
     * -1 means not yet counted; subscribePositions fills it with the number of stops, and the
     * next-button checks compare positions against it.
     */
    private int totalCount = -1;
    private String pathName;
    /**
     * Stop id that bounds the stop queries and marks the selected stop; it is rewritten on every
     * position change.
     */
    private long rangeStart;
    private long rangeEnd;

    public PathPresenter(SupersetDao pathRepo, WorkoutExerciseDao linkRepo, ExerciseDao waypointLoader, SchedulerProvider schedulers, String pathName) {
        this.pathRepo = pathRepo;
        this.linkRepo = linkRepo;
        this.waypointLoader = waypointLoader;
        this.schedulers = schedulers;
        this.pathName = pathName;
        Log.d("TestPathPresenter", "path-->" + pathName);
    }

    @Override
    protected void bind() {
        super.bind();
        disposables.add(loadPoints());
        disposables.add(subscribePointClicks());
        disposables.add(subscribeBack());
        // subscribePositions must run before subscribeNext, whose onNextPosition compares against
        // the totalCount that subscribePositions fills in.
        disposables.add(subscribePositions());
        disposables.add(subscribeNext());
        disposables.add(subscribePrev());
        disposables.add(loadImages());
    }

    private Disposable subscribeBack() {
        return getView().backClicks().subscribe(this::onBackClicked);
    }

    private void onBackClicked(Object o) throws Exception {
        getView().onBackPressed();
    }

    private Disposable subscribePointClicks() {
        return getView().pointClicks().subscribe(this::showPointLocation);
    }

    private void showPointLocation(Exercise p) throws Exception {
        getView().showLocation(p.getLatitude(), p.getLongitude());
    }

    private Disposable loadPoints() {
        // Observable.just runs the query at once on the calling thread; the flatMap then counts
        // each stop's exercises so that counts.get(i) belongs to points.get(i).
        return Observable.just(pathRepo.findSupersetsInWorkout(rangeEnd, rangeStart))
            .flatMap(new Function<List<Stop>, ObservableSource<Pair<List<Stop>, List<Integer>>>>() {
                @Override
                public ObservableSource<Pair<List<Stop>, List<Integer>>> apply(List<Stop> points) throws Exception {
                    List<Integer> counts = new ArrayList<>();
                    for (Stop p : points) {
                        counts.add(linkRepo.countSupersetExercises(p.getId()));
                    }
                    return Observable.just(new Pair<>(points, counts));
                }
            })
            .subscribe(this::onPointsLoaded);
    }

    private void onPointsLoaded(Pair<List<Stop>, List<Integer>> response) throws Exception {
        List<Stop> points = response.first;
        List<Integer> counts = response.second;
        getView().showList(points, counts);
        // Selects the first stop whose id equals rangeStart; if none matches, nothing is
        // highlighted or selected.
        for (Stop p : points) {
            if (p.getId() == rangeStart) {
                getView().highlightItem(points.indexOf(p));
                getView().showSelected(p);
                break;
            }
        }
    }

    private Disposable subscribePositions() {
        if (totalCount == -1) {
            // Counted once, blocking, so the next button knows where the list ends.
            totalCount =
                Observable.just(pathRepo.findSupersetsInWorkout(rangeEnd, rangeStart).size()).subscribeOn(schedulers.io()).blockingFirst();
        }
        // For each position: update the prev and next buttons on ui, then on io load the stop at
        // that position, its exercise ids and each exercise, and show the result on ui.
        return getView().positionChanges()
            .observeOn(schedulers.ui())
            .doOnNext(this::updatePrevEnabled)
            .doOnNext(this::updateNextEnabled)
            .observeOn(schedulers.io())
            .flatMap(this::loadPointAt)
            .flatMap(new Function<Stop, ObservableSource<Pair<Stop, List<Long>>>>() {
                @Override
                public ObservableSource<Pair<Stop, List<Long>>> apply(Stop p) throws Exception {
                    List<Long> avroIds = linkRepo.getSupersetExerciseIds(p.getId());

                    return Observable.just(new Pair<>(p, avroIds));
                }
            })
            .flatMap(new Function<Pair<Stop, List<Long>>, ObservableSource<Pair<Stop, List<Exercise>>>>() {
                @Override
                public ObservableSource<Pair<Stop, List<Exercise>>> apply(Pair<Stop, List<Long>> input) throws Exception {
                    Stop point = input.first;
                    // Recording the selected id here means that later stop queries, loadImages and
                    // loadFirstDetail all work from this stop.
                    setRangeStart(point.getId());
                    List<Long> ids = input.second;
                    List<Exercise> avros = new ArrayList<>();
                    for (Long id : ids) {
                        avros.add(waypointLoader.getExercise(id));
                    }
                    return Observable.just(new Pair<>(point, avros));
                }
            })
            .observeOn(schedulers.ui())
            .subscribe(this::onPointSelected);
    }

    private void onPointSelected(Pair<Stop, List<Exercise>> response) throws Exception {
        Stop point = response.first;

        List<Exercise> points = response.second;
        getView().setProgress(point.getPosition(), point.getTotal());
        getView().showPoints(points);
        getView().showSelected(point);
    }

    private void updateNextEnabled(Integer p) throws Exception {
        // With totalCount 5, position 3 keeps next enabled and position 4, the last, disables it.
        getView().setNextEnabled(p < totalCount - 1);
    }

    private void updatePrevEnabled(Integer p) throws Exception {
        getView().setPrevEnabled(p > 0);
    }

    private ObservableSource<Integer> reloadPositions(Object o) throws Exception {
        return getView().scrollChanges();
    }

    public Disposable subscribeNext() {
        // Each next click is mapped to the view's scrollChanges stream, and each value that stream
        // emits is taken as the current position to step forward from.
        return getView().nextClicks().flatMap(this::reloadPositions)
            .subscribe(this::onNextPosition);
    }

    public Disposable subscribePrev() {
        return getView().prevClicks().flatMap(this::reloadPositionsPrev)
            .subscribe(this::onPrevPosition);
    }

    private void onNextPosition(Integer p) throws Exception {
        // Tests p < totalCount - 2 because the new position is p + 1; with totalCount 5 and p 3 it
        // moves to 4 and disables next, matching updateNextEnabled(4).
        getView().setNextEnabled(p < totalCount - 2);
        getView().setPosition(p + 1);
    }

    private void onPrevPosition(Integer p) throws Exception {
        getView().setPrevEnabled(p > 0);
        getView().setPosition(p - 1);
    }

    private ObservableSource<Integer> reloadPositionsPrev(Object o) throws Exception {
        return getView().scrollChanges();
    }

    private ObservableSource<Stop> loadPointAt(Integer position) throws Exception {
        // Queries the whole list again for every position change and picks one entry from it.
        return Observable.just(pathRepo.findSupersetsInWorkout(rangeEnd, rangeStart))
            .flatMap(pointAt(position));
    }

    private static Function<List<Stop>, ObservableSource<Stop>> pointAt(final Integer p) {
        return new Function<List<Stop>, ObservableSource<Stop>>() {
            @Override
            public ObservableSource<Stop> apply(List<Stop> points) throws Exception {
                // A position outside 0..size-1 makes get throw, and the exception ends the stream
                // as an error.
                return Observable.just(points.get(p));
            }
        };
    }


    public void setRange(long l, long l1) {
        // l becomes rangeStart, the stop that onPointsLoaded highlights, and l1 becomes rangeEnd.
        rangeStart = l;
        rangeEnd = l1;
    }

    public Disposable loadFirstDetail() {
        // Loads the stop with id rangeStart and all of its exercises on io, then hands both to
        // showDetail on ui; onImagesLoaded calls it once no files are missing.
        return Observable.fromCallable(() -> pathRepo.findSupersetById(rangeStart))
            .subscribeOn(schedulers.io())
            .flatMap(new Function<Stop, ObservableSource<Pair<Stop, ArrayList<Exercise>>>>() {
                @Override
                public ObservableSource<Pair<Stop, ArrayList<Exercise>>> apply(Stop exercise) throws Exception {
                    List<Long> ids = linkRepo.getSupersetExerciseIds(exercise.getId());
                    ArrayList<Exercise> points = new ArrayList<>();
                    for (Long id : ids) {
                        points.add(waypointLoader.getExercise(id));
                    }
                    return Observable.just(new Pair<>(exercise, points));
                }
            })
            .observeOn(schedulers.ui())
            .subscribe(this::onDetailLoaded);
    }

    private void setRangeStart(Long exerciseId) {
        rangeStart = exerciseId;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    private void onDetailLoaded(Pair<Stop, ArrayList<Exercise>> response) throws Exception {
        Stop point = response.first;
        ArrayList<Exercise> avros = response.second;
        getView().showDetail(point, avros);
    }

    private Disposable loadImages() {
        // On each load click, gathers the file names of the selected stop's exercises and asks
        // ExerciseFileChecker which of them are missing for this path.
        return getView().loadClicks()
            .observeOn(schedulers.io())
            .flatMap(this::loadPathPoints)
            .flatMap(new Function<Stop, ObservableSource<ArrayList<String>>>() {
                @Override
                public ObservableSource<ArrayList<String>> apply(Stop exercise) throws Exception {
                    List<Long> ids = linkRepo.getSupersetExerciseIds(exercise.getId());
                    ArrayList<Exercise> points = new ArrayList<>();
                    for (Long id : ids) {
                        points.add(waypointLoader.getExercise(id));
                    }
                    ArrayList<String> names = new ArrayList<>();
                    for (Exercise p : points) {
                        names.add(p.getFileName());
                    }
                    return Observable.just(ExerciseFileChecker.findMissingFiles(names, pathName));
                }
            })
            .observeOn(schedulers.ui())
            .subscribe(this::onImagesLoaded);
    }

    private void onImagesLoaded(ArrayList<String> files) throws Exception {
        // Missing files are shown at width 100; the stop detail loads only when the list is empty.
        if (files.size() > 0) {
            getView().showImages(files, 100);
        } else {
            loadFirstDetail();
        }
    }

    private ObservableSource<Stop> loadPathPoints(Object o) throws Exception {
        // Reads rangeStart at click time, so this is the stop at the last position chosen.
        return Observable.just(pathRepo.findSupersetById(rangeStart));
    }
}
