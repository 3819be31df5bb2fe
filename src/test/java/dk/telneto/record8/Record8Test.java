/*
 * Tests of the record8 lambda layer, run through StructReader8, StructWriter8 and Util8 over
 * dk.telneto.record.
 */
package dk.telneto.record8;

import dk.telneto.record.RecordException;
import dk.telneto.record.Util2;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/**
 * One test a job of StructReader8, StructWriter8 and Util8, and the error path.
 */
public class Record8Test {
    /**
     * A 4-byte count is followed by short values; REC_LEN sizes values from count, which is
     * already set when values is read.
     */
    public static class Rec {
        private int count;
        private short[] values;
        /**
         * The reader builds records through this no-argument constructor.
         */
        public Rec() {
        }
        Rec(int... values) {
            count = values.length;
            this.values = new short[count];
            for (int i = 0; i < count; i++) this.values[i] = (short) values[i];
        }
    }
    /**
     * One byte n is followed by a List of 4-byte ints.
     */
    public static class Item {
        byte n;
        List<Integer> items;
        public Item() {
        }
        Item(Integer... items) {
            n = (byte) items.length;
            this.items = Arrays.asList(items);
        }
    }
    /**
     * An 8-byte id is followed by a nested Rec, read and written at level 1.
     */
    public static class Wrap {
        long id;
        Rec rec;
        public Wrap() {
        }
    }

    /**
     * These length functions ignore the level and return the count already read.
     */
    private static final LengthFunction REC_LEN = (o, l) -> ((Rec) o).count;
    private static final LengthFunction ITEM_LEN = (o, l) -> ((Item) o).n;
    private static final List<Item> ITEMS = Arrays.asList(new Item(10), new Item(20, -30));

    private static void assertItems(List<Item> back) {
        assertEquals(2, back.size());
        assertEquals(Arrays.asList(10), back.get(0).items);
        assertEquals(Arrays.asList(20, -30), back.get(1).items);
    }

    @Test
    public void writesAndReadsWithLength() throws RecordException {
        StructWriter8 sw = new StructWriter8();
        sw.write8(new Rec(1, -1), REC_LEN);
        byte[] bytes = sw.getBytes();
        // 2 is 0,0,0,2, 1 is 0,1 and -1 is -1,-1; with no maximum given, the slots equal the
        // actual length.
        assertArrayEquals(new byte[] { 0, 0, 0, 2, 0, 1, -1, -1 }, bytes);
        Rec back = new StructReader8(bytes).read8(Rec.class, REC_LEN);
        assertArrayEquals(new short[] { 1, -1 }, back.values);
    }

    @Test
    public void padsToMaxLength() throws RecordException {
        // A capacity of 4 is smaller than the 10 bytes written, so the buffer has to grow.
        StructWriter8 sw = new StructWriter8(4);
        // With a maximum of 3 the one value is followed by two zero shorts.
        sw.write8(new Rec(7), REC_LEN, () -> 3);
        byte[] bytes = sw.getBytes();
        assertArrayEquals(new byte[] { 0, 0, 0, 1, 0, 7, 0, 0, 0, 0 }, bytes);
        Rec back = new StructReader8(bytes).read8(Rec.class, REC_LEN, () -> 3);
        assertArrayEquals(new short[] { 7 }, back.values);
    }

    @Test
    public void takesElementsPerObjectElseMaxLength() throws RecordException {
        // -1 lets the maximum of 2 decide, so the sizes are 4 + 3 shorts for Rec(5) and 4 + 2
        // shorts for Rec(6, 7), 18 bytes in all.
        ElementsFunction elements = (o, l) -> ((Rec) o).count == 1 ? 3 : -1;
        StructWriter8 sw = new StructWriter8();
        sw.write8(new Rec(5), REC_LEN, () -> 2, elements);
        sw.write8(new Rec(6, 7), REC_LEN, () -> 2, elements);
        byte[] bytes = sw.getBytes();
        assertEquals(4 + 3 * 2 + 4 + 2 * 2, bytes.length);
        StructReader8 sr = new StructReader8(bytes);
        assertArrayEquals(new short[] { 5 }, sr.read8(Rec.class, REC_LEN, () -> 2, elements).values);
        assertArrayEquals(new short[] { 6, 7 }, sr.read8(Rec.class, REC_LEN, () -> 2, elements).values);
    }

