/*
 * Reads 16-bit fields through an offset table inside a ByteBuffer: init follows a signed int at
 * rootOffset back to that table and records its length, and getShortField reads within that
 * length.
 */
package app.table;

import java.nio.ByteBuffer;

import viewhelpers.ViewUtils;

public class FlatTable {
    public ByteBuffer buffer;
    public int tablePos;
    public int vtableLength;

    public int rootOffset;

    /**
     * Creates the shared ViewUtils instance on first construction if none exists yet.
     */
    public FlatTable() {
        if (ViewUtils.sharedInstance == null) ViewUtils.sharedInstance = new ViewUtils();
    }

    public int getShortField(int index) {
        // An index at or past the recorded length yields 0: with vtableLength 8, index 4 reads the
        // short at tablePos + 4 and index 8 returns 0.
        return index < vtableLength ? buffer.getShort(tablePos + index) : 0;
    }

    // Locates the vtable of the table at rootOffset and reads its length.
    public void init(int rootOffset, ByteBuffer buffer) {
        this.buffer = buffer;
        short vtableLength = 0;
        if (this.buffer != null) {
            this.rootOffset = rootOffset;
            // The int is subtracted, so a positive value points backwards: rootOffset 40 holding
            // 12 puts tablePos at 28.
            this.tablePos = rootOffset - buffer.getInt(rootOffset);
            vtableLength = this.buffer.getShort(this.tablePos);
        } else {
            // A null buffer leaves positions and length at 0, so getShortField returns 0 for any
            // non-negative index.
            this.rootOffset = 0;
            this.tablePos = 0;
        }

        this.vtableLength = vtableLength;
    }
}
