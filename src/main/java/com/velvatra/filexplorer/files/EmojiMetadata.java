/*
 * Reads one entry of a table-based binary buffer in which fields are found through a vtable and
 * stored as relative offsets. getAccessor locates entry `index` in the vector at slot 6 of
 * source.metadataTable and aims a per-thread TableBuffer at it. getCodepointCount and getCodepoint
 * then read the int vector at slot 16, and toString reads the id at slot 4. Each thread reuses a
 * single TableBuffer, so every getAccessor call repositions that same object.
 */
package com.velvatra.filexplorer.files;

import java.nio.ByteBuffer;

public final class EmojiMetadata {

    public final int getCodepoint(int i) {
        FlatTable table = getAccessor();
        // A missing slot 16 yields 0 instead of throwing, so an absent vector reads as codepoint
        // 0.
        int offset = table.offset(16);
        if (offset == 0) {
            return 0;
        }
        ByteBuffer bb = table.bb;
        // The slot stores a relative offset to the vector's length prefix; element i lies 4*i
        // bytes past the first element, so i = 2 reads 8 bytes after it.
        int vectorField = offset + table.position;
        // Vector elements start 4 bytes after the length prefix
        return bb.getInt(i * 4 + (bb.getInt(vectorField) + vectorField + 4));
    }

    public final int getCodepointCount() {
        FlatTable table = getAccessor();
        int offset = table.offset(16);
        if (offset == 0) {
            return 0;
        }
        int i = table.position + offset;
        // The count is the int length prefix at the start of the vector; an absent field gives 0,
        // so toString prints no codepoints.
        return table.bb.getInt(table.bb.getInt(i) + i);
    }

    public final TableBuffer getAccessor() {
        // Because the buffer is shared per thread, a previously returned accessor is moved by the
        // next call on the same thread, including calls on other EmojiMetadata instances.
        ThreadLocal<TableBuffer> threadLocal = threadLocalTable;
        TableBuffer tableBuffer = threadLocal.get();
        if (tableBuffer == null) {
            tableBuffer = new TableBuffer();
            threadLocal.set(tableBuffer);
        }
        FlatTable metadataList = source.metadataTable;
        int listOffset = metadataList.offset(6);
        // When the list field is absent, the buffer keeps whatever position it held from its last
        // use.
        if (listOffset != 0) {
            // Resolve the table at this entry's index in the metadata list vector
            int vectorField = listOffset + metadataList.position;
            int vectorStart = metadataList.bb.getInt(vectorField) + vectorField + 4;
            int elementPosition = index * 4 + vectorStart;
            int itemPosition = metadataList.bb.getInt(elementPosition) + elementPosition;
            ByteBuffer bb = metadataList.bb;
            tableBuffer.bb = bb;
            short vtableSize;
            if (bb != null) {
                tableBuffer.position = itemPosition;
                // The vtable lies before the table, at the item position minus the signed int
                // stored there.
                int vtableStart = tableBuffer.vtableStart = itemPosition - bb.getInt(itemPosition);
                vtableSize = tableBuffer.bb.getShort(vtableStart);
            } else {
                vtableSize = 0;
                tableBuffer.position = 0;
                tableBuffer.vtableStart = 0;
            }
            tableBuffer.vtableSize = vtableSize;
        }
        return tableBuffer;
    }

    public final BufferSource source;
    
    public final int index;

    public volatile int cachedCount = 0;

    public static final ThreadLocal<TableBuffer> threadLocalTable = new ThreadLocal<TableBuffer>();

    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder();
        text.append(super.toString());
        text.append(", id:");
        FlatTable table = getAccessor();
        int offset = table.offset(4);
        // The id is printed in hex, with 0 when slot 4 is absent.
        text.append(Integer.toHexString(offset != 0 ? table.bb.getInt(offset + table.position) : 0));
        text.append(", codepoints:");
        int codepointCount = getCodepointCount();
        for (int i = 0; i < codepointCount; i++) {
            text.append(Integer.toHexString(getCodepoint(i)));
            text.append(" ");
        }
        return text.toString();
    }

    public EmojiMetadata(BufferSource bufferSource, int i) {
        source = bufferSource;
        index = i;
    }
}
