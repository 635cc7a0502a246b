package app.core;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;
import org.junit.Test;

public class SerializationTest {

    /** A format that keeps each value under its element's name, as the library's tagged formats do. */
    static final class MapDecoder extends TaggedDecoder<String> {
        final Map<String, Object> values;

        MapDecoder(Map<String, Object> values) {
            this.values = values;
        }

        @Override public String getTag(SerialDescriptor descriptor, int index) { return descriptor.getElementName(index); }
        @Override public String getString(String tag) { return (String) values.get(tag); }
        @Override public int getInt(String tag) { return (Integer) values.get(tag); }
        @Override public long getLong(String tag) { return (Long) values.get(tag); }
        @Override public boolean getBoolean(String tag) { return (Boolean) values.get(tag); }
        @Override public byte getByte(String tag) { return (Byte) values.get(tag); }
        @Override public short getShort(String tag) { return (Short) values.get(tag); }
        @Override public char getChar(String tag) { return (Character) values.get(tag); }
        @Override public float getFloat(String tag) { return (Float) values.get(tag); }
        @Override public double getDouble(String tag) { return (Double) values.get(tag); }
        @Override public int getEnumIndex(String tag, SerialDescriptor descriptor) { return (Integer) values.get(tag); }
        /**
         * Pushes the tag and returns itself, so the inline value's single read uses its element's
         * tag; the tests check it is popped again.
         */
        @Override public Decoder getInlineDecoder(String tag, SerialDescriptor descriptor) { tagStack.add(tag); return this; }
        /**
         * Reads the tag on top of the stack; a missing key and a null value both count as null,
         * and an empty stack throws IndexOutOfBoundsException.
         */
        @Override public boolean decodeNotNullMark() { return values.get(tagStack.get(tagStack.size() - 1)) != null; }
        @Override public <T> T decodeSerializableValue(DeserializationStrategy<? extends T> deserializer) { return deserializer.deserialize(this); }
        /**
         * Nested structures share this decoder, so their tags look up the same map.
         */
        @Override public CompositeDecoder beginStructure(SerialDescriptor descriptor) { return this; }
        /**
         * Elements are read in index order with no index lookup, so decodeElementIndex is never
         * asked for one.
         */
        @Override public boolean decodeSequentially() { return true; }
        @Override public int decodeElementIndex(SerialDescriptor descriptor) { return CompositeDecoder.DECODE_DONE; }
        @Override public SerializersModule getSerializersModule() { return SerializersModuleBuildersKt.EmptySerializersModule(); }
    }

    @Test
    public void pairAndUnsignedIntRoundTripThroughJson() {
        PairSerializer<String, Integer> pairs = new PairSerializer<>(StringSerializer.INSTANCE, IntSerializer.INSTANCE);
        // Fields are written first, then second, under those names.
        assertEquals("{\"first\":\"a\",\"second\":7}", Json.Default.encodeToString(pairs, new KeyValuePair<>("a", 7)));
        // Elements may come in any order.
        KeyValuePair<?, ?> pair = (KeyValuePair<?, ?>) Json.Default.decodeFromString(pairs, "{\"second\":7,\"first\":\"a\"}");
        assertEquals("a", pair.first);
        assertEquals(7, pair.second);

        // JSON knows the descriptor as kotlin.UInt's and writes the bits unsigned.
        assertEquals("4294967295", Json.Default.encodeToString(UIntSerializer.INSTANCE, new UInt(-1)));
        assertEquals(-1, ((UInt) Json.Default.decodeFromString(UIntSerializer.INSTANCE, "4294967295")).data);
    }

    @Test
    public void taggedDecoderReadsEachElementByItsTag() {
        Map<String, Object> values = new HashMap<>();
        values.put("first", "clock");
        // A plain Integer, taken by the UInt's inline read as its bits.
        values.put("second", -2);
        MapDecoder decoder = new MapDecoder(values);

        PairSerializer<String, UInt> pairs = new PairSerializer<>(StringSerializer.INSTANCE, UIntSerializer.INSTANCE);
        KeyValuePair<?, ?> pair = (KeyValuePair<?, ?>) pairs.deserialize(decoder);
        assertEquals("clock", pair.first);
        assertEquals(-2, ((UInt) pair.second).data);
        // Every pushed tag was taken off again.
        assertEquals(0, decoder.tagStack.size());

        // Element reads outside deserialize go straight to the tag of the element at that index.
        assertEquals(-2, decoder.decodeIntElement(pairs.getDescriptor(), 1));
        assertEquals("clock", decoder.decodeNullableSerializableElement(pairs.getDescriptor(), 0, StringSerializer.INSTANCE, null));
        values.remove("first");
        assertEquals(null, decoder.decodeNullableSerializableElement(pairs.getDescriptor(), 0, StringSerializer.INSTANCE, null));
        // Even a read that returns null leaves no tag behind.
        assertEquals(0, decoder.tagStack.size());
    }
}
