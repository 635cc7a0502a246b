package app.core;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * One object serves as both encoder and decoder. Element-level methods forward to the single-value
 * read/write methods. Encode paths call checkIndex first; decode paths ignore the descriptor and
 * index.
 */
public abstract class AbstractCodec implements StructureEncoder, Decoder, ValueDecoder, Encoder, StructureDecoder {
    public static InstanceHolder sharedInstance;

    /**
     * Interfaces are checked first because an interface's modifiers also carry the abstract bit,
     * so swapping the checks would report interfaces with the abstract-class message.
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
    public void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer kSerializer, Object obj) {
        checkIndex(descriptor, index);
        if (kSerializer.getDescriptor().isNullable()) {
            encodeSerializableValue(kSerializer, obj);
        } else if (obj == null) {
            encodeNull();
        } else {
            encodeSerializableValue(kSerializer, obj);
        }
    }

    @Override
    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object previousValue) {
        Object decodeSerializableValue;
        if (serializer.getDescriptor().isNullable() || isNullableSupported()) {
            decodeSerializableValue = decodeSerializableValue(serializer);
        } else {
            ignoreNullValue();
            decodeSerializableValue = null;
        }
        return decodeSerializableValue;
    }

    @Override
    public void encodeSerializableElement(SerialDescriptor descriptor, int index, ValueSerializer serializer, Object value) {
        checkIndex(descriptor, index);
        encodeSerializableValue(serializer, value);
    }

    @Override
    public Object instantiate(Class type) {
        Factory factory = findFactory(type);
        if (factory == null) {
            return null;
        }
        return factory.get();
    }

    @Override
    public Object decodeSerializableValue(Deserializer deserializer) {
        return deserializer.deserialize(this);
    }

    public abstract Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException;

    @Override
    public void ignoreNullValue() {

    }

    @Override
    public abstract long readLongValue();

    @Override
    public int decodeIntElement(SerialDescriptor descriptor, int index) {
        return readIntValue();
    }

    public abstract MediaType obtainWriter();

    @Override
    public ValueDecoder inlineDecoder(SerialDescriptor descriptor) {
        return this;
    }

    @Override
    public long decodeLongElement(SerialDescriptor descriptor, int index) {
        return readLongValue();
    }

    @Override
    public double decodeDoubleElement(StructureDescriptor descriptor, int index) {
        return readDoubleValue();
    }

    @Override
    public Decoder decodeInlineElement(StructureDescriptor descriptor, int index) {
        return decodeInline(descriptor.getElementDescriptor(index));
    }

    @Override
    public boolean readBooleanValue() {
        // Always throws SerializationException; the following throw null is never reached and only
        // ends the method without a return value.
        throwUntypedUnsupported();
        throw null;
    }

    @Override
    public void encodeStringElement(int index, String value, SerialDescriptor descriptor) {
        checkIndex(descriptor, index);
        writeStringValue(value);
    }


    @Override
    public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        return readBooleanValue();
    }

    public void throwUntypedUnsupported() {
        // The message names the runtime subclass, so it identifies which codec lacks the typed
        // override.
        throw new SerializationException(TypeKeys.typeName(getClass()) + " can't retrieve untyped values");
    }

    @Override
    public char decodeCharElement(StructureDescriptor descriptor, int index) {
        return readCharValue();
    }

    public abstract boolean hasNext();

    @Override
    public abstract byte readByteValue();

    public abstract long readLong();

    public abstract View findViewById(int id);

    @Override
    public abstract void writeCharValue(char c);

    public abstract Path buildPath(float f, float f2, float f3, float f4);

    @Override
    public double readDoubleValue() {
        throwUntypedUnsupported();
        throw null;
    }

    @Override
    public void endStructure(SerialDescriptor descriptor) {
    }

    @Override
    public abstract int readIntValue();

    @Override
    public float decodeFloatElement(SerialDescriptor descriptor, int index) {
        return readFloatValue();
    }

    @Override
    public void encodeShortElement(StructureDescriptor descriptor, int index, short value) {
        checkIndex(descriptor, index);
        writeShortValue(value);
    }

    @Override
    public abstract void writeStringValue(String str);

    @Override
    public abstract void writeShortValue(short s);

    @Override
    public void encodeDoubleElement(StructureDescriptor descriptor, int index, double value) {
        checkIndex(descriptor, index);
        writeDoubleValue(value);
    }

    @Override
    public abstract void writeDoubleValue(double d);

    @Override
    public abstract void writeEnumValue(int ordinal);

    public abstract boolean matchesKind(ValueKind valueKind);

    public abstract void putFloatField(Object obj, float f);

    @Override
    public short decodeShortElement(StructureDescriptor descriptor, int index) {
        return readShortValue();
    }

    @Override
    public void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value) {
        checkIndex(descriptor, index);
        writeBooleanValue(value);
    }

    @Override
    public abstract void writeBooleanValue(boolean z);

    @Override
    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, Deserializer deserializer, Object previousValue) {
        // previousValue is dropped, so each element is decoded fresh rather than merged into an
        // existing value.
        return decodeSerializableValue(deserializer);
    }

    @Override
    public void encodeEnumElement(int index, int ordinal, SerialDescriptor descriptor) {
        checkIndex(descriptor, index);
        writeEnumValue(ordinal);
    }

    public abstract ValueSerializer findSerializer(Object obj, TypeInfo typeInfo);

    @Override
    public abstract void writeFloatValue(float f);

    public abstract KSerializer buildPolymorphicSerializer(TypeInfo typeInfo, List list);

    public abstract void checkIndex(SerialDescriptor descriptor, int index);

    @Override
    public void encodeByteElement(StructureDescriptor descriptor, int index, byte value) {
        checkIndex(descriptor, index);
        writeByteValue(value);
    }

    @Override
    public abstract void writeByteValue(byte b);

    @Override
    public Set createSet(Class clazz) {
        return (Set) findSetFactory(clazz).get();
    }

    public abstract boolean isExhausted();

    public abstract float toFloat(Object obj);

    @Override
    public void encodeCharElement(StructureDescriptor descriptor, int index, char value) {
        checkIndex(descriptor, index);
        writeCharValue(value);
    }

    @Override
    public int decodeCollectionSize(SerialDescriptor descriptor) {
        throwUntypedUnsupported();
        throw null;
    }

    @Override
    public StructureDecoder beginStructure(SerialDescriptor descriptor) {
        return startStructure(descriptor);
    }

    public abstract Deserializer createDecoder(String str, TypeInfo typeInfo);

    @Override
    public abstract Encoder encodeInline(SerialDescriptor serialDescriptor);

    public abstract void writeIntValue(int i);

    @Override
    public void skipNullValue() {

    }

    public abstract void applyTypeface(Typeface typeface, boolean z);

    @Override
    public byte decodeByteElement(StructureDescriptor descriptor, int index) {
        return readByteValue();
    }

    @Override
    public void skipStructureEnd() {
    }

    public abstract boolean isEmpty();

    @Override
    public void encodeLongElement(SerialDescriptor descriptor, int index, long value) {
        checkIndex(descriptor, index);
        writeLongValue(value);
    }

    @Override
    public char readCharValue() {
        throwUntypedUnsupported();
        throw null;
    }

    public abstract void registerModule(SerializerModule serializerModule);

    @Override
    public String readStringValue() {
        throwUntypedUnsupported();
        throw null;
    }

    public abstract List mergeNames(String str, List list);

    @Override
    public boolean isNullableSupported() {
        return true;
    }

    @Override
    public Encoder encodeInlineElement(StructureDescriptor descriptor, int index) {
        checkIndex(descriptor, index);
        return encodeInline(descriptor.getElementDescriptor(index));
    }

    @Override
    public Decoder decodeInline(SerialDescriptor descriptor) {
        return this;
    }


    @Override
    public String decodeStringElement(SerialDescriptor descriptor, int index) {
        return readStringValue();
    }

    @Override
    public float readFloatValue() {
        throwUntypedUnsupported();
        throw null;
    }

    @Override
    public void encodeFloatElement(SerialDescriptor descriptor, int index, float value) {
        checkIndex(descriptor, index);
        writeFloatValue(value);
    }

    public abstract void setConfig(Config config);

    @Override
    public abstract short readShortValue();

    @Override
    public abstract void writeLongValue(long j);

    @Override
    public abstract void encodeSerializableValue(ValueSerializer serializer, Object value);
}
