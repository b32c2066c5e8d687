// Build step run by maven-antrun-plugin (see pom.xml): unpacks the AARs that Maven resolved, jetifies the
// pre-AndroidX ones, mends what Debian's aapt v1 can't read in their resources, puts their classes on the
// class path, merges the assets, builds the content database from src/main/sql, runs aapt once for R.java and
// the resource APK, and writes an R class for each AAR package.
// Arguments: <basedir> <target dir> <app package> <framework-res.apk>

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Turns the resolved AARs into class folders, merged assets and R classes, each stage feeding the
 * next: the unpacked AAR folders give jars to the class folders, res folders to the id scan and to
 * aapt, assets to the merge, and R.txt files to the per-package R classes, which need aapt's own
 * R.txt first. Stamp and marker files let a rerun skip unpacking and extraction already done, and
 * writeIfChanged leaves generated files whose text is unchanged untouched. A failing external tool
 * ends the build through run's exception.
 */
public class AndroidBuild {
    /**
     * Artifact names, without version, whose classes.jar is run through the jetifier when the AAR
     * is unpacked.
     */
    static final List<String> JETIFY = List.of("rxbinding", "library", "material-calendarview");
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String appPackage = args[2];
        String frameworkRes = args[3];
        Path aarRoot = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path assets = target.resolve("merged-assets");
        Path gen = target.resolve("generated-sources/r");
        Path idsRes = target.resolve("generated-ids/res");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(gen);

        List<String[]> aars = new ArrayList<>(); // {artifactId, scope, path}
        for (String line : Files.readAllLines(target.resolve("artifacts.txt"))) {
            // Expects groupId:artifactId:aar:version:scope:path after optional blanks; the line
            // g:lib:aar:v1:compile:/m/lib.aar gives {"lib-v1", "compile", "/m/lib.aar"}, while jar
            // lines and other scopes are skipped.
            Matcher m = Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:([^:]+):(compile|provided|runtime|test):(.+?\\.aar)").matcher(line);
            if (m.find()) aars.add(new String[] {m.group(2) + "-" + m.group(3), m.group(4), m.group(5)});
        }

