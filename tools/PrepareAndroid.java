/*
 * Prepares an Android build for a plain JDK: main reads the AAR lists Maven wrote, unpacks each
 * library (jars into the compile or test classes folder, res rewritten for aapt v1), copies the
 * app's Java sources minus the README's listed files, then runs aapt once over the app and library
 * resources to write R sources into app-src and the resources.ap_ package. Each AAR is unpacked
 * once, guarded by its .unpacked marker, and the extra framework apk is reused once built, while
 * app-src is cleared and recopied every run. Any external command that exits non-zero aborts the
 * build with an exception. Last, gcc builds a native shared library when its C source exists.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin at generate-sources (JDK only).
 * Unpacks the AARs that Maven resolved (their classes go to target/classes, test-only ones to
 * target/test-classes), rewrites their res/ so that Debian's aapt v1 takes them, copies the app's
 * sources that the build compiles (all but those the README's "Left out" section names) and runs
 * aapt once to make R for the app and every library package, and the resources.ap_ that
 * Robolectric loads.
 *
 * Arguments: basedir targetdir
 */
public class PrepareAndroid {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.velvatra.filexplorer.files";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        List<Path> compileAars = readList(target.resolve("aar-compile.txt"));
        List<Path> testAars = readList(target.resolve("aar-test.txt"));
        // An AAR on both lists counts as compile only, so it is not unpacked a second time into
        // test-classes.
        testAars.removeAll(compileAars);

        List<Path> resDirs = new ArrayList<>();
        Set<String> extraPackages = new LinkedHashSet<>();
        for (Path aar : compileAars) unpack(aar, target, target.resolve("classes"), resDirs, extraPackages);
        // Test-only AARs pass null collectors, so their res is never rewritten or given to aapt
        // and no R is made for their packages.
        for (Path aar : testAars) unpack(aar, target, target.resolve("test-classes"), null, null);

        Path src = target.resolve("app-src");
        copySources(base, src);

