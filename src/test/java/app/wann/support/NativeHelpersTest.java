/*
 * Checks the NativeHelpers routines that need no Android runtime, one group per test, with inputs
 * chosen to hit edge cases such as empty input, zero capacity, eviction and invalid values.
 * Failures are asserted by exact exception message, so the wording of each message is part of what
 * callers can rely on.
 */
package app.wann.support;

import static org.junit.Assert.*;

import androidx.camera.core.DynamicRange;

import java.nio.ByteBuffer;
import java.util.*;
import kotlin.collections.AbstractCollection;
import kotlinx.coroutines.channels.*;

import org.junit.Test;

public class NativeHelpersTest {
    @Test
    public void createChannelMakesEachKind() {
        // Capacity -1 keeps only the latest element: both offers succeed, the poll returns 2, and
        // the next poll finds nothing.
        BufferedChannel conflated = NativeHelpers.createChannel(-1, BufferOverflow.SUSPEND, null, 0);
        assertTrue(conflated.offer(1) && conflated.offer(2));
        assertEquals(2, conflated.poll());
        assertNull(conflated.poll());
        List<Object> dropped = new ArrayList<>();
        BufferedChannel dropOldest = NativeHelpers.createChannel(2, BufferOverflow.DROP_OLDEST, dropped::add, 0);
        assertTrue(dropOldest.offer(1) && dropOldest.offer(2) && dropOldest.offer(3));
        // Capacity 2 with DROP_OLDEST lets the third offer succeed by evicting 1, which goes to
        // the callback; the polls then return 2 and 3.
        assertEquals(Arrays.asList(2, 3, 1), Arrays.asList(dropOldest.poll(), dropOldest.poll(), dropped.get(0)));
        // Capacity 0 has no buffer, so an offer with no waiting receiver returns false.
        assertFalse(NativeHelpers.createChannel(0, BufferOverflow.SUSPEND, null, 0).offer(1));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> NativeHelpers.createChannel(-1, BufferOverflow.DROP_OLDEST, null, 0));
        assertEquals("CONFLATED capacity cannot be used with non-default onBufferOverflow", e.getMessage());
        // Mask 2 resets the overflow to SUSPEND, mask 4 drops the callback.
        NativeHelpers.createChannel(-1, BufferOverflow.DROP_OLDEST, null, 2);
        BufferedChannel noCallback = NativeHelpers.createChannel(1, BufferOverflow.DROP_OLDEST, dropped::add, 4);
        noCallback.offer(4);
        noCallback.offer(5);
        // Offering 5 to the capacity-1 channel evicts 4, yet dropped still holds only the earlier
        // 1, so no callback ran.
        assertEquals(1, dropped.size());
    }

    @Test
    public void collectionStringAndRefs() {
        AbstractCollection<Object> self = new AbstractCollection<Object>() {
            public int getSize() {
                return 0;
            }

            public Iterator<Object> iterator() {
                return Collections.emptyIterator();
            }
        };
        // Arguments 1 and 3 select "a", null and self and skip "x"; null prints as "null", and the
        // collection passed as the last argument prints as "(this Collection)" instead of
        // recursing into itself.
        assertEquals("[a, null, (this Collection)]", NativeHelpers.toCollectionString(new Object[]{"x", "a", null, self}, 1, 3, self));
        // Each wrap helper returns a holder whose element field holds the given value.
        assertTrue(NativeHelpers.wrapBoolean(true).element);
        assertEquals(5, NativeHelpers.wrapInt(5).element);
        assertEquals("o", NativeHelpers.wrapObject("o").element);
    }

    @Test
    public void compatibleRanges() {
        Set<DynamicRange> set = new HashSet<>(Arrays.asList(new DynamicRange(1, 8), new DynamicRange(3, 10)));
        assertTrue(NativeHelpers.containsCompatibleRange(new DynamicRange(3, 10), set));
        // (3, 8) shares the first value of (3, 10) but is not matched, so both fields count.
        assertFalse(NativeHelpers.containsCompatibleRange(new DynamicRange(3, 8), set));
        // (0, 0) and (2, 0) are accepted while (2, 8) and (0, 12) below are not, even though
        // neither 2 nor 0 appears as a first value in the set.
        assertTrue(NativeHelpers.containsCompatibleRange(new DynamicRange(0, 0), set));
        assertTrue(NativeHelpers.containsCompatibleRange(new DynamicRange(2, 0), set));
        assertFalse(NativeHelpers.containsCompatibleRange(new DynamicRange(2, 8), set));
        assertFalse(NativeHelpers.containsCompatibleRange(new DynamicRange(0, 12), set));
    }

    @Test
    public void splitsNalUnits() {
        // Both the three-byte 0 0 1 and the four-byte 0 0 0 1 start codes are found, and each
        // returned buffer holds only the payload after its code.
        List<?> units = NativeHelpers.splitNalUnits(ByteBuffer.wrap(new byte[]{0, 0, 1, 0x65, -86, 0, 0, 0, 1, 0x41}));
        assertEquals(Arrays.asList(ByteBuffer.wrap(new byte[]{0x65, -86}), ByteBuffer.wrap(new byte[]{0x41})), units);
        // An empty buffer yields an empty list rather than an error.
        assertTrue(NativeHelpers.splitNalUnits(ByteBuffer.allocate(0)).isEmpty());
        // Six units grow the array past its first four slots.
        byte[] six = new byte[24];
        // A 1 at every fourth byte from index 2 puts a start code before each of six payloads.
        for (int i = 2; i < 24; i += 4) six[i] = 1;
        assertEquals(6, NativeHelpers.splitNalUnits(ByteBuffer.wrap(six)).size());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> NativeHelpers.splitNalUnits(ByteBuffer.wrap(new byte[]{5, 0, 0, 1, 0x65})));
        assertEquals("Invalid Nal units", e.getMessage());
    }

    @Test
    public void kernelModesAndClearing() {
        double[] kernel = NativeHelpers.gaussianKernel(1, 1.0);
        // Radius 1 and sigma 1 give three unnormalised weights exp(-x²/2) for x = -1, 0, 1:
        // exp(-0.5) ≈ 0.6065 at both ends and 1 in the centre.
        assertArrayEquals(new double[]{0.6065, 1, 0.6065}, kernel, 1e-4);
        assertTrue(NativeHelpers.isKnownMode(6));
        assertFalse(NativeHelpers.isKnownMode(3));
        Object[] array = {1, 2, 3, 4};
        // Clearing from 1 to 3 nulls indices 1 and 2 and keeps 4, so the end index is exclusive.
        NativeHelpers.clearRange(array, 1, 3);
        assertArrayEquals(new Object[]{1, null, null, 4}, array);
    }

    @Test
    public void mapsCameraErrors() {
        assertEquals(3, NativeHelpers.mapCameraError(4).code);
        assertEquals(2, NativeHelpers.mapCameraError(6).code);
        // An unmapped value throws, and the message names the value.
        assertEquals("Unexpected CameraError: CameraError(value=99)",
                assertThrows(IllegalArgumentException.class, () -> NativeHelpers.mapCameraError(99)).getMessage());
    }

    @Test
    public void indexChecks() {
        // An index equal to the size is rejected; valid indices run from 0 to size minus 1.
        assertEquals("index (5) must be less than size (5)",
                assertThrows(IndexOutOfBoundsException.class, () -> NativeHelpers.checkElementIndex(5, 5)).getMessage());
        assertEquals("end index (1) must not be less than start index (2)",
                assertThrows(IndexOutOfBoundsException.class, () -> NativeHelpers.checkRangeBounds(2, 1, 5)).getMessage());
        assertEquals("start index (-1) must not be negative",
                assertThrows(IndexOutOfBoundsException.class, () -> NativeHelpers.checkRangeBounds(-1, 1, 5)).getMessage());
        // The size is validated before the index, so a negative size fails even though index 2 is
        // not itself out of range.
        assertEquals("negative size: -1",
                assertThrows(IllegalArgumentException.class, () -> NativeHelpers.checkElementIndex(2, -1)).getMessage());
        // An end index equal to the size passes, matching the exclusive end used by clearRange.
        NativeHelpers.checkRangeBounds(0, 5, 5);
    }
}
