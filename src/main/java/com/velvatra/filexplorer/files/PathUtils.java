/*
 * Path helpers that work on UTF-8 byte sequences instead of strings: they find a path's root, join
 * a parent path with a child path, and rebuild a path into canonical form. resolve returns a child
 * that already has a root as it is; otherwise it joins the two paths with a separator and passes
 * the joined bytes to normalize. normalize splits on either slash kind, drops "." and empty
 * segments, handles "..", and writes the segments back with a single separator kind. separatorOf
 * and separatorOfString map one separator to its shared constant and reject anything else.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;

public abstract class PathUtils {

    public static final ByteSequence SLASH;
    public static final ByteSequence BACKSLASH;
    public static final ByteSequence SLASHES;
    public static final ByteSequence DOT;
    public static final ByteSequence DOT_DOT;

    static {
        ByteSequence empty = ByteSequence.EMPTY;
        SLASH = ByteMarker.encodeUtf8("/");
        BACKSLASH = ByteMarker.encodeUtf8("\\");
        SLASHES = ByteMarker.encodeUtf8("/\\");
        DOT = ByteMarker.encodeUtf8(".");
        DOT_DOT = ByteMarker.encodeUtf8("..");
    }

    // Length of the path's root ("/", "C:\" or a "\\server" prefix), or -1 if it has none.
    public static final int getVolumeNameLength(FilePath path) {
        // Examples: "" gives -1, "/usr" gives 1, "\x" gives 1, "C:\x" gives 3, "\\srv\share" and
        // "\\srv" both give 5, and "C:/x" and "a/b" give -1.
        int length = path.bytes.size();
        int i = -1;
        if (length != 0) {
            ByteSequence bytes = path.bytes;
            if (bytes.byteAt(0) != (byte) 47) {
                byte first = bytes.byteAt(0);
                byte backslash = (byte) 92;
                if (first != backslash) {
                    // A drive root needs a letter, a colon and a backslash; "C:" alone or "C:/" is
                    // not treated as rooted here.
                    if (bytes.size() > 2 && bytes.byteAt(1) == (byte) 58 && bytes.byteAt(2) == backslash) {
                        char it = (char) bytes.byteAt(0);
                        if (!(('a' <= it && it < '{') || ('A' <= it && it < '['))) {
                            return i;
                        }
                        i = 3;
                    }
                    return i;
                }
                // Two leading backslashes mark a server path, whose root runs up to the next
                // backslash after index 2, or to the end when there is none.
                if (bytes.size() > 2 && bytes.byteAt(1) == backslash) {
                    ByteSequence other = PathUtils.BACKSLASH;
                    Preconditions2.checkNotNullParameter(other, "other");
                    int index = bytes.indexOf(2, other.data);
                    return index == -1 ? bytes.size() : index;
                }
            }
            i = 1;
        }
        return i;
    }

    public static final FilePath resolve(FilePath path, FilePath child, boolean normalize) {
        Preconditions2.checkNotNullParameter(path, "<this>");
        Preconditions2.checkNotNullParameter(child, "child");

        // A child with its own root or drive letter replaces the parent entirely, so resolving
        // "C:\x" against "/a" returns "C:\x".
        boolean isAbsolutePath = getVolumeNameLength(child) != -1 || child.volumeLetter() != null;
        if (isAbsolutePath) {
            return child;
        }

        // The joining separator follows the parent's root kind, then the child's, then
        // FilePath.SEPARATOR.
        ByteSequence c = getVolumeRoot(path);
        if (c == null) {
            c = getVolumeRoot(child);
            if (c == null) {
                c = separatorOfString(FilePath.SEPARATOR);
            }
        }

        Buffer2 buffer = new Buffer2();
        buffer.write(path.bytes);

        // No separator is written after an empty parent, so resolving "b" against "" gives "b"
        // rather than "/b".
        if (buffer.size > 0L) {
            buffer.write(c);
        }

        buffer.write(child.bytes);

        // The normalize flag only decides whether ".." segments may remove the segment before
        // them; "." and empty segments are always dropped.
        return normalize(buffer, normalize);
    }

    public static final ByteSequence getVolumeRoot(FilePath path) {
        ByteSequence bytes = path.bytes;
        ByteSequence byteSequence = SLASH;
        if (ByteSequence.compare(bytes, byteSequence) == -1) {
            byteSequence = BACKSLASH;
            if (ByteSequence.compare(path.bytes, byteSequence) == -1) {
                byteSequence = null;
            }
        }
        return byteSequence;
    }

    /**
     * Leading separators are consumed one at a time at the loop's tail. The first one fixes the
     * separator kind used for all output, and their count decides the root: two or more
     * backslashes give a server root, any other leading run gives a single separator, and none
     * allows a drive prefix.
     */
    public static final FilePath normalize(Buffer2 input, boolean pathIsNormalized) {
        Buffer2 output = new Buffer2();
        ByteSequence volumeLetter = null;
        int leadingSlashes = 0;
        while (true) {
            if (!input.rangeEquals(0L, SLASH)) {
                ByteSequence backslash = PathUtils.BACKSLASH;
                if (!input.rangeEquals(0L, backslash)) {
                    boolean isUnc = leadingSlashes >= 2 && Preconditions2.areEqual(volumeLetter, backslash);
                    ByteSequence slashes = PathUtils.SLASHES;
                    if (isUnc) {
                        Preconditions2.checkNotNull(volumeLetter);
                        output.write(volumeLetter);
                        output.write(volumeLetter);
                    } else if (leadingSlashes <= 0) {
                        // For a relative path, the first separator inside it picks the separator
                        // kind, falling back to FilePath.SEPARATOR when there is none.
                        long c = input.indexOfElement(slashes);
                        if (volumeLetter == null) {
                            volumeLetter = c == -1L ? separatorOfString(FilePath.SEPARATOR) : separatorOf(input.getByte(c));
                        }
                        boolean hasDriveLetter;
                        if (Preconditions2.areEqual(volumeLetter, backslash) && input.size >= 2L
                                && input.getByte(1L) == (byte) 58) {
                            char letter = (char) input.getByte(0L);
                            hasDriveLetter = ('a' <= letter && letter < '{') || ('A' <= letter && letter < '[');
                        } else {
                            hasDriveLetter = false;
                        }
                        // Copies "C:\" when the first separator sits right after the colon,
                        // otherwise just "C:".
                        if (hasDriveLetter) {
                            if (c == 2L) {
                                output.write(input, 3L);
                            } else {
                                output.write(input, 2L);
                            }
                        }
                    } else {
                        Preconditions2.checkNotNull(volumeLetter);
                        output.write(volumeLetter);
                    }
                    // Anything written so far is a root, which makes the path absolute and stops
                    // ".." from climbing above it.
                    boolean isAbsolute = output.size > 0L;
                    ArrayList segments = new ArrayList<>();
                    while (!input.exhausted()) {
                        long indexOf = input.indexOfElement(slashes);
                        ByteSequence segment;
                        if (indexOf == -1L) {
                            segment = input.readByteString();
                        } else {
                            segment = input.readByteString(indexOf);
                            input.readByte();
                        }
                        // With pathIsNormalized true, "/a/./b/../c" gives "/a/c", "/.." gives "/",
                        // "a/../.." gives "..", and "\\srv\share\..\.." gives "\\srv" because the
                        // server segment is kept. With it false, "/a/b/../c" keeps its "..".
                        if (Preconditions2.areEqual(segment, DOT_DOT)) {
                            if (isAbsolute && segments.isEmpty()) {
                                continue;
                            }
                            if (pathIsNormalized && (isAbsolute || !segments.isEmpty()
                                    && !Preconditions2.areEqual(CollectionsUtil.last(segments), DOT_DOT))) {
                                if (isUnc && segments.size() == 1 || segments.isEmpty()) {
                                    continue;
                                }
                                segments.remove(IndexUtil.lastIndex(segments));
                                continue;
                            }
                        } else if (Preconditions2.areEqual(segment, DOT) || Preconditions2.areEqual(segment, ByteSequence.EMPTY)) {
                            continue;
                        }
                        segments.add(segment);
                    }
                    int size = segments.size();
                    for (int i = 0; i < size; i++) {
                        if (i > 0) {
                            // Segments are rejoined with the one separator chosen earlier, so
                            // "/a\b" comes out as "/a/b".
                            output.write(volumeLetter);
                        }
                        output.write((ByteSequence) segments.get(i));
                    }
                    // An empty result, as from "" or "a/..", becomes ".".
                    if (output.size == 0L) {
                        output.write(DOT);
                    }
                    return new FilePath(output.readByteString());
                }
            }
            // Consumes one leading separator; only the first one sets the separator kind.
            byte readByte = input.readByte();
            if (volumeLetter == null) {
                volumeLetter = separatorOf(readByte);
            }
            leadingSlashes++;
        }
    }

    /**
     * Maps a separator byte to its shared constant; any other byte throws
     * IllegalArgumentException.
     */
    public static final ByteSequence separatorOf(byte b) {
        if (b == 47) {
            return SLASH;
        }
        if (b != 92) {
            throw new IllegalArgumentException(StringUtils.concatInt("not a directory separator: ", b));
        }
        return BACKSLASH;
    }

    public static final ByteSequence separatorOfString(String str) {
        if (Preconditions2.areEqual(str, "/")) {
            return PathUtils.SLASH;
        }
        if (!Preconditions2.areEqual(str, "\\")) {
            throw new IllegalArgumentException(StringUtils.concatTwo("not a directory separator: ", str));
        }
        return PathUtils.BACKSLASH;
    }
}
