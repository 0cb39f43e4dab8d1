package buffer;

import java.nio.ByteBuffer;

/** Base for tables that are read from a ByteBuffer through their vtable. */
public class BufferTable {
  /** The underlying ByteBuffer to hold the data of the Table. */
  public ByteBuffer buffer;
  /** Used to hold the position of the table in the buffer. */
  public int tablePos;
  /** Used to hold the vtable position in the buffer. */
  public int vtablePos;
  /** Used to hold the size of the vtable, read from its first entry. */
  public int vtableSize;

  public BufferTable() {
    super();
  }

  /**
   * Returns 0 when index is at or past vtableSize, meaning the field is absent; index is a byte
   * offset into the vtable, added directly to vtablePos.
   */
  public final int getFieldOffset(int index) { return index < vtableSize ? buffer.getShort(vtablePos + index) : 0;
  }

  public final void init(ByteBuffer byteBuffer, int i) {
    buffer = byteBuffer;
    if (buffer != null) {
      tablePos = i;
      // The table's first int is the distance back to its vtable: tablePos 100 holding 12 gives
      // vtablePos 88.
      vtablePos =  tablePos - buffer.getInt(tablePos);
      vtableSize =  buffer.getShort(vtablePos);
    } else {
      tablePos = 0;
      vtablePos = 0;
      vtableSize = 0;
    }
  }
}
