/*
 * An immutable path value held as a byte sequence. parent and volumeLetter work on the bytes
 * alone, segments also asks PathUtils for the root length, and resolve hands the child to
 * PathUtils for normalizing and joining. Equality, hashing and ordering all come from the bytes,
 * and toString decodes them as UTF-8, which toFile and toNioPath then build on.
 */
package com.velvatra.filexplorer.files;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

public final class FilePath implements Comparable{
  public static final String SEPARATOR;
  public final ByteSequence bytes;

  static {
    new ByteMarker(27, 0);
    SEPARATOR = File.separator;
  }

  public FilePath(ByteSequence paramByteSequence) {
    Preconditions2.checkParameterNotNull(paramByteSequence, "bytes");
    this.bytes = paramByteSequence;
  }

  // Splits the path after its root on '/' and '\'.
  public final ArrayList segments() {
    ArrayList<ByteSequence> arrayList = new ArrayList();
    // A result of -1 starts splitting at 0; otherwise splitting starts right after the root, and
    // one backslash (byte 92) directly after the root is also skipped.
    int i = PathUtils.getVolumeNameLength(this);
    ByteSequence byteSequence1 = this.bytes;
    if (i != -1) {
      if (i < byteSequence1.size() && byteSequence1.byteAt(i) == 92)
        i++; 
    } else {
      i = 0;
    } 
    int j = byteSequence1.size();
    int k = i;
    for (; i < j; i++) {
      // Bytes 47 and 92 are '/' and '\'. Each separator closes the segment that began at k, so two
      // separators in a row give an empty segment; if getVolumeNameLength gives -1 for a//b, the
      // result is a, an empty segment, then b.
      if (byteSequence1.byteAt(i) == 47 || byteSequence1.byteAt(i) == 92) {
        arrayList.add(byteSequence1.substring(k, i));
        k = i + 1;
      } 
    } 
    // A trailing separator adds no empty last segment, because k then equals the size.
    if (k < byteSequence1.size())
      arrayList.add(byteSequence1.substring(k, byteSequence1.size())); 
    return arrayList;
  }

  public final FilePath parent() {
    ByteSequence byteSequence = PathUtils.DOT;
    ByteSequence byteSequence1 = PathUtils.SLASH;
    ByteSequence byteSequence2 = PathUtils.BACKSLASH;
    ByteSequence byteSequence3 = this.bytes;
    // The values DOT, SLASH and BACKSLASH have no parent and give null.
    if (Preconditions2.areEqual(byteSequence3, byteSequence) || Preconditions2.areEqual(byteSequence3, byteSequence1) || Preconditions2.areEqual(byteSequence3, byteSequence2))
      return null; 
    ByteSequence byteSequence4 = PathUtils.DOT_DOT;
    Preconditions2.checkParameterNotNull(byteSequence4, "suffix");
    int i = byteSequence3.size();
    byte[] arrayOfByte = byteSequence4.data;
    // A path ending in ".." has no parent that can be computed lexically.
    boolean n = byteSequence3.regionMatches(i - arrayOfByte.length, byteSequence4, arrayOfByte.length)
        && (byteSequence3.size() == 2
            || byteSequence3.regionMatches(byteSequence3.size() - 3, byteSequence1, 1)
            || byteSequence3.regionMatches(byteSequence3.size() - 3, byteSequence2, 1));
    if (n)
      return null; 
    // j is the position that ByteSequence.indexOf reports for SLASH; only when that is -1 is
    // BACKSLASH tried.
    int j = ByteSequence.indexOf(byteSequence3, byteSequence1);
    if (j == -1)
      j = ByteSequence.indexOf(byteSequence3, byteSequence2); 
    // A separator at index 2 after a drive letter, as in C:/x, keeps the first three bytes as the
    // parent; the three-byte root C:/ itself has none.
    if (j == 2 && volumeLetter() != null) {
      return (byteSequence3.size() == 3) ? null : new FilePath(ByteSequence.substringOf(byteSequence3, 0, 3, 1));
    } 
    // A separator at index 1 in a path that starts with a backslash, such as a leading \\, yields
    // no parent.
    if (j == 1 && byteSequence3.regionMatches(0, byteSequence2, byteSequence2.size()))
      return null; 
    // A drive path with no separator: C: gives null, while C:x gives its first two bytes, C:.
    if (j == -1 && volumeLetter() != null) {
      return (byteSequence3.size() == 2) ? null : new FilePath(ByteSequence.substringOf(byteSequence3, 0, 2, 1));
    } 
    // Any other path without a separator, such as x, gets DOT as its parent, the value the first
    // check treats as having no parent.
    if (j == -1)
      return new FilePath(byteSequence); 
    // A separator only at index 0, as in /x, keeps just that first byte as the root parent.
    if (j == 0)
      return new FilePath(ByteSequence.substringOf(byteSequence3, 0, 1, 1)); 
    // Otherwise the parent is the bytes before j; for example, a/b has j of 1 and gives a.
    ByteSequence byteSequence5 = ByteSequence.substringOf(byteSequence3, 0, j, 1);
    return new FilePath(byteSequence5);
  }

  // Returns the drive letter of a path like "C:" that contains no '/'.
  public final Character volumeLetter() {
    ByteSequence byteSequence = PathUtils.SLASH;
    ByteSequence byteSequence1 = this.bytes;
    // Byte 58 is ':'. The letter test admits only a to z and A to Z, because '{' and '[' come
    // right after 'z' and 'Z'.
    if (ByteSequence.compareOrdinal(byteSequence1, byteSequence) == -1 && byteSequence1.size() >= 2 && byteSequence1.byteAt(1) == 58) {
      char c = (char)byteSequence1.byteAt(0);
      if (('a' <= c && c < '{') || ('A' <= c && c < '['))
        return Character.valueOf(c); 
    } 
    return null;
  }

  public final FilePath resolve(String paramString) {
    Preconditions2.checkParameterNotNull(paramString, "child");
    Buffer2 buffer2 = new Buffer2();
    buffer2.writeUtf8(paramString);
    // The child string is encoded into a buffer and normalized first, so resolve joins an
    // already-normalized path onto this one; both PathUtils calls get false as their flag.
    return PathUtils.resolve(this, PathUtils.normalize(buffer2, false), false);
  }

  public final File toFile() {
    return new File(toString());
  }

  public final Path toNioPath() {
    // Paths.get throws InvalidPathException for a string that the default file system rejects.
    Path path = Paths.get(toString(), new String[0]);
    Preconditions2.checkExpressionNotNull(path, "get(toString())");
    return path;
  }

  @Override
  public final int compareTo(Object content) {
    FilePath other = (FilePath) content;
    Preconditions2.checkParameterNotNull(other, "other");
    // Ordering follows the byte sequences' compareTo, in the same bytes that equals and hashCode
    // use.
    return this.bytes.compareTo(other.bytes);
  }

  @Override
  public final boolean equals(Object content) {
    boolean bool;
    if (content instanceof FilePath && Preconditions2.areEqual(((FilePath)content).bytes, this.bytes)) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }

  @Override
  public final int hashCode() {
    return this.bytes.hashCode();
  }

  @Override
  public final String toString() {
    return this.bytes.utf8();
  }
}
