/*
 * Rewrites support-library class names inside the classes.jar of each AAR named on the command
 * line. main resolves each jar path and hands it to jetify. jetify copies every zip entry and
 * sends .class entries through rewriteClass. rewriteClass walks the constant pool and passes each
 * UTF-8 constant through map. map swaps each matched support name for its AndroidX name, taken
 * from MAP or from the annotation prefix rule, and any unmapped name aborts the run with an
 * exception.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Rewrites the old support-library class names in the classes.jar of the given AARs to their
 * AndroidX names (what Android's jetifier does at app build time), for AARs on Maven Central that
 * were never jetified (SmartRefreshLayout 2.0.5). Usage: JetifyAars <aar dir> <artifact dir>...
 * Only the names listed below are mapped; the build fails on any other support name found.
 */
public class JetifyAars {
  /**
   * Exact old-to-new internal names, slash-separated and without the L prefix or semicolon; filled
   * once by the static block.
   */
  static final Map<String, String> MAP = new HashMap<>();
  static {
    String[][] m = {
      {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
      {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
      {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
      {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
      {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
      {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
      {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
      {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
      {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
      {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
      {"android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"},
      {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
      {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };
    for (String[] e : m) MAP.put(e[0], e[1]);
  }
  /**
   * Matches lowercase package segments after android/support/, then one segment starting
   * uppercase. $ is outside the class, so in RecyclerView$Adapter only the outer name matches and
   * $Adapter is kept.
   */
  static final Pattern NAME = Pattern.compile("android/support/(?:[a-z0-9_]+/)*[A-Z][A-Za-z0-9_]*");

  public static void main(String[] a) throws Exception {
    // a[0] is the AAR directory and each later argument an artifact directory under it; an
    // artifact without a classes.jar is skipped.
    for (int i = 1; i < a.length; i++) {
      Path jar = Paths.get(a[0], a[i], "classes.jar");
      if (Files.exists(jar)) jetify(jar);
    }
  }

  static void jetify(Path jar) throws IOException {
    // The new jar is built in memory and written only after the input is closed, since it replaces
    // the file being read.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar)); ZipOutputStream zo = new ZipOutputStream(out)) {
      ZipEntry e;
      while ((e = in.getNextEntry()) != null) {
        byte[] data = in.readAllBytes();
        if (e.getName().endsWith(".class")) data = rewriteClass(data);
        // A fresh entry carries only the name, so the source entry's timestamps and other metadata
        // are not copied.
        zo.putNextEntry(new ZipEntry(e.getName()));
        zo.write(data);
        zo.closeEntry();
      }
    }
    Files.write(jar, out.toByteArray());
  }

  static String map(String s) {
    Matcher m = NAME.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String name = m.group();
      // 27 is the length of android/support/annotation/, so android/support/annotation/NonNull
      // becomes androidx/annotation/NonNull; every other name needs an exact MAP entry.
      String to = name.startsWith("android/support/annotation/") ? "androidx/annotation/" + name.substring(27) : MAP.get(name);
      if (to == null) throw new IllegalStateException("no AndroidX name for " + name);
      // quoteReplacement makes the new name literal text for appendReplacement. Example:
      // Landroid/support/v7/widget/RecyclerView$Adapter; becomes
      // Landroidx/recyclerview/widget/RecyclerView$Adapter;.
      m.appendReplacement(sb, Matcher.quoteReplacement(to));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** Copies the class file, mapping the names inside its CONSTANT_Utf8 entries. */
  static byte[] rewriteClass(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bos);
    // Magic number, then minor and major version, copied unchanged.
    out.writeInt(in.readInt());
    out.writeShort(in.readUnsignedShort());
    out.writeShort(in.readUnsignedShort());
    int count = in.readUnsignedShort();
    out.writeShort(count);
    // Pool indices run from 1 to count-1; entries keep their order and slot count, so every index
    // used later in the file stays valid.
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        // readUTF and writeUTF use the same length-prefixed modified UTF-8 as class files, so the
        // rewritten text gets its new length.
        case 1: out.writeUTF(map(in.readUTF())); break;
        case 3: case 4: out.writeInt(in.readInt()); break;
        // Long and double constants occupy two pool slots, hence the extra i++.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        // Member refs, NameAndType and the dynamic tags hold two u2 indices, copied together as
        // one int.
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("bad constant pool tag " + tag);
      }
    }
    // Everything after the pool refers to constants by index, so it is copied byte for byte.
    out.write(in.readAllBytes());
    out.flush();
    return bos.toByteArray();
  }
}
