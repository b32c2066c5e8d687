#!/usr/bin/env python3
"""Compiles the whole tree (src/main/java, stubs/, the generated R classes) without the compiler's excludes and
lists the errors per file, most first, in target/errors-per-file<TAG>.txt (javac's output: target/all-errors<TAG>.txt;
TAG is the environment variable of that name, empty by default).

  python3 tools/compile_all.py                    # the list
  python3 tools/compile_all.py --regen            # first runs the build's resource step again (R.java after res/ changes)
  python3 tools/compile_all.py --update-excludes  # also writes pom.xml's excludes: every first-commit file that does not
                                                  # compile together with the rest stays listed
Several runs may go at once: each compiles into its own folder; the resource step takes the lock target/.lock."""
import os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
MAIN = "src/main/java"
TAG = os.environ.get("TAG", "")
# Second copies of classes that stand twice: they compile, but stay out of the build (README says why).
SECOND_COPIES = [
    "workout/ExercisePagerAdapter.java",
    "com/ralvodor/sevenminutes/sevenminutes/screens/plans/detail/adapter/PlanExercisesDetailSpecificRecyclerAdapter.java",
    "com/ralvodor/sevenminutes/sevenminutes/screens/plans/detail/adapter/PlanExercisesDetailSpecificRecyclerAdapter$HeaderViewHolder_ViewBinding.java",
    "com/ralvodor/sevenminutes/sevenminutes/screens/plans/detail/adapter/PlanExercisesDetailSpecificRecyclerAdapter$ItemViewHolder_ViewBinding.java",
    "com/ralvodor/sevenminutes/sevenminutes/screens/plans/plan/adapter/WorkoutsPlanInfoRecyclerAdapter$ViewHolder.java",
    "com/ralvodor/sevenminutes/sevenminutes/screens/plans/plan/adapter/WorkoutsPlanInfoRecyclerAdapter$ViewHolder_ViewBinding.java",
]


def regen():
    os.makedirs("target", exist_ok=True)
    subprocess.run(["flock", "target/.lock", "mvn", "-B", "-q", "generate-sources", "dependency:build-classpath",
                    "-Dmdep.outputFile=target/classpath.txt", "-Dmdep.includeScope=compile"],
                   check=True, stdout=subprocess.DEVNULL)


def sources(roots):
    out = []
    for root in roots:
        for d, _, fs in os.walk(root):
            out += [os.path.join(d, f) for f in fs if f.endswith(".java")]
    return sorted(out)


def compile_files(files):
    """Returns ({file: error count}, javac's output) for one javac run over the files."""
    with tempfile.TemporaryDirectory(dir="target") as tmp:
        open(os.path.join(tmp, "sources.txt"), "w").write("\n".join(files))
        cp = "target/aar-classes:" + open("target/classpath.txt").read().strip() + ":target/classes"  # + Kotlin's
        r = subprocess.run(["javac", "-proc:none", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "1000000",
                            "-d", os.path.join(tmp, "out"), "-cp", cp, "@" + os.path.join(tmp, "sources.txt")],
                           capture_output=True, text=True)
    errors = {}
    for m in re.finditer(r"^(\S+\.java):\d+: error:", r.stderr, re.M):
        errors[m.group(1)] = errors.get(m.group(1), 0) + 1
    return errors, r.stderr


def main():
    if "--regen" in sys.argv or not os.path.exists("target/classpath.txt"):
        regen()
    files = sources([MAIN, "stubs", "target/generated-sources/r"])
    errors, text = compile_files(files)
    open(f"target/all-errors{TAG}.txt", "w").write(text)
    with open(f"target/errors-per-file{TAG}.txt", "w") as f:
        for name, n in sorted(errors.items(), key=lambda kv: -kv[1]):
            f.write(f"{n:6d} {name}\n")
    print(f"{len(errors)} files with errors, {sum(errors.values())} errors: target/errors-per-file{TAG}.txt")
    if "--update-excludes" not in sys.argv:
        return
    keep = [f for f in files if f not in errors and os.path.relpath(f, MAIN) not in SECOND_COPIES]
    while True:  # drop every file with an error until the rest compiles together
        errs, _ = compile_files(keep)
        if not errs:
            break
        keep = [f for f in keep if f not in errs]
    excluded = sorted(os.path.relpath(f, MAIN) for f in sources([MAIN]) if f not in keep)
    block = "".join(f"            <exclude>{e}</exclude>\n" for e in excluded).rstrip("\n")
    pom = open("pom.xml").read()
    pom = re.sub(r"(<!-- excludes:start -->\n).*?(\n\s*<!-- excludes:end -->)", lambda m: m.group(1) + block + m.group(2),
                 pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    print(f"{len(excluded)} first-commit files stay in pom.xml's excludes")


main()
