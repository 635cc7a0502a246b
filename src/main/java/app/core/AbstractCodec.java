/*
 * Gives a kotlinx.serialization Encoder and Decoder most of their element-level methods by
 * forwarding each one to the matching value-level method that subclasses provide. Element encodes
 * first pass the descriptor and index to checkIndex and then write the value. Element decodes drop
 * the descriptor and index and just read the next value. Nested, inline and nullable cases reuse
 * this same object, and the not-null mark methods write nothing and always report a value as
 * present. Untyped reads such as decodeString and decodeBoolean throw SerializationException
 * unless a subclass overrides them.
 */
package app.core;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class AbstractCodec implements StructureEncoder, Decoder, ValueDecoder, Encoder, StructureDecoder {
    /**
     * Static and shared by every subclass; nothing in this class assigns it.
     */
    public static InstanceHolder sharedInstance;

    /**
     * Rejects classes that reflection can't construct. The interface test comes first because an
     * interface's modifiers also carry the abstract bit. Without that order, an interface would
     * get the abstract-class message.
     */
    public static void checkInstantiable(Class<?> clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: ".concat(clazz.getName()));
        } else if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: ".concat(clazz.getName()));
        }
    }

    @Override
    public void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy kSerializer, Object obj) {
        checkIndex(descriptor, index);
        // A nullable serializer handles null itself, so the value goes to it as is. Otherwise a
        // null value is written with encodeNull, and anything else goes through
        // encodeSerializableValue.
        if (kSerializer.getDescriptor().isNullable()) {
            encodeSerializableValue(kSerializer, obj);
        } else if (obj == null) {
            encodeNull();
        } else {
            encodeSerializableValue(kSerializer, obj);
        }
    }

    @Override
    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy serializer, Object previousValue) {
        // Here decodeNotNullMark always returns true, so a non-nullable serializer is still used
        // to read the value unless a subclass overrides that mark. previousValue is not used.
        if (serializer.getDescriptor().isNullable() || decodeNotNullMark()) {
            return decodeSerializableValue(serializer);
        } else {
            return decodeNull();
        }
    }

    @Override
    public void encodeSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
        checkIndex(descriptor, index);
        encodeSerializableValue(serializer, value);
    }

    @Override
    public Object instantiate(Class type) {
        // A type with no factory gives null rather than an exception, so callers must check the
        // result.
        Factory factory = findFactory(type);
        if (factory == null) {
            return null;
        }
        return factory.get();
    }

    @Override
    public Object decodeSerializableValue(DeserializationStrategy deserializer) {
        // The deserializer gets this object and calls back into its decode methods to read fields.
        return deserializer.deserialize(this);
    }

    public abstract Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException;

    @Override
    public Void decodeNull() {
        return null;
    }

    @Override
    public abstract long decodeLong();

    /**
     * Like the other element decodes here, this ignores the descriptor and index and reads the
     * next value in stream order.
     */
    @Override
    public int decodeIntElement(SerialDescriptor descriptor, int index) {
        return decodeInt();
    }

    public abstract MediaType obtainWriter();

    @Override
    public ValueDecoder inlineDecoder(SerialDescriptor descriptor) {
        // Inline values are read from this same object, with no separate decoder.
        return this;
    }

    @Override
    public long decodeLongElement(SerialDescriptor descriptor, int index) {
        return decodeLong();
    }

    @Override
    public double decodeDoubleElement(SerialDescriptor descriptor, int index) {
        return decodeDouble();
    }

    @Override
    public Decoder decodeInlineElement(SerialDescriptor descriptor, int index) {
        // Looks up the element's own descriptor, but decodeInline here returns this decoder
        // unchanged.
        return decodeInline(descriptor.getElementDescriptor(index));
    }

    @Override
    public boolean decodeBoolean() {
        // throwUntypedUnsupported always throws, so the throw after it is never reached. It only
        // gives the method an exit without a return value, and the other untyped decodes below use
        // the same pair.
        throwUntypedUnsupported();
        throw null;
    }

    @Override
    public void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        checkIndex(descriptor, index);
        encodeString(value);
    }


    @Override
    public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        return decodeBoolean();
    }

    public void throwUntypedUnsupported() {
        // The message names the runtime class, so the error shows which subclass did not override
        // the read.
        throw new SerializationException(TypeKeys.typeName(getClass()) + " can't retrieve untyped values");
    }

    @Override
    public char decodeCharElement(SerialDescriptor descriptor, int index) {
        return decodeChar();
    }

    public abstract boolean hasNext();

    @Override
    public abstract byte decodeByte();

    public abstract long readLong();

    public abstract View findViewById(int id);

    @Override
    public abstract void encodeChar(char c);

    public abstract Path buildPath(float f, float f2, float f3, float f4);

    @Override
    public double decodeDouble() {
        throwUntypedUnsupported();
        throw null;
    }

    /**
     * Does nothing when a structure ends; subclasses that track nesting must override it.
     */
    @Override
    public void endStructure(SerialDescriptor descriptor) {
    }

    @Override
    public abstract int decodeInt();

    @Override
    public float decodeFloatElement(SerialDescriptor descriptor, int index) {
        return decodeFloat();
    }

    @Override
    public void encodeShortElement(SerialDescriptor descriptor, int index, short value) {
        checkIndex(descriptor, index);
        encodeShort(value);
    }

    @Override
    public abstract void encodeString(String str);

    @Override
    public abstract void encodeShort(short s);

    @Override
    public void encodeDoubleElement(SerialDescriptor descriptor, int index, double value) {
        checkIndex(descriptor, index);
        encodeDouble(value);
    }

    @Override
    public abstract void encodeDouble(double d);

    @Override
    public abstract void writeEnumValue(int ordinal);

    public abstract boolean matchesKind(ValueKind valueKind);

    public abstract void putFloatField(Object obj, float f);

    @Override
    public short decodeShortElement(SerialDescriptor descriptor, int index) {
        return decodeShort();
    }

    @Override
    public void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value) {
        checkIndex(descriptor, index);
        encodeBoolean(value);
    }

    @Override
    public abstract void encodeBoolean(boolean z);

    @Override
    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        return decodeSerializableValue(deserializer);
    }

    @Override
    public void encodeEnumElement(int index, int ordinal, SerialDescriptor descriptor) {
        checkIndex(descriptor, index);
        writeEnumValue(ordinal);
    }

    public abstract SerializationStrategy findSerializer(Object obj, TypeInfo typeInfo);

    @Override
    public abstract void encodeFloat(float f);

    public abstract KSerializer buildPolymorphicSerializer(TypeInfo typeInfo, List list);

    /**
     * Each element encode in this class calls this before writing, and the subclass decides what
     * counts as a bad index.
     */
    public abstract void checkIndex(SerialDescriptor descriptor, int index);

    @Override
    public void encodeByteElement(SerialDescriptor descriptor, int index, byte value) {
        checkIndex(descriptor, index);
        encodeByte(value);
    }

    @Override
    public abstract void encodeByte(byte b);

    @Override
    public Set createSet(Class clazz) {
        // The factory's result is cast to Set, so a factory that yields another type fails here
        // with ClassCastException.
        return (Set) findSetFactory(clazz).get();
    }

    public abstract boolean isExhausted();

    public abstract float toFloat(Object obj);

    @Override
    public void encodeCharElement(SerialDescriptor descriptor, int index, char value) {
        checkIndex(descriptor, index);
        encodeChar(value);
    }

    @Override
    public int decodeCollectionSize(SerialDescriptor descriptor) {
        // Collection size must come from a subclass; without an override, reading any collection
        // fails here.
        throwUntypedUnsupported();
        throw null;
    }

    @Override
    public StructureDecoder beginStructure(SerialDescriptor descriptor) {
        // Nested reads go through whatever startStructure returns.
        return startStructure(descriptor);
    }

    public abstract DeserializationStrategy createDecoder(String str, TypeInfo typeInfo);

    @Override
    public abstract Encoder encodeInline(SerialDescriptor serialDescriptor);

    public abstract void writeIntValue(int i);

    /**
     * Writes nothing before a non-null value, which matches decodeNotNullMark: that method reads
     * nothing and returns true.
     */
    @Override
    public void encodeNotNullMark() {

    }

    public abstract void applyTypeface(Typeface typeface, boolean z);

    @Override
    public byte decodeByteElement(SerialDescriptor descriptor, int index) {
        return decodeByte();
    }

    @Override
    public void skipStructureEnd() {
    }

    public abstract boolean isEmpty();

    @Override
    public void encodeLongElement(SerialDescriptor descriptor, int index, long value) {
        checkIndex(descriptor, index);
        encodeLong(value);
    }

    @Override
    public char decodeChar() {
        throwUntypedUnsupported();
        throw null;
    }

    public abstract void registerModule(SerializerModule serializerModule);

    @Override
    public String decodeString() {
        throwUntypedUnsupported();
        throw null;
    }

    public abstract List mergeNames(String str, List list);

    @Override
    public boolean decodeNotNullMark() {
        // No mark is stored in the data, so a value is always assumed to be present.
        return true;
    }

    @Override
    public Encoder encodeInlineElement(SerialDescriptor descriptor, int index) {
        // Unlike decodeInlineElement, this checks the index before looking up the element
        // descriptor.
        checkIndex(descriptor, index);
        return encodeInline(descriptor.getElementDescriptor(index));
    }

    @Override
    public Decoder decodeInline(SerialDescriptor descriptor) {
        return this;
    }


    @Override
    public String decodeStringElement(SerialDescriptor descriptor, int index) {
        return decodeString();
    }

    @Override
    public float decodeFloat() {
        throwUntypedUnsupported();
        throw null;
    }

    @Override
    public void encodeFloatElement(SerialDescriptor descriptor, int index, float value) {
        checkIndex(descriptor, index);
        encodeFloat(value);
    }

    public abstract void setConfig(Config config);

    @Override
    public abstract short decodeShort();

    @Override
    public abstract void encodeLong(long j);

    @Override
    public abstract void encodeSerializableValue(SerializationStrategy serializer, Object value);
}
