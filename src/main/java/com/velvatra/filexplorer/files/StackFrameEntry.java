/*
 * Value object for one stack frame: program counter, symbol, optional file, offset and importance.
 * equals compares all five fields, treating two null files as equal, and hashCode mixes the same
 * fields so that equal frames hash alike. toString prints them as Frame{pc=..., importance=...}.
 */
package com.velvatra.filexplorer.files;

public final class StackFrameEntry extends Frame {
    public final long programCounter;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public StackFrameEntry(long programCounter, String symbol, String file, long offset, int importance) {
        this.programCounter = programCounter;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Frame)) {
            return false;
        }
        Frame frame = (Frame) obj;
        return this.programCounter == ((StackFrameEntry) frame).programCounter && this.symbol.equals(((StackFrameEntry) frame).symbol) && (this.file != null ? this.file.equals(((StackFrameEntry) frame).file) : ((StackFrameEntry) frame).file == null) && this.offset == ((StackFrameEntry) frame).offset && this.importance == ((StackFrameEntry) frame).importance;
    }

    /**
     * Each long is folded to an int by xoring its high and low 32 bits. The running value is xored
     * with the next field and multiplied by 1000003, and a null file adds 0.
     */
    @Override
    public final int hashCode() {
        long j = this.programCounter;
        int hashCode = ((((((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.symbol.hashCode()) * 1000003) ^ (this.file == null ? 0 : this.file.hashCode())) * 1000003) ^ ((int) ((this.offset >>> 32) ^ this.offset))) * 1000003) ^ this.importance;
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Frame{pc=");
        sb.append(this.programCounter);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", importance=");
        return StringUtils.appendIntAndString(sb, this.importance, "}");
    }
}
