import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build helper run by exec-maven-plugin as a JDK single-file program ("java PrepareAndroid.java ...").
 *
 * 1. unpacks every AAR that maven-dependency-plugin copied to aarDir into workDir/NAME/
 * 2. copies the classes of each AAR (classes.jar + libs/*.jar) into classesDir (target/classes),
 *    so that kotlinc, javac and surefire see them
 * 3. rewrites the AAR res/ folders so that aapt v1 accepts them (see fixValues / FIXES)
 * 4. runs aapt v1: R.java for the app package and every library package (--extra-packages),
 *    and the compiled resource package (resources.ap_) that Robolectric loads
 *
 * Arguments are key=value pairs, see main().
 */
public class PrepareAndroid {
  static Map<String, String> a = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Each argument must contain '='. Only the first '=' splits, so a value may itself contain
    // '='. Keys read with get() and no default are required.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path aarDir = Paths.get(a.get("aars")), work = Paths.get(a.get("work")), classes = Paths.get(a.get("classes"));
    Path appRes = Paths.get(a.get("res")), manifest = Paths.get(a.get("manifest")), gen = Paths.get(a.get("gen"));
    Path apk = Paths.get(a.get("apk"));
    int maxApi = Integer.parseInt(a.getOrDefault("maxApi", "29")); // API level of the -I framework-res.apk
    // Must run before any fixRes: stripAttrs, stripXmlAttrs and unknownAndroidRef all read
    // frameworkResources.
    frameworkResources = listFrameworkResources(a.getOrDefault("aapt", "aapt"), a.get("framework"));
    long t0 = System.currentTimeMillis();
    if (a.containsKey("sources")) filterSources(Paths.get(a.get("sources")), Paths.get(a.get("leftOut")), Paths.get(a.get("sourcesOut")));
    if (a.containsKey("kotlinPluginIn")) unshade(Paths.get(a.get("kotlinPluginIn")), Paths.get(a.get("kotlinPluginOut")));

    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    Files.createDirectories(classes);
    record Lib(String name, Path res, String pkg, long rtxt) {}
    List<Lib> libs = new ArrayList<>();
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = work.resolve(name);
      Path stamp = dir.resolve(".unpacked");
      // Re-unpack only when the stamp is missing or older than the AAR. The stamp is written last,
      // so an interrupted unpack runs again on the next build.
      if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        deleteTree(dir);
        unzip(aar, dir, n -> true);
        Path res = dir.resolve("res");
        // Snapshot the drops so far, so that the difference after fixRes holds only this AAR's
        // drops.
        Map<String, Set<String>> before = new TreeMap<>();
        droppedStyleableAttrs.forEach((k, v) -> before.put(k, new TreeSet<>(v)));
        if (Files.isDirectory(res)) fixRes(res, maxApi);
        StringBuilder dropped = new StringBuilder(); // remember what this AAR dropped, for later builds
        droppedStyleableAttrs.forEach((k, v) -> v.stream().filter(x -> !before.getOrDefault(k, Set.of()).contains(x))
            .forEach(x -> dropped.append(k).append(' ').append(x).append('\n')));
        // Stamp format is one "styleable attr" pair per line. It may be empty when nothing was
        // dropped.
        Files.writeString(stamp, dropped);
      } else {
        // For an AAR already unpacked, fixRes does not run, so its recorded drops are replayed
        // here for patchStyleables.
        for (String l : Files.readAllLines(stamp))
          if (!l.isBlank()) droppedStyleableAttrs.computeIfAbsent(l.split(" ")[0], k -> new TreeSet<>()).add(l.split(" ")[1]);
      }
      // classes: always (target/classes may have been cleaned independently of target/aar)
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
      // Keeps class files and other non-META-INF entries, plus Kotlin module files and service
      // registrations. A later jar overwrites same-named entries.
      for (Path j : jars) unzip(j, classes, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/"));
      // Must follow unzip: rewritten classes overwrite the raw copies just extracted.
      for (Path j : jars) jetify(j, classes);

      Path res = dir.resolve("res");
      String pkg = readPackage(dir.resolve("AndroidManifest.xml"));
      Path rtxt = dir.resolve("R.txt");
      // Non-blank R.txt lines. This is 0 without R.txt, which also keeps the package out of
      // --extra-packages.
      long rlines = Files.exists(rtxt) ? Files.readAllLines(rtxt).stream().filter(l -> !l.isBlank()).count() : 0;
      // A res folder that is empty after fix-ups counts as none and gets no -S.
      boolean hasRes = Files.isDirectory(res) && Files.list(res).findAny().isPresent();
      libs.add(new Lib(name, hasRes ? res : null, pkg, rlines));
    }

    // Overlay order: app res first (highest priority), then libraries, consumers before their
    // dependencies. A library's (non-namespaced) R.txt includes its dependencies' symbols, so a
    // larger R.txt ~ closer to the app. Good enough; replace with an explicit order if needed.
    libs.sort(Comparator.comparingLong((Lib l) -> -l.rtxt).thenComparing(Lib::name));
    // aapt v1 gives earlier -S folders priority, so the app res goes first.
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", a.get("framework"), "-J", gen.toString(), "-F", apk.toString(),
        "--min-sdk-version", a.getOrDefault("minSdk", "24"), "--target-sdk-version", a.getOrDefault("targetSdk", "35"),
        "-S", appRes.toString()));
    for (Lib l : libs) if (l.res != null) { cmd.add("-S"); cmd.add(l.res.toString()); }
    String appPkg = readPackage(manifest);
    // Split on commas, colons or whitespace. The empty default yields one empty string, filtered
    // out below.
    List<String> extraPkgs = new ArrayList<>(Arrays.asList(a.getOrDefault("appPackages", "").split("[,:\\s]+")));
    libs.stream().filter(l -> l.rtxt > 0).map(Lib::pkg).forEach(extraPkgs::add);
    // The app package is generated by -J anyway, so it is excluded here, along with duplicates.
    String extra = extraPkgs.stream().filter(x -> !x.isEmpty() && !x.equals(appPkg)).distinct().collect(Collectors.joining(":"));
    if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(extra); }
    if (a.containsKey("assets") && Files.isDirectory(Paths.get(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
    // Clearing gen stops R.java files of packages no longer listed from staying behind.
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    System.out.println("[PrepareAndroid] " + String.join(" ", cmd));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Read all output before waitFor, so aapt cannot block on a full pipe.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(apk.resolveSibling("aapt.log"), out);
    if (rc != 0) { System.out.println(out); throw new IllegalStateException("aapt failed with exit code " + rc); }
    // Must run after aapt has written every R.java under gen.
    patchStyleables(gen, a.get("androidJar"));
    // Package count is the extra packages plus the app package.
    System.out.println("[PrepareAndroid] " + aars.size() + " AARs, R for " + (extra.isEmpty() ? 1 : extra.split(":").length + 1)
        + " packages, " + (System.currentTimeMillis() - t0) + " ms (aapt output in " + apk.resolveSibling("aapt.log") + ")");
  }

  // ---------- sources: src/main/java less the left-out list ----------

  /** Mirrors src into out, leaving out each path named (first word of a line) in the left-out list. */
  static void filterSources(Path src, Path list, Path out) throws IOException {
    Set<String> left = new HashSet<>();
    for (String l : Files.readAllLines(list)) {
      String t = l.strip();
      // Blank lines and '#' lines are ignored. Entries are paths relative to src with '/'
      // separators.
      if (!t.isEmpty() && !t.startsWith("#")) left.add(t.split("\\s+")[0]);
    }
    Set<Path> wanted = new HashSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        // Normalised to '/' so left-out entries match on Windows too.
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (left.contains(rel)) continue;
        Path o = out.resolve(rel);
        wanted.add(o);
        // Copy only changed files, so unchanged outputs keep their modification time.
        if (!Files.exists(o) || Files.size(o) != Files.size(f) || !Arrays.equals(Files.readAllBytes(o), Files.readAllBytes(f))) {
          Files.createDirectories(o.getParent());
          Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    // Delete output files not produced in this run (left out, or gone from src). Directories stay.
    if (Files.isDirectory(out))
      try (Stream<Path> s = Files.walk(out)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(f)) Files.delete(f);
      }
    System.out.println("[PrepareAndroid] " + wanted.size() + " sources in the build, " + left.size() + " left out");
  }

  // ---------- resource fix-ups for aapt v1 ----------

  static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)$");

  /**
   * Order matters: API folders are dropped first, then values files are fixed, then ids are
   * collected and other files rewritten.
   */
  static void fixRes(Path res, int maxApi) throws Exception {
    // (a) folders for API levels newer than the framework we link against (-vNN > maxApi) use
    //     android: attributes/colors aapt cannot resolve (system_accent1_*, lStar, ...): drop them.
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        Matcher m = QUALIFIER_API.matcher(d.getFileName().toString());
        // Example with maxApi 29: values-v31 is deleted and values-v29 kept. Only a trailing -vNN
        // counts.
        if (m.find() && Integer.parseInt(m.group(1)) > maxApi) deleteTree(d);
      }
    }
    // (b) aapt2 macros: <macro name="x">value</macro> + references @macro/x -> inline the value
    Map<String, String> macros = new HashMap<>();
    List<Path> values = new ArrayList<>(), others = new ArrayList<>();
    try (Stream<Path> s = Files.walk(res)) {
      // Files are classified by parent folder, so values-night and similar folders count as values
      // files.
      s.filter(p -> p.toString().endsWith(".xml")).forEach(p ->
          (p.getParent().getFileName().toString().startsWith("values") ? values : others).add(p));
    }
    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    Map<Path, Document> docs = new HashMap<>();
    // All macros are collected before any substitution, because a reference may sit in a different
    // file than its macro.
    for (Path v : values) {
      Document d = db.parse(v.toFile());
      docs.put(v, d);
      for (Element e : children(d.getDocumentElement()))
        if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
    }
    for (Map.Entry<Path, Document> en : docs.entrySet()) {
      Document d = en.getValue();
      boolean changed = false;
      // children() returns a copied list, so removing or replacing the current element does not
      // disturb the loop.
      for (Element e : children(d.getDocumentElement())) {
        switch (e.getTagName()) {
          case "macro" -> { d.getDocumentElement().removeChild(e); changed = true; }
          case "id" -> { // aapt2 short form <id name="x"/> -> <item type="id" name="x"/>
            Element it = d.createElement("item");
            it.setAttribute("type", "id");
            it.setAttribute("name", e.getAttribute("name"));
            d.getDocumentElement().replaceChild(it, e);
            changed = true;
          }
          case "dimen" -> { // aapt v1 allows a fraction ("30%") only in <item type="dimen">
            if (e.getTextContent().trim().endsWith("%")) {
              Element it = d.createElement("item");
              it.setAttribute("type", "dimen");
              it.setAttribute("name", e.getAttribute("name"));
              it.setTextContent(e.getTextContent().trim());
              d.getDocumentElement().replaceChild(it, e);
              changed = true;
            }
          }
          case "declare-styleable" -> { // aapt2 tolerates the same attr twice in one styleable, aapt v1 does not
            Set<String> seen = new HashSet<>();
            for (Element at : children(e))
              if (at.getTagName().equals("attr")) {
                // The first occurrence of a duplicated attr is kept.
                if (!seen.add(at.getAttribute("name"))) { e.removeChild(at); changed = true; }
                else if (at.getAttribute("name").startsWith("android:") && at.hasAttribute("format")) {
                  at.removeAttribute("format"); // aapt v1: a format on an android: attr is a redefinition
                  changed = true;
                }
              }
          }
          default -> {}
        }
      }
      changed |= substituteMacros(d.getDocumentElement(), macros);
      // Runs after macro substitution, so inlined values are checked too.
      changed |= stripAttrs(d.getDocumentElement());
      if (changed) write(d, en.getKey());
    }
    // (c) aapt v1 cannot resolve forward references (@id/x before the @+id/x that defines it, common in
    //     ConstraintLayout/RelativeLayout layouts): declare every @+id of the library in a values file.
    Set<String> ids = new TreeSet<>();
    for (Path o : others) {
      // Only @+id definitions in non-values files are collected. The TreeSet gives a sorted,
      // duplicate-free list.
      Matcher m = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)").matcher(Files.readString(o));
      while (m.find()) ids.add(m.group(1));
    }
    if (!ids.isEmpty()) {
      Files.createDirectories(res.resolve("values"));
      Files.writeString(res.resolve("values/aapt1_ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
          + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
    }
    for (Path o : others) {
      String s = Files.readString(o), t = s;
      // Non-values files are rewritten as text, not through the DOM.
      if (!macros.isEmpty() && t.contains("@macro/")) t = replaceMacros(t, macros);
      t = stripXmlAttrs(t);
      if (!t.equals(s)) Files.writeString(o, t);
    }
  }

  // ---------- android: resources that the -I framework does not have (newer API levels) ----------

  static Set<String> frameworkResources; // "attr/lStar", "color/system_accent1_10", ...
  static Map<String, Set<String>> droppedStyleableAttrs = new TreeMap<>(); // styleable -> android attrs dropped

  /**
   * Library code still reads R.styleable.S_android_X for the android:X attrs dropped from styleable S
   * (e.g. androidx.core reads ColorStateListItem_android_lStar). Append the real framework attr id,
   * taken from android.R$attr of the android-all jar, to S and add the index field to every R.java.
   */
  static void patchStyleables(Path gen, String androidJar) throws Exception {
    // Nothing dropped: R.java files stay exactly as aapt wrote them.
    if (droppedStyleableAttrs.isEmpty()) return;
    // The null parent means android.R$attr is loaded only from the given jar.
    Class<?> attrs = new java.net.URLClassLoader(new java.net.URL[] {Paths.get(androidJar).toUri().toURL()}, null)
        .loadClass("android.R$attr");
    List<Path> rs;
    try (Stream<Path> st = Files.walk(gen)) { rs = st.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    for (Path r : rs) {
      String src = Files.readString(r);
      for (Map.Entry<String, Set<String>> e : droppedStyleableAttrs.entrySet()) {
        // Dotted styleable names become underscores, as in R field names.
        String field = e.getKey().replace('.', '_');
        Matcher m = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(field) + " = \\{)([^}]*)(\\};)").matcher(src);
        // An R.java without this styleable is left unchanged for it.
        if (!m.find()) continue;
        StringBuilder ids = new StringBuilder(m.group(2).trim());
        // Appended attrs are indexed after the existing entries. Example: {0x7f010001, 0x7f010002}
        // gives n = 2, so the first appended field is 2.
        int n = ids.length() == 0 ? 0 : ids.toString().split(",").length;
        StringBuilder fields = new StringBuilder();
        for (String x : e.getValue()) {
          // Throws if android.R$attr has no such field.
          int id = attrs.getField(x).getInt(null);
          ids.append(ids.length() == 0 ? "" : ", ").append(String.format("0x%08x", id));
          fields.append("\n        public static final int ").append(field).append("_android_").append(x).append(" = ").append(n++).append(";");
        }
        // New index fields go right after the array's closing "};".
        src = src.substring(0, m.start()) + m.group(1) + "\n            " + ids + "\n        " + m.group(3) + fields + src.substring(m.end());
      }
      Files.writeString(r, src);
    }
    System.out.println("[PrepareAndroid] patched R.styleable for " + droppedStyleableAttrs);
  }

  static Set<String> listFrameworkResources(String aapt, String framework) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> r = new HashSet<>();
    // Collects "type/name" from each spec line of the dump, e.g. "attr/lStar".
    Matcher m = Pattern.compile(" spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+):")
        .matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) r.add(m.group(1) + "/" + m.group(2));
    p.waitFor();
    // An empty set would make every android: reference look unknown and strip them all, so stop
    // here instead.
    if (r.isEmpty()) throw new IllegalStateException("could not list resources of " + framework);
    return r;
  }

  static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");

  /** true if s refers to an android: resource that the framework we link against lacks */
  static boolean unknownAndroidRef(String s) {
    Matcher m = ANDROID_REF.matcher(s);
    while (m.find()) {
      // Example: ?android:colorAccent is looked up as attr/colorAccent.
      String type = m.group(1) == null ? "attr" : m.group(1); // ?android:foo == ?android:attr/foo
      if (!frameworkResources.contains(type + "/" + m.group(2))) return true;
    }
    return false;
  }

  static boolean unknownAndroidAttr(String name) {
    // 8 is the length of "android:".
    return name.startsWith("android:") && !frameworkResources.contains("attr/" + name.substring(8));
  }

  /** values files: drop styleable attrs, style items and resources that use android: things aapt cannot resolve */
  static boolean stripAttrs(Element root) {
    boolean changed = false;
    for (Element e : children(root)) {
      if (e.getTagName().equals("declare-styleable") || e.getTagName().equals("style")) {
        for (Element c : children(e)) {
          if (unknownAndroidAttr(c.getAttribute("name")) || unknownAndroidRef(c.getTextContent())) {
            // Only android: entries are recorded, because patchStyleables looks them up in
            // android.R$attr.
            if (e.getTagName().equals("declare-styleable") && c.getAttribute("name").startsWith("android:"))
              droppedStyleableAttrs.computeIfAbsent(e.getAttribute("name"), k -> new TreeSet<>()).add(c.getAttribute("name").substring(8));
            System.out.println("[PrepareAndroid]   drop " + e.getAttribute("name") + " / " + c.getAttribute("name") + " " + c.getTextContent().trim());
            e.removeChild(c); changed = true;
          }
        }
      } else if (unknownAndroidRef(e.getTextContent())) {
        System.out.println("[PrepareAndroid]   drop " + e.getTagName() + " " + e.getAttribute("name") + " " + e.getTextContent().trim());
        root.removeChild(e); changed = true;
      }
    }
    return changed;
  }

  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"([^\"]*)\"");

  /** other XML files (color, drawable, layout, ...): drop android:X="..." attributes unknown to the framework */
  static String stripXmlAttrs(String s) {
    // An attribute is removed when its attr is unknown or its value refers to an unknown android:
    // resource. Kept text is quoted so '$' and '\' stay literal.
    return ANDROID_XML_ATTR.matcher(s).replaceAll(m ->
        !frameworkResources.contains("attr/" + m.group(1)) || unknownAndroidRef(m.group(2)) ? "" : Matcher.quoteReplacement(m.group()));
  }

  static boolean substituteMacros(Node n, Map<String, String> macros) {
    boolean changed = false;
    if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().contains("@macro/")) {
      n.setNodeValue(replaceMacros(n.getNodeValue(), macros));
      changed = true;
    }
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) changed |= substituteMacros(c, macros);
    return changed;
  }

  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static String replaceMacros(String s, Map<String, String> macros) {
    // At most 10 passes for nested macros; references left after that stay as they are. An unknown
    // name throws with that name.
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) { // macros may refer to macros
      s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(
          Objects.requireNonNull(macros.get(m.group(1)), "unknown macro " + m.group(1))));
    }
    return s;
  }

  // ---------- Kotlin compiler plugin jar for kotlin-maven-plugin ----------

  /**
   * kotlin-parcelize-compiler is built for kotlin-compiler-embeddable, where com.intellij.* is relocated to
   * org.jetbrains.kotlin.com.intellij.*; kotlin-maven-plugin runs the unrelocated kotlin-compiler. The
   * plugin still works on the happy path, but every parcelize diagnostic (even a warning) then dies with
   * NoClassDefFoundError: org/jetbrains/kotlin/com/intellij/psi/PsiElement. Undo the relocation by
   * rewriting the CONSTANT_Utf8 entries of each class file (what jarjar does, in reverse).
   */
  static void unshade(Path in, Path out) throws IOException {
    // Skipped when the output is at least as new as the input.
    if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(in)) >= 0) return;
    Files.createDirectories(out.getParent());
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
         ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        byte[] b = zin.readAllBytes();
        if (e.getName().endsWith(".class")) b = rewriteConstantPool(b, u -> u.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/")
            .replace("org.jetbrains.kotlin.com.intellij.", "com.intellij."));
        // A fresh entry, so the input's size and CRC are not reused for rewritten bytes.
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(b);
        zout.closeEntry();
      }
    }
  }

  static byte[] rewriteConstantPool(byte[] cls, java.util.function.UnaryOperator<String> utf8) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(cls.length);
    DataOutputStream out = new DataOutputStream(bos);
    // magic, minor_version and major_version are copied unchanged.
    out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
    int n = in.readUnsignedShort();
    out.writeShort(n);
    // Pool slots run from 1 to count-1.
    for (int i = 1; i < n; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        // readUTF and writeUTF use modified UTF-8, the class-file encoding. Only these strings
        // change, so every pool index stays valid.
        case 1 -> out.writeUTF(utf8.apply(in.readUTF()));
        // Class, String, MethodType, Module and Package hold one 2-byte index.
        case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
        // MethodHandle holds a 1-byte kind and a 2-byte index.
        case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
        // Int, Float, the member refs, NameAndType and the dynamic constants take 4 bytes.
        case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
        // Long and Double take two slots.
        case 5, 6 -> { out.writeLong(in.readLong()); i++; }
        default -> throw new IOException("unknown constant pool tag " + tag);
      }
    }
    // Everything after the pool is copied unchanged.
    in.transferTo(out);
    out.flush();
    return bos.toByteArray();
  }

  // ---------- AARs built against the old support library ----------

  /**
   * Some AARs on Maven Central (SmartRefreshLayout 2.x from io.github.scwang90, ARouter's arouter-api) still name
   * android.support.* classes and rely on Gradle's Jetifier. Do what Jetifier does for the classes
   * they use: rewrite their references to those classes (JETIFIER_MAP) in classesDir to androidx.
   * (androidx.core itself still holds a few classes under android/support/, which stay as they are.)
   */
  static final String[][] JETIFIER_MAP = {
      {"android/support/annotation/", "androidx/annotation/"},
      {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
      {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
      {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
      {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
      {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
      {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
      {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
      {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
      {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
      {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
      {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
      {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
      {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
      {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
      {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
      {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
      {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
  };

  /** A support class name of the map (a whole name: inner classes follow with '$'), or the annotation package. */
  static final Pattern JETIFIER_NAME = Pattern.compile("android/support/annotation/|("
      + Arrays.stream(JETIFIER_MAP).skip(1).map(m -> Pattern.quote(m[0])).collect(Collectors.joining("|")) + ")(?![A-Za-z0-9_])");

  static String jetify(String s) {
    // Fast path: nothing to rewrite.
    if (!s.contains("android/support/")) return s;
    Map<String, String> map = new HashMap<>();
    for (String[] m : JETIFIER_MAP) map.put(m[0], m[1]);
    // Each match is a map key: the annotation prefix, or one complete name. The lookahead keeps
    // …/app/Fragment from matching inside FragmentActivity, while a "$Inner" suffix stays in
    // place.
    return JETIFIER_NAME.matcher(s).replaceAll(r -> Matcher.quoteReplacement(map.get(r.group())));
  }

  static void jetify(Path jar, Path classes) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        // Classes stored under android/support/ are not rewritten.
        if (!e.getName().endsWith(".class") || e.getName().startsWith("android/support/")) continue;
        byte[] b = in.readAllBytes();
        // ISO-8859-1 maps each byte to one char, so the ASCII search works on raw class bytes.
        // Classes without a match keep their unzipped copy.
        if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) continue;
        // Overwrites the copy that unzip wrote into classes.
        Files.write(classes.resolve(e.getName()), rewriteConstantPool(b, PrepareAndroid::jetify));
      }
    }
  }

  // ---------- small utilities ----------

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
    return l;
  }

  static void write(Document d, Path p) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    t.transform(new DOMSource(d), new StreamResult(p.toFile()));
  }

  static String readPackage(Path manifest) throws IOException {
    // Takes the first package="…" found by regex, not by XML parsing.
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  interface NameFilter { boolean test(String n); }

  static void unzip(Path zip, Path dest, NameFilter f) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !f.test(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // An entry whose normalised path leaves dest, for example through "..", is rejected.
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order deletes children before their parent directories.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
