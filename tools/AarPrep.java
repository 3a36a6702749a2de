import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom as a JDK single-file program ("java tools/AarPrep.java --opt value ..."):
 * needs only the JDK and aapt, no compile step of its own.
 * <ol>
 *   <li>unzips every AAR that maven-dependency-plugin copied (--aars, --test-aars) into --unpack/NAME/
 *       (plexus-archiver has no "aar" unarchiver, so dependency:unpack-dependencies cannot do it);
 *   <li>extracts each AAR's classes.jar and libs/*.jar into --classes (test AARs: --test-classes), so
 *       javac and surefire see them on the normal class paths;
 *   <li>runs aapt (v1) once: app res first (wins), then every non-empty AAR res dir as overlays;
 *       writes R.java (final ids) for the app package and for every AAR package whose R the AAR
 *       bytecode uses ("pkg/R$" found in a .class), and the resource APK (--apk) for Robolectric.
 * </ol>
 * Options: --aapt --framework --manifest --res [--assets] --aars [--test-aars] --unpack --classes
 * [--test-classes] --gen --apk
 */
public class AarPrep {
  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    for (int i = 0; i + 1 < args.length; i += 2) o.put(args[i], args[i + 1]);
    Path unpack = Paths.get(o.get("--unpack"));

    List<Path> aarDirs = new ArrayList<>();
    List<String> resDirs = new ArrayList<>();
    Set<String> rRefs = new LinkedHashSet<>();           // "android/support/v7/appcompat/R$"
    for (Path aar : listAars(o.get("--aars"))) {
      Path dir = unpack.resolve(baseName(aar));
      unzipFresh(aar, dir);
      aarDirs.add(dir);
      rRefs.add(manifestPackage(dir.resolve("AndroidManifest.xml")).replace('.', '/') + "/R$");
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && !isEmpty(res)) resDirs.add(res.toString());
    }
    Set<String> usedRefs = new TreeSet<>();
    for (Path dir : aarDirs) extractJars(dir, Paths.get(o.get("--classes")), rRefs, usedRefs);
    for (Path aar : listAars(o.get("--test-aars"))) {
      Path dir = unpack.resolve("test").resolve(baseName(aar));
      unzipFresh(aar, dir);
      extractJars(dir, Paths.get(o.get("--test-classes")), null, null);
    }

    Set<String> extraPackages = new TreeSet<>();
    for (String r : usedRefs) extraPackages.add(r.substring(0, r.length() - 3).replace('/', '.'));
    extraPackages.remove(manifestPackage(Paths.get(o.get("--manifest"))));

    Path gen = Paths.get(o.get("--gen"));
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = Paths.get(o.get("--apk"));
    Files.createDirectories(apk.getParent());
    List<String> cmd = new ArrayList<>(Arrays.asList(o.getOrDefault("--aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", o.get("--manifest"), "-I", o.get("--framework"),
        "-J", gen.toString(), "-F", apk.toString(), "-S", o.get("--res")));
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    String assets = o.get("--assets");
    if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));
    System.out.println("[AarPrep] " + aarDirs.size() + " AARs, " + resDirs.size() + " res dirs, R for app + "
        + extraPackages + " -> " + apk);
  }

  static List<Path> listAars(String dir) throws IOException {
    List<Path> out = new ArrayList<>();
    if (dir == null || !Files.isDirectory(Paths.get(dir))) return out;
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(Paths.get(dir), "*.aar")) { ds.forEach(out::add); }
    out.sort(Comparator.naturalOrder());
    return out;
  }

  static String baseName(Path aar) {
    String n = aar.getFileName().toString();
    return n.substring(0, n.length() - ".aar".length());
  }

  static boolean isEmpty(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) { return !s.findAny().isPresent(); }
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"")
        .matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static void unzipFresh(Path zip, Path dir) throws IOException {
    if (Files.isDirectory(dir) && Files.getLastModifiedTime(dir).compareTo(Files.getLastModifiedTime(zip)) >= 0) return;
    deleteTree(dir);
    unzip(zip, dir, null, null);
  }

  static void extractJars(Path aarDir, Path classes, Set<String> rRefs, Set<String> usedRefs) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.isRegularFile(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    Path libs = aarDir.resolve("libs");
    if (Files.isDirectory(libs)) {
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { ds.forEach(jars::add); }
    }
    for (Path j : jars) unzip(j, classes, rRefs, usedRefs);
  }

  /** Unzips zip into dir; for jars (rRefs != null) skips the manifest and records which rRefs the classes name. */
  static void unzip(Path zip, Path dir, Set<String> rRefs, Set<String> usedRefs) throws IOException {
    Path root = dir.toAbsolutePath().normalize();
    Files.createDirectories(root);
    try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (rRefs != null && e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
        Path out = root.resolve(e.getName()).normalize();
        if (!out.startsWith(root)) throw new IOException("bad entry " + e.getName() + " in " + zip);
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        if (rRefs != null && e.getName().endsWith(".class")) {
          byte[] b = z.readAllBytes();
          String text = new String(b, StandardCharsets.ISO_8859_1);
          for (String r : rRefs) if (text.contains(r)) usedRefs.add(r);
          Files.write(out, b);
        } else {
          Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
    }
  }
}