    @Test
    public void writesAndReadsAllOnBuffer() throws RecordException {
        byte[] bytes = Util8.writeAll(Item.class, ITEMS, ITEM_LEN, () -> 2, (o, l) -> -1);
        // Each Item is 1 byte plus 2 int slots, 9 bytes; Item(10) gets one zero int as padding.
        assertEquals(2 * (1 + 2 * 4), bytes.length);
        // The padding is dropped on read because the first Item's n is 1.
        assertItems(Util8.readAll(Item.class, bytes, ITEM_LEN, () -> 2, (o, l) -> -1));
    }

    @Test
    public void writesAndReadsAllOnStreams() throws Exception {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Util8.writeAll(Item.class, ITEMS, os, ITEM_LEN, () -> 2, (o, l) -> -1);
        List<Item> back = new ArrayList<>();
        Util8.readAll(Item.class, new ByteArrayInputStream(os.toByteArray()), back, ITEM_LEN, () -> 2, (o, l) -> -1);
        assertItems(back);
    }

    @Test
    public void readsAllIntoHandler() throws Exception {
        byte[] bytes = Util8.writeAll(Item.class, ITEMS, ITEM_LEN, () -> 2, (o, l) -> -1);
        List<Item> back = new ArrayList<>();
        // back::add serves as the ObjectHandler.
        Util8.readAll(Item.class, new ByteArrayInputStream(bytes), back::add, ITEM_LEN, () -> 2, (o, l) -> -1);
        assertItems(back);
    }

    @Test
    public void copiesAllToAnotherClass() throws Exception {
        // a Rec read at level 0 has 2 slots, nested in a Wrap at level 1 it has 3
        ElementsFunction elements = (o, l) -> l == 0 ? -1 : 3;
        // Both input Recs sit at level 0 with 2 slots, 4 + 2 * 2 = 8 bytes each.
        byte[] in = Util8.writeAll(Rec.class, Arrays.asList(new Rec(1), new Rec(2, 3)), REC_LEN, () -> 2, elements);
        Util2.Transformer<Rec, Wrap> wrap = r -> {
            Wrap w = new Wrap();
            w.id = r.count;
            w.rec = r;
            return w;
        };
        // Each Wrap is an 8-byte id plus its Rec at level 1 with 3 slots, 4 + 3 * 2 = 10 bytes, 18
        // in all.
        byte[] out = Util8.copyAll(Rec.class, in, Wrap.class, wrap, REC_LEN, () -> 2, elements);
        assertEquals(2 * (8 + 4 + 3 * 2), out.length);
        List<Wrap> back = Util8.readAll(Wrap.class, out, REC_LEN, () -> 2, elements);
        // The id was copied from the second Rec's count of 2.
        assertEquals(2, back.get(1).id);
        assertArrayEquals(new short[] { 2, 3 }, back.get(1).rec.values);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The stream form must give the same bytes as the buffer form.
        Util8.copyAll(Rec.class, new ByteArrayInputStream(in), Wrap.class, os, wrap, REC_LEN, () -> 2, elements);
        assertArrayEquals(out, os.toByteArray());
    }

    @Test
    public void readOfCutBufferThrows() throws RecordException {
        StructWriter8 sw = new StructWriter8();
        sw.write8(new Rec(1, 2), REC_LEN);
        // Cutting to 7 of 8 bytes leaves half of the last short, so readShort runs out of input.
        byte[] bytes = Arrays.copyOf(sw.getBytes(), 7);
        try {
            new StructReader8(bytes).read8(Rec.class, REC_LEN);
            fail();
        } catch (RecordException e) {
            // The reader wraps the EOFException rather than throwing it bare.
            assertTrue(e.getCause() instanceof EOFException);
        }
    }
}