        // Unpack each AAR once; jetify the pre-AndroidX ones; mend their resources for aapt v1.
        List<Path> resDirs = new ArrayList<>();
        // Kept in artifacts.txt order, which decides whose asset wins later; a repeated AAR keeps
        // its first place but takes the last scope seen.
        Map<Path, String> unpacked = new LinkedHashMap<>();
        for (String[] aar : aars) {
            Path dir = aarRoot.resolve(aar[0]);
            Path stamp = dir.resolve(".stamp");
            Path src = Paths.get(aar[2]);
            // Unpacks again only when the stamp is missing or older than the AAR file; the old
            // tree goes first so files dropped from a newer AAR don't linger.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).toMillis() < Files.getLastModifiedTime(src).toMillis()) {
                deleteTree(dir);
                unzip(src, dir, null);
                // lib-v1 gives lib, the form JETIFY lists.
                String artifact = aar[0].substring(0, aar[0].lastIndexOf('-'));
                if (JETIFY.contains(artifact)) jetify(dir.resolve("classes.jar"));
                mendResources(dir.resolve("res"));
                Files.writeString(stamp, "");
            }
            unpacked.put(dir, aar[1]);
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        }

        // Classes: the AARs' jars into target/classes (test-scope ones into target/test-classes).
        for (Map.Entry<Path, String> e : unpacked.entrySet()) {
            Path out = e.getValue().equals("test") ? testClasses : classes;
            List<Path> jars = new ArrayList<>();
            if (Files.exists(e.getKey().resolve("classes.jar"))) jars.add(e.getKey().resolve("classes.jar"));
            Path libs = e.getKey().resolve("libs");
            if (Files.isDirectory(libs)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { ds.forEach(jars::add); }
            for (Path jar : jars) {
                Path stamp = e.getKey().resolve(".unzipped-" + jar.getFileName() + "-" + out.getFileName());
                // One stamp per jar and output folder; the .aar-classes marker is checked too, so
                // a wiped classes folder is refilled even though the stamps under target/aars
                // survive.
                if (!Files.exists(stamp) || !Files.exists(out.resolve(".aar-classes"))) {
                    // Only .class entries; a class found in two jars keeps the later jar's copy.
                    unzip(jar, out, n -> n.endsWith(".class"));
                    // The same classes alone, for tools/compile_all.py's compile of the whole tree.
                    if (out == classes) unzip(jar, target.resolve("aar-classes"), n -> n.endsWith(".class"));
                    Files.writeString(stamp, "");
                }
            }
        }
        Files.writeString(classes.resolve(".aar-classes"), "");
        Files.writeString(testClasses.resolve(".aar-classes"), "");

        // Ids referenced as @id/x before they are declared (material's layouts): declare every @+id/ name.
        Set<String> ids = new TreeSet<>();
        List<Path> allRes = new ArrayList<>();
        allRes.add(base.resolve("src/main/res"));
        allRes.addAll(resDirs);
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path res : allRes) {
            if (!Files.isDirectory(res)) continue;
            try (var walk = Files.walk(res)) {
                for (Path p : (Iterable<Path>) walk.filter(f -> f.toString().endsWith(".xml"))::iterator) {
                    Matcher m = plusId.matcher(Files.readString(p, StandardCharsets.UTF_8));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        Files.createDirectories(idsRes.resolve("values"));
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        writeIfChanged(idsRes.resolve("values/ids.xml"), idsXml.append("</resources>\n").toString());

        // Assets: the app's own, the content database built from its SQL, then the AARs' (never over the app's).
        deleteTree(assets);
        Files.createDirectories(assets);
        // App assets go in first and AAR assets are copied with overwrite off, so a path the app
        // already has keeps the app's file and, among AARs, the first one listed wins.
        copyTree(base.resolve("src/main/assets"), assets, true);
        Path sql = base.resolve("src/main/sql/americanMaleFit.sql");
        if (Files.exists(sql)) {
            // sqlite3 builds the database in memory from the SQL and .backup writes it into the
            // merged assets; -bail stops at the first error, and the nonzero exit makes run throw.
            run(List.of("sqlite3", "-bail", ":memory:", ".read '" + sql + "'",
                    ".backup '" + assets.resolve("americanMaleFit.sqlite") + "'"));
        }
        for (Path dir : unpacked.keySet()) copyTree(dir.resolve("assets"), assets, false);

        // aapt: R.java for the app and the resource APK with the merged assets.
        Path symbols = target.resolve("aapt-symbols");
        Files.createDirectories(symbols);
        // aapt takes the first match among several -S folders, so the app's res wins over the
        // generated ids and the AARs' res; --auto-add-overlay lets the later folders add resources
        // the app lacks, and -m puts R.java in package folders under -J.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString(), "-S", idsRes.toString()));
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        // --output-text-symbols writes R.txt into the symbols folder with the final value of every
        // resource, read back below.
        cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        run(cmd);

        // An R class for each AAR package, with its own symbols and the final values.
        Map<String, String> values = new HashMap<>();
        // A line reads like "int id title <value>"; the split limit of four keeps a styleable
        // array's braced list whole in field 3, and the key becomes "id title".
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], line);
        }
        for (Path dir : unpacked.keySet()) {
            Path rtxt = dir.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            // No R class for an AAR without a package attribute, or one sharing the app's package,
            // whose R.java aapt already wrote.
            if (!pm.find() || pm.group(1).equals(appPackage)) continue;
            String pkg = pm.group(1);
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                // Only the AAR's own symbol names are kept, each with the value aapt assigned in
                // the merged table; names aapt didn't emit are dropped.
                String fin = values.get(f[1] + " " + f[2]);
                if (fin == null) continue;
                String value = fin.split(" ", 4)[3];
                // Fields are grouped by resource class, and an int[] value such as "{ 1, 2 }"
                // becomes "new int[] { 1, 2 }"; the fields are static but not final, so code
                // compiled against them reads the value at run time instead of inlining it.
                types.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ")
                        .append(f[0].equals("int[]") ? "new int[] " + value : value).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            // Package a.b goes to a/b/R.java under generated-sources/r, beside aapt's R.java for
            // the app.
            writeIfChanged(gen.resolve(pkg.replace('.', '/')).resolve("R.java"), java.append("}\n").toString());
        }

        // What Robolectric reads to find the manifest, the resources and the package.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        writeIfChanged(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    // aapt v1 reads neither <id name="x"/> in values files nor format= on android: attrs in declare-styleable.
    static void mendResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (var walk = Files.walk(res)) {
            for (Path p : (Iterable<Path>) walk.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml"))::iterator) {
                String s = Files.readString(p, StandardCharsets.UTF_8);
                // <id name="x"/> becomes <item type="id" name="x"/>, and <attr name="android:text"
                // format="string"/> loses its format whether format comes after name or before it;
                // the file is rewritten only when something changed.
                String t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                if (!t.equals(s)) Files.writeString(p, t, StandardCharsets.UTF_8);
            }
        }
    }

    static void jetify(Path jar) throws Exception {
        if (!Files.exists(jar)) return;
        Path out = jar.resolveSibling("classes-jetified.jar");
        // The jetifier is reached by reflection, so its classes must be on the running JVM's class
        // path; a missing one throws and stops the build.
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> processorClass = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        // Companion is the field Kotlin makes for a companion object; in the $default form the
        // mask 126 sets bits 1 to 6, so the five booleans and the String take their defaults while
        // config, bit 0, is used as passed.
        Object companion = processorClass.getField("Companion").get(null);
        // createProcessor3 with every option at its default (the mask marks them).
        Object processor = companion.getClass().getMethod("createProcessor3$default", companion.getClass(),
                Class.forName("com.android.tools.build.jetifier.core.config.Config"),
                boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, String.class, int.class, Object.class)
                .invoke(null, companion, config, false, false, false, false, false, null, 126, null);
        Class<?> mappingClass = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        Object mapping = mappingClass.getConstructor(File.class, File.class).newInstance(jar.toFile(), out.toFile());
        processorClass.getMethod("transform2", Set.class, boolean.class, boolean.class)
                .invoke(processor, Set.of(mapping), true, false);
        // Moving the output over classes.jar keeps the path the extraction step reads.
        Files.move(out, jar, StandardCopyOption.REPLACE_EXISTING);
    }

    static void run(List<String> cmd) throws Exception {
        // inheritIO sends the tool's output to the build console; a nonzero exit throws with the
        // whole command line.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    interface NameFilter { boolean accept(String name); }

    static void unzip(Path zip, Path dir, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // A null filter takes every file entry; folders are made from the file paths
                // instead.
                if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) continue;
                Path p = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path lands outside dir, as one with ../ would, is
                // skipped.
                if (!p.startsWith(dir)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (var walk = Files.walk(from)) {
            for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                Path dest = to.resolve(from.relativize(p).toString());
                if (!overwrite && Files.exists(dest)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void writeIfChanged(Path p, String s) throws IOException {
        // An unchanged file is left untouched, keeping its modification time for anything that
        // judges by timestamps.
        if (Files.exists(p) && Files.readString(p).equals(s)) return;
        Files.createDirectories(p.getParent());
        Files.writeString(p, s);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var walk = Files.walk(dir)) {
            // Reverse order puts every path ahead of its parent folder, so folders are empty when
            // their turn comes; a failed delete is ignored.
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