        Path lstar = frameworkExtra(target);
        // With -m and -J, aapt writes R.java into app-src beside the copied sources;
        // --auto-add-overlay lets the library res folders add resources the app's res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Both framework packages go in with -I, so resources may refer to framework attrs
        // including the one only the extra apk declares.
        cmd.addAll(List.of("-I", FRAMEWORK, "-I", lstar.toString(), "-J", src.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // R for the manifest's own package already comes from -M, so only library packages are
        // listed, joined by ':'.
        extraPackages.remove(APP_PACKAGE);
        if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        run(cmd, null);
        // Runs only after aapt succeeded, since run throws on failure.
        nativeStandIn(base, target);
    }

    /** The stand-in for the editor's native library (stubs/photoprocessing), built for this machine. */
    static void nativeStandIn(Path base, Path target) throws Exception {
        Path source = base.resolve("stubs/photoprocessing/photoprocessing.c");
        // Without the C source this step is skipped silently.
        if (!Files.exists(source)) return;
        Path dir = Files.createDirectories(target.resolve("native"));
        // The library lands at target/native/libphotoprocessing.so, built for the machine running
        // the build.
        run(List.of("gcc", "-shared", "-fPIC", "-o", dir.resolve("libphotoprocessing.so").toString(), source.toString()), null);
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        // Paths are joined by the platform path separator; trim drops a trailing newline, and an
        // empty file splits into one blank piece that is skipped, giving an empty list.
        for (String p : Files.readString(file).trim().split(File.pathSeparator)) {
            if (!p.isBlank()) out.add(Paths.get(p.trim()));
        }
        return out;
    }

    /** The first-commit files the build leaves out: the README's "Left out" section, "- `path`" lines. */
    static Set<String> leftOut(Path base) throws IOException {
        Set<String> out = new LinkedHashSet<>();
        boolean in = false;
        // Matches lines such as "- `ui/Foo.java`", giving ui/Foo.java, a path relative to the app
        // package folder; other extensions are ignored.
        Pattern item = Pattern.compile("^- `([^`]+\\.(?:java|kt))`");
        for (String line : Files.readAllLines(base.resolve("README.md"))) {
            // Each "## " heading resets the flag, so items count only between a "## Left out"
            // heading and the next level-two heading; "### " lines do not reset it.
            if (line.startsWith("## ")) in = line.startsWith("## Left out");
            Matcher m = item.matcher(line);
            if (in && m.find()) out.add(m.group(1));
        }
        return out;
    }

    static void copySources(Path base, Path dest) throws IOException {
        // dest is emptied first because Files.copy below throws when the target file already
        // exists.
        deleteTree(dest);
        Path root = base.resolve("src/main/java");
        Path pkg = root.resolve(APP_PACKAGE.replace('.', '/'));
        Set<String> leftOut = leftOut(base);
        // Starts as every listed path and loses each one found on disk, so what remains names
        // entries matching no file.
        Set<String> unseen = new TreeSet<>(leftOut);
        List<Path> files;
        try (var s = Files.walk(root)) { files = s.filter(Files::isRegularFile).sorted().toList(); }
        for (Path f : files) {
            // Files outside the app package relativize to a path starting "../", which no README
            // entry matches, so they are always copied.
            String rel = pkg.relativize(f).toString().replace(File.separatorChar, '/');
            if (leftOut.contains(rel)) { unseen.remove(rel); continue; }
            Path to = dest.resolve(root.relativize(f));
            Files.createDirectories(to.getParent());
            Files.copy(f, to);
        }
        // The stand-ins for libraries no registry serves (stubs/), but for the separate programs in it.
        Path stubs = base.resolve("stubs");
        if (Files.isDirectory(stubs)) {
            try (var s = Files.walk(stubs)) { files = s.filter(Files::isRegularFile).sorted().toList(); }
            for (Path f : files) {
                Path rel = stubs.relativize(f);
                // Only .java files are copied, and everything under a top-level stubs folder whose
                // name holds '-' is skipped; the rest keeps its path, so stubs/a/b/C.java lands at
                // app-src/a/b/C.java.
                if (!rel.toString().endsWith(".java") || rel.getName(0).toString().contains("-")) continue;
                Path to = dest.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
            }
        }
        if (!unseen.isEmpty()) System.out.println("[prepare] README lists files that do not exist: " + unseen);
        // The count covers only listed files that exist, though the printed list also holds the
        // unseen ones.
        System.out.println("[prepare] files not built yet (" + (leftOut.size() - unseen.size())
                + ", see README \"Left out\"): " + String.join(" ", leftOut));
    }

    static void unpack(Path aar, Path target, Path classesOut, List<Path> resDirs, Set<String> packages) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        Path done = dir.resolve(".unpacked");
        // The marker is written last, so an interrupted unpack has none and is redone from a
        // cleared folder on the next run.
        if (!Files.exists(done)) {
            deleteTree(dir);
            unzip(aar, dir, e -> true);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (var s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            }
            for (Path jar : jars) {
                // Keeps everything outside META-INF plus .kotlin_module files and service
                // registrations; all jars share one output folder, and a later entry with the same
                // name replaces an earlier one.
                unzip(jar, classesOut, e -> !e.startsWith("META-INF/") || e.endsWith(".kotlin_module")
                        || e.startsWith("META-INF/services/"));
            }
            // Res is rewritten only for compile AARs and only on the first unpack; later runs
            // reuse res-aapt.
            if (resDirs != null && Files.isDirectory(dir.resolve("res"))) fixRes(dir.resolve("res"), dir.resolve("res-aapt"));
            Files.writeString(done, "");
        }
        if (resDirs == null) return;
        Path fixed = dir.resolve("res-aapt");
        if (Files.isDirectory(fixed)) resDirs.add(fixed);
        Path rtxt = dir.resolve("R.txt");
        // A package gets an R only when R.txt is non-empty; its name is the manifest's package
        // attribute.
        if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) packages.add(m.group(1));
        }
    }

    interface EntryFilter { boolean take(String name); }

    static void unzip(Path zip, Path out, EntryFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.take(e.getName())) continue;
                Path to = out.resolve(e.getName()).normalize();
                // After normalize, an entry named like "../x" resolves outside out and is dropped.
                if (!to.startsWith(out)) continue;
                Files.createDirectories(to.getParent());
                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Finds an API-level qualifier followed by '-' or the end, e.g. 31 in values-v31 or
     * drawable-night-v31.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?:-|$)");

    /** Library res as shipped, rewritten into the forms aapt v1 accepts. */
    static void fixRes(Path res, Path out) throws IOException {
        deleteTree(out);
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (var s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().toList(); }
        // First pass collects every macro body from values folders, so references in any file can
        // be inlined; DOTALL lets a body span lines.
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Path f : files) {
            if (!f.toString().endsWith(".xml") || !f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = VERSION_QUALIFIER.matcher(folder);
            // A whole folder above level 29 is skipped: values-v31 (31 > 29) is dropped,
            // values-v21 kept.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path to = out.resolve(res.relativize(f));
            Files.createDirectories(to.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, to); continue; }
            String text = Files.readString(f, StandardCharsets.UTF_8);
            // Macro definitions are removed from the output.
            text = macro.matcher(text).replaceAll("");
            // Up to five passes let a macro whose body refers to another one expand fully; unknown
            // names stay as written, and quoteReplacement keeps '$' and '\' in bodies literal.
            for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                m.appendTail(sb);
                text = sb.toString();
            }
            if (folder.startsWith("values")) {
                // Both the self-closing and the empty-pair form of an id declaration become an id
                // item.
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Only percent values such as 50% or 12.5%p become fraction items; plain numbers
                // and values with units like 4dp do not match.
                text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%p?)</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // Drops format from attr declarations that reuse an android: name, whichever of
                // name and format comes first.
                text = text.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            } else {
                // Outside values folders every "@id/ reference becomes "@+id/, so aapt creates the
                // id if nothing declares it.
                text = text.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(to, text, StandardCharsets.UTF_8);
        }
    }

    /** A framework package that declares attrs newer than Debian's framework-res.apk, at their real ids. */
    static Path frameworkExtra(Path target) throws Exception {
        Path dir = target.resolve("framework-extra");
        Path apk = dir.resolve("framework-extra.apk");
        // Once built, the apk is reused; delete the folder to rebuild it with changed attrs.
        if (Files.exists(apk)) return apk;
        Path values = dir.resolve("res/values");
        Files.createDirectories(values);
        // The public entry pins the attr to the given id instead of one aapt would assign.
        Files.writeString(values.resolve("attrs.xml"), "<resources>\n"
                + "  <attr name=\"lStar\" format=\"float\"/>\n"
                + "  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n"
                + "</resources>\n");
        // The package is android so that android:lStar references resolve against this apk.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), null);
        return apk;
    }

    static void run(List<String> cmd, Path dir) throws Exception {
        // Merging stderr into stdout lets one reader drain all output, so the process cannot stall
        // on a full pipe.
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        if (dir != null) pb.directory(dir.toFile());
        Process p = pb.start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // aapt v1 warns once per lookup of the newer framework attr; the rest is shown
            for (String l; (l = r.readLine()) != null; ) if (!l.contains("ResourceType W")) System.out.println(l);
        }
        int rc = p.waitFor();
        // Waits only after all output is read; the message names just the first two words, e.g.
        // "aapt package".
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, 2)));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse order puts every child before its parent, so each folder is empty when it is
            // deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
        }
    }
}
